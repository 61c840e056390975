/*
 * Binds Home_house entries to simple three-text rows showing an area value, a numbered name and a
 * state. The name comes from the row index and not from the item. Views are looked up once per new
 * row and reused through a ViewHolder kept in the row's tag.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.model.Home_house;

import java.util.ArrayList;

public class Adapter_home_house extends BaseAdapter {
	public Adapter_home_house(Context context, ArrayList<Home_house> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<Home_house> _data;

	static {
		fixHelper.fixfunc(new int[]{7685, 7686, 7687, 7688, 7689});
	}

	private static class ViewHolder {
		public TextView _text_name, _text_area, _text_state;
	}

	@Override
	public int getCount() {
		// Reads the size of the stored list with no null check, so the list must exist before the
		// view asks for rows.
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
		// Only new rows inflate adapter_home_house. Recycled rows read their three TextViews from
		// the holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_home_house, null);
			holder = new ViewHolder();
			holder._text_area = (TextView) convertView.findViewById(R.id.item_area);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._text_state = (TextView) convertView.findViewById(R.id.item_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Home_house item = (Home_house) getItem(position);
		holder._text_area.setText(item.get_house_area());
		// Shows the 1-based row position: position 0 shows "1期" and position 4 shows "5期".
		// Reordering the list renumbers the rows.
		holder._text_name.setText((position + 1) + "期");
		holder._text_state.setText(item.get_house_state());

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public Home_house get_item(int position) {
		// Typed form of getItem, with the same indexing.
		return _data.get(position);
	}
}
