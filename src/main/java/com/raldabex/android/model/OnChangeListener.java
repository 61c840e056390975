package com.raldabex.android.model;

import android.view.View;

import com.raldabex.android.utils.Common;

public interface OnChangeListener
{
	void onChange(String key, String... values);

	/**
	 * Adapters report a click with the row's tag: the key is the tag's action (the string given to
	 * setOnChangetListener), then group, child and the clicked view's id, which tells apart two
	 * buttons of one row that share a tag.
	 */
	default void update(Common.ActionTag tag, View v)
	{
		onChange(tag._action, String.valueOf(tag._group), String.valueOf(tag._child), String.valueOf(v.getId()));
	}
}
