/*
 * Shows JobDetail.Pic images, each with a title and an optional delete icon. Taps on the image and
 * on the delete icon go to one View.OnClickListener given at construction. Each tapped view
 * carries a Common.ActionTag holding its position and either ACTION_VIEW or ACTION_DELETE, and the
 * listener tells the two apart by that string. The editable flag is set once in the constructor
 * and decides, for every row, whether the delete icon is shown.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.model.JobDetail;
import com.raldabex.android.utils.Common;

import java.util.ArrayList;

public class Adapter_job_detail_editable extends BaseAdapter {

	/**
	 * 图片查看
	 */
	public static final String ACTION_VIEW = "view";
	/**
	 * 图片编辑
	 */
	public static final String ACTION_EDIT = "edit";
	/**
	 * 图片删除
	 */
	public static final String ACTION_DELETE = "delete";

	/**
	 * Set only by the constructor, with no setter, so switching edit mode needs a new adapter.
	 */
	private boolean _editable = false;

	public Adapter_job_detail_editable(Context context, ArrayList<JobDetail.Pic> data, boolean editable,
			View.OnClickListener listener) {
		_context = context;
		_data = data;
		_editable = editable;
		_listener = listener;
	}

	private Context _context;
	private ArrayList<JobDetail.Pic> _data;
	private View.OnClickListener _listener;

	static {
		fixHelper.fixfunc(new int[]{2116, 2117, 2118, 2119, 2120});
	}

	private static class ViewHolder {
		public ImageView _image_delete;
		public TextView _text_name;
		public SmartImageView _background;
	}

	@Override
	public int getCount() {
		// The list is read live with no null check, so it must be non-null whenever the view asks
		// for rows.
		return _data.size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate adapter_job_detail_picture and cache three views. Recycled rows take
		// them from the ViewHolder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_job_detail_picture,
					null);
			holder = new ViewHolder();
			holder._background = (SmartImageView) convertView.findViewById(R.id.item_background);
			holder._image_delete = (ImageView) convertView.findViewById(R.id.item_delete);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final JobDetail.Pic item = (JobDetail.Pic) getItem(position);
		holder._background.setImageUrl(item.getUrl());
		holder._text_name.setText(item.getTitle());
		// GONE removes the delete icon and its space when not editable. It still gets a tag and
		// listener below, but a GONE view receives no taps.
		holder._image_delete.setVisibility(_editable ? View.VISIBLE : View.GONE);

		// Both int arguments are the position. The image and the delete icon differ only in the
		// action string.
		holder._background.setTag(new Common.ActionTag(position, position, ACTION_VIEW, ""));
		holder._background.setOnClickListener(_listener);

		holder._image_delete.setTag(new Common.ActionTag(position, position, ACTION_DELETE, ""));
		holder._image_delete.setOnClickListener(_listener);
		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public JobDetail.Pic get_item(int position) {
		// Typed form of getItem, so a listener can find the picture behind a tag's position.
		return _data.get(position);
	}
}
