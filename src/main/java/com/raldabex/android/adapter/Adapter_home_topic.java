/*
 * Binds Home_topic entries to rows showing a cover image, title, date, type and three counters
 * read through getPv, getCs and getCc. getCount and getItem give 0 and null for a null list, so
 * the view asks for no rows until a list is present. Views are looked up once per new row and
 * reused through a ViewHolder kept in the row's tag.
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
import com.raldabex.android.model.Home_topic;

import java.util.ArrayList;

public class Adapter_home_topic extends BaseAdapter {
	public Adapter_home_topic(Context context, ArrayList<Home_topic> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<Home_topic> _data;

	static {
		fixHelper.fixfunc(new int[]{2130, 2131, 2132, 2133, 2134});
	}

	private static class ViewHolder {
		public TextView _text_title, _text_type, _text_read, _text_comment, _text_favorite,
				_text_date;
		public SmartImageView _coverImage;
	}

	@Override
	public int getCount() {
		// A null list means zero rows, so getView is never reached without data.
		return _data == null ? 0 : _data.size();
	}

	@Override
	public Object getItem(int position) {
		// The null result happens only when getCount is already 0, so getView never receives it.
		return _data == null ? null : _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate adapter_home_topic and look up seven views. Recycled rows skip this and
		// read them from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_home_topic, null);
			holder = new ViewHolder();
			holder._coverImage = (SmartImageView) convertView.findViewById(R.id.coverImage);
			holder._text_comment = (TextView) convertView.findViewById(R.id.text_comment);
			holder._text_date = (TextView) convertView.findViewById(R.id.text_date);
			holder._text_favorite = (TextView) convertView.findViewById(R.id.text_favorite);
			holder._text_read = (TextView) convertView.findViewById(R.id.text_read);
			holder._text_title = (TextView) convertView.findViewById(R.id.text_title);
			holder._text_type = (TextView) convertView.findViewById(R.id.text_type);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is rewritten below, so a recycled row shows nothing from its previous topic.
		final Home_topic item = (Home_topic) getItem(position);
		// 设置概要图
		holder._coverImage.setImageUrl(item.get_img());
		// 设置其他文字
		holder._text_title.setText(item.getTitle());
		holder._text_date.setText(item.getDate());
		holder._text_type.setText(item.getType());
		holder._text_read.setText(item.getPv());

		// Each counter is passed to setText as its getter returns it, with no formatting here.
		holder._text_comment.setText(item.getCs());
		holder._text_favorite.setText(item.getCc());

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public Home_topic get_item(int position) {
		// Has no null check, unlike getItem, so it needs a non-null list.
		return _data.get(position);
	}
}
