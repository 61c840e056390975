/*
 * Binds NewsInfo entries to rows showing an image, a title, a summary and a date. Whether the date
 * is shown is decided for all rows at once by the hasDate flag given at construction. Views are
 * looked up once per new row and reused through a ViewHolder stored as the row's tag.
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
import com.raldabex.android.model.NewsInfo;

import java.util.ArrayList;

public class Adapter_news_list extends BaseAdapter {
	public Adapter_news_list(Context context, ArrayList<NewsInfo> data, boolean hasDate) {
		_context = context;
		_data = data;
		_hasDate = hasDate;
	}

	private Context _context;
	private ArrayList<NewsInfo> _data;
	/**
	 * Fixed at construction. There is no setter, so showing or hiding dates needs a new adapter.
	 */
	private boolean _hasDate;

	static {
		fixHelper.fixfunc(new int[]{282, 283, 284, 285, 286});
	}

	private static class ViewHolder {
		public SmartImageView _background;
		public TextView _text_title, _text_info, _text_date;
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
		// Only new rows inflate adapter_news_list and look up their four views. Recycled rows read
		// the holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_news_list, null);
			holder = new ViewHolder();
			holder._background = (SmartImageView) convertView.findViewById(R.id.item_background);
			holder._text_title = (TextView) convertView.findViewById(R.id.item_title);
			holder._text_info = (TextView) convertView.findViewById(R.id.item_info);
			holder._text_date = (TextView) convertView.findViewById(R.id.item_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final NewsInfo item = (NewsInfo) getItem(position);
		// The date text is still set below even when hidden. GONE also frees its space in the row.
		holder._text_date.setVisibility(_hasDate ? View.VISIBLE : View.GONE);

		holder._background.setImageUrl(item.get_img());
		 holder._text_title.setText(item.get_conttitle());
		holder._text_date.setText(item.get_submittime());
		holder._text_info.setText(item.get_content());
		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public NewsInfo get_item(int position) {
		// Typed form of getItem, with the same indexing.
		return _data.get(position);
	}
}
