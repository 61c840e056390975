package com.raldabex.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The pictures chosen for upload, then one "+" cell (position getCount() - 1, item null) for
 * adding another.
 */
public class PublishPicsAdapter extends BaseAdapter {

	private Context context;
	private List<String> pics;
	private int size;

	public PublishPicsAdapter(Context context, List<String> pics) {
		this.context = context;
		this.pics = pics;
		size = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return pics.size() + 1;
	}

	@Override
	public String getItem(int position) {
		return position < pics.size() ? pics.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		String path = getItem(position);
		if (path == null) {
			image.setImageResource(android.R.drawable.ic_input_add);
		} else {
			image.setImageBitmap(decode(path));
		}
		return image;
	}

	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
