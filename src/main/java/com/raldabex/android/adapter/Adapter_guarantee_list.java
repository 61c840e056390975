/*
 * Lists GuaranteeInfo records and routes taps on each row's apply and pay buttons to an
 * OnChangeListener. getView fills the texts and tags both buttons with an ActionTag built from the
 * row position and the identifier last given to setOnChangetListener. The adapter is itself the
 * click handler, and onClick forwards the tag and the tapped view to the listener. The identifier
 * is read when a row is bound, so rows bound before setOnChangetListener keep the old identifier
 * until they are bound again.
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
import com.raldabex.android.model.GuaranteeInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.Common.ActionTag;
import com.raldabex.android.utils.JTToast;

import java.util.ArrayList;

public class Adapter_guarantee_list extends BaseAdapter implements View.OnClickListener {
	public Adapter_guarantee_list(Context context, ArrayList<GuaranteeInfo> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<GuaranteeInfo> _data;
	/**
	 * Empty until setOnChangetListener is called, so rows bound before that carry "" in their
	 * ActionTags.
	 */
	private String _tag = "";// 设置的标识
	/**
	 * Null until setOnChangetListener is called. Taps before then are dropped in onClick.
	 */
	private OnChangeListener _listener;

	static {
		fixHelper.fixfunc(new int[]{3922, 3923, 3924, 3925, 3926, 3927, 3928});
	}

	private static class ViewHolder {
		public TextView _text_apply_1, _text_apply_2, _text_name, _text_money, _text_date,
				_text_state, _button_apply, _button_pay;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.adapter_account_guarantee_list, null);
			holder = new ViewHolder();
			holder._button_apply = (TextView) convertView.findViewById(R.id.button_apply);
			holder._button_pay = (TextView) convertView.findViewById(R.id.button_pay);

			holder._text_apply_1 = (TextView) convertView.findViewById(R.id.item_apply_1);
			holder._text_apply_2 = (TextView) convertView.findViewById(R.id.item_apply_2);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._text_money = (TextView) convertView.findViewById(R.id.item_money);
			holder._text_date = (TextView) convertView.findViewById(R.id.item_date);
			holder._text_state = (TextView) convertView.findViewById(R.id.item_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GuaranteeInfo item = (GuaranteeInfo) getItem(position);

		// INVISIBLE rather than GONE keeps the space of a hidden apply label, so the row layout
		// stays the same whether or not the label is shown.
		holder._text_apply_1.setVisibility(item.is_show_apply_1() ? View.VISIBLE : View.INVISIBLE);
		holder._text_apply_2.setVisibility(item.is_show_apply_2() ? View.VISIBLE : View.INVISIBLE);

		// Text is set only when the label is shown. A hidden label may still hold an earlier
		// item's text, but it is not visible.
		if (item.is_show_apply_1())
			holder._text_apply_1.setText(item.get_apply_1());
		if (item.is_show_apply_2())
			holder._text_apply_2.setText(item.get_apply_2());
		holder._text_name.setText(item.get_name() + " " + item.get_fname());
		// For example, amount 1200 is shown as ¥:1200. The value is concatenated as returned, with
		// no number formatting.
		holder._text_money.setText("¥:" + item.get_amount());
		holder._text_date.setText("申请时间:" + item.get_ctime());
		holder._text_state.setText("担保状态:" + item.get_dbflag());
		// Both buttons get identical tags, so the listener can only tell apply from pay by the
		// view argument it receives.
		holder._button_apply.setTag(new ActionTag(null, position, position, _tag));
		holder._button_apply.setOnClickListener(this);
		holder._button_pay.setTag(new ActionTag(null, position, position, _tag));
		holder._button_pay.setOnClickListener(this);

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public GuaranteeInfo get_item(int position) {
		// Typed form of getItem, with the same indexing, so listeners can turn an ActionTag
		// position back into its record.
		return _data.get(position);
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
		// Replaces any earlier identifier and listener. Only rows bound after this call carry the
		// new identifier.
		_tag = tag;
		_listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when JTToast.TapFilter() returns true. Otherwise the view's ActionTag and
		// the view itself go to the listener, if one is set.
		if (JTToast.TapFilter())
			return;
		ActionTag tag = (ActionTag) v.getTag();
		if (_listener != null)
			_listener.update(tag, v);
	}
}
