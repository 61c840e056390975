/*
 * Binds a list of ConsInfo records to an adapter view, one row per element in list order. getView
 * inflates adapter_find_cons only when it is given no row to reuse, and caches the looked-up views
 * in a ViewHolder kept as the row's tag. On every call it fills the photo, name, two badges, the
 * rating and a two-line summary from the element at that position. The list is kept by reference
 * and read on each call, so it must be non-null and must change only in ways the view is told
 * about.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.model.ConsInfo;

import java.util.ArrayList;

public class Adapter_find_cons extends BaseAdapter {
	public Adapter_find_cons(Context context, ArrayList<ConsInfo> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<ConsInfo> _data;

	static {
		fixHelper.fixfunc(new int[]{7168, 7169, 7170, 7171, 7172});
	}

	private static class ViewHolder {
		public SmartImageView _header;
		public TextView _text_name, _textview_other;
		public ImageView _image_guarantee, _image_auth;
		public RatingBar _ratingbar;
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get(position);
	}

	/**
	 * Ids equal positions, so they do not survive reordering or removal in the list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating and calling findViewById happen only for new rows. Recycled rows get their
		// views from the holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_find_cons, null);
			holder = new ViewHolder();
			holder._header = (SmartImageView) convertView.findViewById(R.id.item_header);
			holder._image_auth = (ImageView) convertView.findViewById(R.id.item_auth);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._image_guarantee = (ImageView) convertView.findViewById(R.id.item_guarantee);
			holder._ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
			holder._textview_other = (TextView) convertView.findViewById(R.id.item_other);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ConsInfo item = (ConsInfo) getItem(position);
		holder._header.setImageUrl(item.get_photo());
		holder._text_name.setText(item.get_name());
		// GONE rather than INVISIBLE, so an item without the flag leaves no gap where the badge
		// would be. Both badges are set on every bind because a recycled row may still show the
		// previous item's badges.
		holder._image_guarantee.setVisibility(item.is_danbao() ? View.VISIBLE : View.GONE);
		holder._image_auth.setVisibility(item.is_isauth() ? View.VISIBLE : View.GONE);
		holder._ratingbar.setRating(item.get_rating());
		// For example, branch "A", salemon "5", majoarea "X" and servarea "Y" give "A" on the
		// first line and "5 | X | Y" on the second. A null value would appear as the text null
		// through string concatenation.
		holder._textview_other.setText(item.get_branch() + "\n" + item.get_salemon() + " | "
				+ item.get_majoarea() + " | " + item.get_servarea());

		return convertView;
	}
	/**
	 * 获取绑定的数据
	 * @param position
	 * @return
	 */
	public ConsInfo get_item(int position){
		// Typed form of getItem with the same indexing, so an out-of-range position throws.
		return _data.get(position);
	}
}
