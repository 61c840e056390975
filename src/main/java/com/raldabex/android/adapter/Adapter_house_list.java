/*
 * Lists HouseInfo records and sends taps on each row's change text to an OnChangeListener.
 * setOnChangetListener sets an identifier and the listener. getView puts that identifier and the
 * row position into an ActionTag on the change view and registers the adapter as its click
 * handler. onClick forwards the tag and the view to the listener. The identifier starts out null,
 * so rows bound before setOnChangetListener carry null until they are bound again.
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
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.Common.ActionTag;
import com.raldabex.android.utils.JTToast;

import java.util.ArrayList;

public class Adapter_house_list extends BaseAdapter implements View.OnClickListener {
	public Adapter_house_list(Context context, ArrayList<HouseInfo> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<HouseInfo> _data;

	/**
	 * Null until setOnChangetListener runs. Its value is copied into each row's ActionTag when the
	 * row is bound.
	 */
	private String _tag;// 设置的标识
	private OnChangeListener _listener;

	static {
		fixHelper.fixfunc(new int[]{5815, 5816, 5817, 5818, 5819, 5820, 5821});
	}

	private static class ViewHolder {
		public TextView _text_home, _text_type, _text_name, _text_area, _text_price, _text_change,
				_text_state;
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
		// New rows inflate adapter_house_list and cache seven TextViews. Recycled rows read the
		// ViewHolder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_house_list, null);
			holder = new ViewHolder();
			holder._text_area = (TextView) convertView.findViewById(R.id.item_area);
			holder._text_home = (TextView) convertView.findViewById(R.id.item_home);
			holder._text_type = (TextView) convertView.findViewById(R.id.item_type);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._text_price = (TextView) convertView.findViewById(R.id.item_price);
			holder._text_change = (TextView) convertView.findViewById(R.id.item_change);
			holder._text_state = (TextView) convertView.findViewById(R.id.item_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HouseInfo item = (HouseInfo) getItem(position);
		// For example, area 85 shows as "85平" and price 2000 as "房租: 2000元/月". Values are
		// concatenated as returned.
		holder._text_area.setText(item.get_area() + "平");
		holder._text_home.setText(item.get_room());
		holder._text_name.setText(item.get_name());
		holder._text_price.setText("房租: " + item.get_price() + "元/月");
		holder._text_state.setText(item.get_state());
		holder._text_type.setText(item.get_type());

		// The tag is replaced on every bind, so a recycled row reports its current position and
		// the current identifier.
		holder._text_change.setTag(new ActionTag("", position, position, _tag));
		holder._text_change.setOnClickListener(this);
		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public HouseInfo get_item(int position) {
		// Typed form of getItem, so a listener can turn a tag's position back into its record.
		return _data.get(position);
	}

	@Override
	public void onClick(View v) {
		// The click is dropped when JTToast.TapFilter() returns true or when no listener has been
		// set. Otherwise the tag and the tapped view are passed on.
		if (JTToast.TapFilter())
			return;
		ActionTag tag = (ActionTag) v.getTag();
		if (_listener != null)
			_listener.update(tag, v);
	}

	/**
	 * 设置更改监听器
	 * 
	 * @param tag
	 *            标识符
	 * @param listener
	 *            监听器
	 */
	public void setOnChangetListener(String tag, OnChangeListener listener) {
		// Affects only rows bound after this call. Rows already on screen keep their old
		// identifier until they are bound again.
		_tag = tag;
		_listener = listener;
	}
}
