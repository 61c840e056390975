/*
 * Binds JobDetail_sup entries to rows of the adapter_job_item_sup layout showing a photo and an
 * address. A tap on a whole row goes to the listener given at construction, with a
 * Common.ActionTag holding the position and ACTION_DETAIL. The ActionTag is placed on the row
 * view, so the ViewHolder is kept under a key tag instead.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.model.JobDetail_sup;
import com.raldabex.android.utils.Common;

import java.util.ArrayList;

public class Adapter_job_list_sup extends BaseAdapter {
	/**
	 * 项目详细
	 */
	public static final String ACTION_DETAIL = "detail";

	public Adapter_job_list_sup(Context context, ArrayList<JobDetail_sup> data,
			View.OnClickListener listener) {
		_context = context;
		_data = data;
		_listener = listener;
	}

	private Context _context;
	private ArrayList<JobDetail_sup> _data;
	private View.OnClickListener _listener;

	static {
		fixHelper.fixfunc(new int[]{5417, 5418, 5419, 5420, 5421});
	}

	private static class ViewHolder {
		public TextView _text_name;
		public SmartImageView _background;
	}

	@Override
	public int getCount() {
		// The list is read live with no null check, so it must be non-null before the view asks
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
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.adapter_job_item_sup, null);
			holder = new ViewHolder();
			holder._background = (SmartImageView) convertView.findViewById(R.id.item_background);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			// the plain tag carries the click action, so the holder is kept under a key
			convertView.setTag(R.id.item_background, holder);
		} else {
			// Uses the same key as the store above. Plain getTag() holds the ActionTag, and
			// casting that to ViewHolder would fail.
			holder = (ViewHolder) convertView.getTag(R.id.item_background);
		}

		final JobDetail_sup item = (JobDetail_sup) getItem(position);
		holder._background.setImageUrl(item.getPhoto());
		holder._text_name.setText(item.getAddress());
		// Replaced on every bind so that a recycled row reports its current position, not the one
		// it had before.
		convertView.setTag(new Common.ActionTag(null, position, position, ACTION_DETAIL));
		convertView.setOnClickListener(_listener);
		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public JobDetail_sup get_item(int position) {
		// Typed form of getItem, so the listener can look up the job behind a tag's position.
		return _data.get(position);
	}
}
