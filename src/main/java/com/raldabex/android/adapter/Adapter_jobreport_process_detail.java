/*
 * Binds the steps of one JobReportProcessInfo, read through get_steplist(), to rows showing the
 * step name and its get_propose() text. Tapping a row's body sends a Common.ActionTag with the
 * position and ACTION_DETAIL to the listener given at construction. The data is supplied by
 * set_data, which returns the adapter for chaining. getCount, getItem and get_item all accept a
 * missing report or step list, so the adapter can be attached before set_data runs and then shows
 * no rows.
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
import com.raldabex.android.model.JobReportProcessInfo;
import com.raldabex.android.utils.Common;

public class Adapter_jobreport_process_detail extends BaseAdapter {

	public static final String ACTION_DETAIL = "detail";
	public static final String ACTION_TOPIC = "topic";

	public Adapter_jobreport_process_detail(Context context, View.OnClickListener listener) {
		_context = context;
		_listener = listener;

	}

	private Context _context;
	private JobReportProcessInfo _data;
	private View.OnClickListener _listener;

	static {
		fixHelper.fixfunc(new int[]{7141, 7142, 7143, 7144, 7145, 7146});
	}

	private static class ViewHolder {
		public TextView _textview_state, _textview_name;
		public LinearLayout _body;
	}

	@Override
	public int getCount() {
		// The nested conditional gives 0 for a null report and for a null step list alike.
		// Otherwise it returns the list's size.
		return _data == null ? 0 : _data.get_steplist() == null ? 0 : _data.get_steplist().size();
	}

	@Override
	public Object getItem(int position) {
		return _data == null ? null : _data.get_steplist() == null ? null : _data.get_steplist()
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// New rows inflate the shared process item layout and cache three views. Recycled rows
			// read them from the ViewHolder tag.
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

		final JobReportProcessInfo.Step item = (JobReportProcessInfo.Step) getItem(position);
		holder._textview_name.setText(item.getStepname());
		holder._textview_state.setText(item.getPropose());
		// The tag is replaced on every bind, so the listener gets the step's current position from
		// whichever view it taps.
		holder._body.setTag(new Common.ActionTag("", position, position, ACTION_DETAIL));
		holder._body.setOnClickListener(_listener);
		return convertView;
	}

	public Adapter_jobreport_process_detail set_data(JobReportProcessInfo data) {
		// Replaces the report without notifying the view. The caller has to notify an attached
		// list for the change to appear.
		_data = data;
		return this;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public JobReportProcessInfo.Step get_item(int position) {
		// Returns null rather than throwing when the report or its step list is missing. An index
		// outside a present list still throws.
		return _data == null ? null : _data.get_steplist() == null ? null : _data.get_steplist()
				.get(position);
	}
}
