/*
 * Binds a list of DesiInfo records to an adapter view, one row per element. getView inflates
 * adapter_find_desi only for new rows and caches the six looked-up views in a ViewHolder kept as
 * the row's tag. On every bind it fills the photo, name, two flag badges, the rating and the
 * get_fdyj() text. The list is kept by reference and read live, so it must be non-null whenever
 * the view asks for counts or items.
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
import com.raldabex.android.model.DesiInfo;

import java.util.ArrayList;

public class Adapter_find_desi extends BaseAdapter {
	public Adapter_find_desi(Context context, ArrayList<DesiInfo> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<DesiInfo> _data;

	static {
		fixHelper.fixfunc(new int[]{7855, 7856, 7857, 7858, 7859});
	}

	private static class ViewHolder {
		public SmartImageView _header;
		public TextView _text_name, _textview_other;
		public ImageView _image_auth, _image_secure;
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

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are inserted or removed before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a row with nothing to reuse pays for inflation and findViewById. Recycled rows read
		// their ViewHolder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_find_desi, null);
			holder = new ViewHolder();
			holder._header = (SmartImageView) convertView.findViewById(R.id.item_header);
			holder._image_auth = (ImageView) convertView.findViewById(R.id.item_auth);
			holder._image_secure = (ImageView) convertView.findViewById(R.id.item_secure);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
			holder._textview_other = (TextView) convertView.findViewById(R.id.item_other);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast holds because getItem returns elements of the ArrayList<DesiInfo> passed to the
		// constructor.
		final DesiInfo item = (DesiInfo) getItem(position);
		holder._header.setImageUrl(item.get_photo());

		holder._text_name.setText(item.get_designerName());
		// GONE removes a badge's space when its flag is false.
		holder._image_auth.setVisibility(item.is_isauth() ? View.VISIBLE : View.GONE);
		// Both outcomes are written on every bind, so a recycled row cannot keep a badge that
		// belonged to another item.
		holder._image_secure.setVisibility(item.is_secured() ? View.VISIBLE : View.GONE);

		holder._ratingbar.setRating(item.get_rating());
		// The whole summary line is the single get_fdyj() value, passed to setText as returned.
		holder._textview_other.setText(item.get_fdyj());

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public DesiInfo get_item(int position) {
		// Typed form of getItem, with the same indexing and the same exception for positions
		// outside the list.
		return _data.get(position);
	}
}
