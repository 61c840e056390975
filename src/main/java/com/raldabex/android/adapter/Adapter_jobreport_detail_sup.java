/*
 * Binds the process entries of one JobReportInfo, read through get_item_list(), to rows showing a
 * title and a state. Tapping a row's body sends a Common.ActionTag with the position and
 * ACTION_DETAIL to the listener given at construction. The report is not passed to the
 * constructor: set_data supplies it and returns the adapter, so calls can be chained. set_data
 * must run before the view first asks for counts, because getCount reads _data without checking it
 * for null.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.model.JobReportInfo;
import com.raldabex.android.utils.Common;

public class Adapter_jobreport_detail_sup extends BaseAdapter {

	public static final String ACTION_DETAIL = "detail";

	public Adapter_jobreport_detail_sup(Context context, View.OnClickListener listener) {
		_context = context;
		_listener = listener;

	}

	private Context _context;
	/**
	 * Stays null until set_data is called. Every method that reads it assumes it is set.
	 */
	private JobReportInfo _data;
	private View.OnClickListener _listener;

	static {
		fixHelper.fixfunc(new int[]{4800, 4801, 4802, 4803, 4804, 4805});
	}

	private static class ViewHolder {
		public TextView _textview_state, _textview_name;
		public LinearLayout _body;
	}

	@Override
	public int getCount() {
		// A null item list gives zero rows. _data itself must already have been set.
		return _data.get_item_list() == null ? 0 : _data.get_item_list().size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get_item_list() == null ? null : _data.get_item_list().get(position);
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
					R.layout.adapter_combination_detail_process_detail_item, null);
			holder = new ViewHolder();
			holder._textview_state = (TextView) convertView.findViewById(R.id.textview_process);
			holder._textview_name = (TextView) convertView.findViewById(R.id.textview_name);
			holder._body = (LinearLayout) convertView.findViewById(R.id.item_body);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final JobReportInfo.Process item = (JobReportInfo.Process) getItem(position);
		holder._textview_name.setText(item.getTitle());
		holder._textview_state.setText(item.getProby());
		// The body view carries the tag and the click listener, so taps outside it on the row do
		// not reach the listener.
		holder._body.setTag(new Common.ActionTag("", position, position, ACTION_DETAIL));
		holder._body.setOnClickListener(_listener);
		return convertView;
	}

	public Adapter_jobreport_detail_sup set_data(JobReportInfo data) {
		// Only swaps the report. It does not notify the view, so an attached list shows the new
		// data only after the caller notifies it.
		_data = data;
		return this;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public JobReportInfo.Process get_item(int position) {
		// Checks neither the report nor its list for null, unlike getCount and getItem.
		return _data.get_item_list().get(position);
	}
}
