/*
 * Binds Home_work entries to rows showing a month label taken from the row index, the
 * get_month_crj_pay() value, and a state text whose colour depends on its value. Views are looked
 * up once per new row and kept in a ViewHolder stored as the row's tag.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.model.Home_work;

import java.util.ArrayList;

public class Adapter_home_work extends BaseAdapter {
	public Adapter_home_work(Context context, ArrayList<Home_work> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<Home_work> _data;

	static {
		fixHelper.fixfunc(new int[]{7599, 7600, 7601, 7602, 7603});
	}

	private static class ViewHolder {
		public TextView _text_name, _text_area, _text_hint;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows inflate adapter_home_work. Recycled rows reuse the three cached TextViews.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_home_work, null);
			holder = new ViewHolder();
			holder._text_area = (TextView) convertView.findViewById(R.id.item_area);
			holder._text_hint = (TextView) convertView.findViewById(R.id.item_hint);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Home_work item = (Home_work) getItem(position);
		holder._text_area.setText(item.get_month_crj_pay());
		// The month comes from the row index only: position 0 shows "1月" and position 11 shows
		// "12月". Reordering the data relabels the months.
		holder._text_name.setText((position + 1) + "月");
		holder._text_hint.setText(item.get_state());
		// Only a state exactly equal to "已交" gets the font_income colour from resources; any other
		// text is gray. The colour is set on every bind, so recycled rows never keep a stale
		// colour. A null state would throw here, because equals is called on it.
		holder._text_hint.setTextColor(item.get_state().equals("已交") ? _context.getResources()
				.getColor(R.color.font_income) : Color.GRAY);

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public Home_work get_item(int position) {
		// Typed form of getItem, with the same indexing.
		return _data.get(position);
	}
}
