/*
 * Binds Home_blog entries to rows showing the author's photo, name, role, date, text, an optional
 * rating and an optional picture area. When is_slider is false the picture area is hidden. When it
 * is true, is_slider_pic chooses between a timed slideshow box and a horizontal strip box, and
 * exactly one of the two is made visible. Each picture box is cleared and then given one
 * setPicture call per slider entry, so a recycled row never keeps pictures from the item it showed
 * before. Rows and their views are reused through a ViewHolder stored as each row's tag.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.model.Home_blog;
import com.raldabex.android.widget.LinearLayout_picturebox;

import java.util.ArrayList;

public class Adapter_home_blog extends BaseAdapter {

	public Adapter_home_blog(Context context, ArrayList<Home_blog> data) {
		_context = context;
		_data = data;
	}

	private Context _context;
	private ArrayList<Home_blog> _data;

	static {
		fixHelper.fixfunc(new int[]{5245, 5246, 5247, 5248, 5249});
	}

	private static class ViewHolder {
		public SmartImageView _header;
		public TextView _text_name, _text_other, _text_role, _text_date, _text_info;
		public RatingBar _ratingbar;
		public LinearLayout _item_expend;
		public LinearLayout_picturebox _picture_main, _picture_sub;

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
		// Ids are plain positions and do not follow an item through changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates adapter_home_blog and looks up its nine views once. Recycled rows
		// take them from the holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_home_blog, null);
			holder = new ViewHolder();
			holder._header = (SmartImageView) convertView.findViewById(R.id.item_header);
			holder._text_date = (TextView) convertView.findViewById(R.id.item_date);
			holder._text_info = (TextView) convertView.findViewById(R.id.item_info);
			holder._text_name = (TextView) convertView.findViewById(R.id.item_name);
			holder._text_role = (TextView) convertView.findViewById(R.id.item_role);
			holder._ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
			holder._item_expend = (LinearLayout) convertView.findViewById(R.id.item_expend);
			holder._picture_main = (LinearLayout_picturebox) convertView
					.findViewById(R.id.item_picture_main);
			holder._picture_sub = (LinearLayout_picturebox) convertView
					.findViewById(R.id.item_picture_sub);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Home_blog item = (Home_blog) getItem(position);
		holder._header.setImageUrl(item.get_photo());
		holder._text_date.setText(item.get_cont_time());
		holder._text_name.setText(item.get_mem_name());

		holder._text_role.setText(item.get_mem_role());
		holder._text_info.setText(item.get_cont_reply());
		holder._ratingbar.setRating(item.get_rating());
		// The rating is written even when the bar is then hidden. When is_rating is false, GONE
		// frees the bar's space in the row.
		holder._ratingbar.setVisibility(item.is_rating() ? View.VISIBLE : View.GONE);
		// 设置图片
		if (item.is_slider()) {// 多张
			// The picture area is shown only for slider items. Inside it, one box is made visible
			// and the other GONE, so a recycled row can never show both.
			holder._item_expend.setVisibility(View.VISIBLE);
			if (item.is_slider_pic()) {// 幻灯片处理
				holder._picture_main.setVisibility(View.VISIBLE);
				holder._picture_sub.setVisibility(View.GONE);
				// clear() runs before the size check, so an item with an empty slider list leaves
				// the box empty instead of showing another item's pictures.
				holder._picture_main.clear();
				if (item.get_slider_cont().size() > 0) {
					for (int i = 0; i < item.get_slider_cont().size(); i++) {
						// Each call passes one slider entry's get_slider_deco() together with the
						// item's get_type(), which is the same for every picture of this item.
						holder._picture_main.setPicture(
								item.get_slider_cont().get(i).get_slider_deco(), item.get_type());
					}
					// The show time is set only when at least one picture was added. An empty
					// slideshow box gets no delay.
					holder._picture_main.setShowTime(5000);// 设置播放延迟
				}
			} else {// 横向展示序列
				holder._picture_sub.setVisibility(View.VISIBLE);
				holder._picture_main.setVisibility(View.GONE);
				// Cleared here for the same reason as the slideshow box. The strip is given no
				// show time.
				holder._picture_sub.clear();
				if (item.get_slider_cont().size() > 0) {
					for (int i = 0; i < item.get_slider_cont().size(); i++) {
						holder._picture_sub.setPicture(
								item.get_slider_cont().get(i).get_slider_deco(), item.get_type());
					}
				}
			}
		} else
			// 单张
			holder._item_expend.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * 获取绑定的数据
	 * 
	 * @param position
	 * @return
	 */
	public Home_blog get_item(int position) {
		// Typed form of getItem, with the same indexing and the same exception for positions
		// outside the list.
		return _data.get(position);
	}
}
