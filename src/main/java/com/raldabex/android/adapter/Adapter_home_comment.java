/*
 * Binds Home_comment entries to rows showing the author, date, text, stage, a role label, up to
 * three sub-item lines with a hint, and a picture box. Unlike most list adapters here, getCount
 * and getItem accept a null list, reporting zero rows and a null item. The sub-item lines are set
 * by switch statements that fall through. The picture box is cleared and refilled on every bind,
 * so recycled rows keep no earlier pictures.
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
import com.raldabex.android.model.Home_comment;
import com.raldabex.android.widget.LinearLayout_picturebox;

import java.util.ArrayList;

public class Adapter_home_comment extends BaseAdapter {
	public Adapter_home_comment(Context context, ArrayList<Home_comment> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<Home_comment> _data;

	static {
		fixHelper.fixfunc(new int[]{5263, 5264, 5265, 5266, 5267});
	}

	private static class ViewHolder {
		public SmartImageView _header;
		public TextView _text_name, _text_type, _text_stage, _text_date, _text_info;
		public TextView _text_comment_1, _text_comment_2, _text_comment_3, _text_hint;
		public LinearLayout_picturebox _pictures;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows. The view then never calls getView, which reads the item
		// without a null check.
		return _data == null ? 0 : _data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is null. A non-null list still throws for positions
		// outside it.
		return _data == null ? null : _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate adapter_home_comment and look up the eleven views once. Recycled rows
		// read them from the ViewHolder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_home_comment, null);
			holder = new ViewHolder();
			holder._header = (SmartImageView) convertView.findViewById(R.id.item_header);
			holder._text_date = (TextView) convertView.findViewById(R.id.item_date);
			holder._text_info = (TextView) convertView.findViewById(R.id.item_info);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._text_stage = (TextView) convertView.findViewById(R.id.item_stage);
			holder._text_type = (TextView) convertView.findViewById(R.id.item_type);
			holder._text_comment_1 = (TextView) convertView.findViewById(R.id.item_comments_1);
			holder._text_comment_2 = (TextView) convertView.findViewById(R.id.item_comments_2);
			holder._text_comment_3 = (TextView) convertView.findViewById(R.id.item_comments_3);
			holder._text_hint = (TextView) convertView.findViewById(R.id.item_hint);
			holder._pictures = (LinearLayout_picturebox) convertView
					.findViewById(R.id.item_pictures);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Home_comment item = (Home_comment) getItem(position);
		holder._header.setImageUrl(item.get_photo());
		holder._text_date.setText(item.get_cont_time());
		holder._text_name.setText(item.get_mem_name());
		holder._text_info.setText(item.get_cont_reply());
		holder._text_stage.setText(item.get_stage());
		// For example, role "X" produces "(X点评)".
		holder._text_type.setText("(" + item.get_mem_role() + "点评)");
		// Every branch of the switch below sets this line's visibility again, so this call does
		// not decide its final state.
		holder._text_comment_1.setVisibility(View.VISIBLE);
		switch (item.get_subitems().size()) {
		case 3: {
			holder._text_comment_3.setVisibility(View.VISIBLE);
			holder._text_comment_3.setText(item.get_subitems().get(2).get_name_value());
		}
		case 2: {
			holder._text_comment_2.setVisibility(View.VISIBLE);
			holder._text_comment_2.setText(item.get_subitems().get(1).get_name_value());
		}
		case 1: {
			holder._text_comment_1.setVisibility(View.VISIBLE);
			holder._text_comment_1.setText(item.get_subitems().get(0).get_name_value());
			holder._text_hint.setVisibility(View.VISIBLE);
			switch (item.get_subitems().size()) {
			case 1:
				holder._text_comment_2.setVisibility(View.GONE);
			case 2:
				holder._text_comment_3.setVisibility(View.GONE);
			case 3:
				break;
			}
			break;
		}
		default:
			holder._text_hint.setVisibility(View.GONE);
			holder._text_comment_1.setVisibility(View.GONE);
			holder._text_comment_2.setVisibility(View.GONE);
			holder._text_comment_3.setVisibility(View.GONE);
			break;

		}
		// sliders
		holder._pictures.clear();
		// The box was cleared just above, so each bind starts with no pictures. Here the second
		// argument is the picture's index i.
		for (int i = 0; i < item.get_slider_cont().size(); i++) {
			holder._pictures.setPicture(item.get_slider_cont().get(i).get_slider_deco(), i);
		}

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public Home_comment get_item(int position) {
		// Has no null check, unlike getItem, so it needs a non-null list.
		return _data.get(position);
	}
}
