/*
 * Feeds an ExpandableListView from a list of OwnerAppointment records. Each record is a group row
 * showing get_hs_name(), and the record's get_bids() list supplies that group's child rows. Groups
 * and children use different layouts and holder types, each cached in the row's tag. No click
 * listeners are set here. Child rows report themselves as selectable, so taps on them reach the
 * expandable list's own child click handling.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.model.OwnerAppointment;

import java.util.ArrayList;

public class Adapter_my_appointment_yezhu extends BaseExpandableListAdapter {

	public Adapter_my_appointment_yezhu(Context context, ArrayList<OwnerAppointment> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<OwnerAppointment> _data;

	static {
		fixHelper.fixfunc(new int[]{4913, 4914, 4915, 4916, 4917, 4918, 4919, 4920, 4921, 4922, 4923, 4924});
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the bid at childPosition in the group's get_bids() list. Positions outside the
		// lists throw.
		return _data.get(groupPosition).get_bids().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder;
		// New child rows inflate adapter_my_appointment_yezhu_expend and cache four TextViews.
		// Recycled ones read them from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.adapter_my_appointment_yezhu_expend, null);
			holder = new ChildHolder();
			holder._text_appointment = (TextView) convertView.findViewById(R.id.appointment);
			holder._text_money = (TextView) convertView.findViewById(R.id.money);
			holder._text_number = (TextView) convertView.findViewById(R.id.number);
			holder._text_type = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		final OwnerAppointment.Bid item = (OwnerAppointment.Bid) getChild(groupPosition, childPosition);
		holder._text_appointment.setText(item.get_dat_xset());
		// The total from get_zj_all() is prefixed with "¥" and given no formatting.
		holder._text_money.setText("¥" + item.get_zj_all());
		// For example, the third bid (childPosition 2) with get_rests() of "5" shows "3/5套". The
		// first number comes from the row index, not from the bid.
		holder._text_number.setText((childPosition + 1) + "/" + item.get_rests() + "套");
		holder._text_type.setText(item.get_xset());
		return convertView;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be selected and clicked through the list's child click
		// callback.
		return true;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _data.get(groupPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Read live from the group's bid list. A group with no bids expands to nothing.
		return _data.get(groupPosition).get_bids().size();
	}

	@Override
	public int getGroupCount() {
		return _data.size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup viewGroup) {
		GroupHolder holder;
		// Group rows use a different layout from the children and cache only the name view.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.adapter_my_appointment_tenant_item, null);
			holder = new GroupHolder();
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		final OwnerAppointment item = (OwnerAppointment) getGroup(groupPosition);
		// For example, a record whose get_hs_name() is "A" shows "房源:A".
		holder._text_name.setText("房源:" + item.get_hs_name());
		return convertView;
	}

	private static class GroupHolder {
		public TextView _text_name;
	}

	private static class ChildHolder {
		public TextView _text_money, _text_number, _text_appointment, _text_type;
	}

	/**
	 * 得到房源信息
	 * 
	 * @param item_position
	 * @return
	 */
	public OwnerAppointment get_group(int item_position) {
		// Typed form of getGroup, with the same indexing.
		return _data.get(item_position);
	}

	/**
	 * 得到预约信息
	 * 
	 * @param item_position
	 * @param sub_position
	 * @return
	 */
	public OwnerAppointment.Bid get_child(int item_position, int sub_position) {
		// Typed form of getChild, with the same two-level lookup.
		return _data.get(item_position).get_bids().get(sub_position);
	}
}
