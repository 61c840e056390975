/*
 * Opens Activity_house_edit in change mode for the tapped row's house id, started through the
 * owning fragment so the result reaches its onActivityResult.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_house_edit;
import com.raldabex.android.model.HouseInfo;

/**
	 * 子项修改事件
	 */
	class Fragment_house_list_item_click_listener implements AdapterView.OnItemClickListener {
		// 主类
		final Fragment_house_list owner;

		static {
			fixHelper.fixfunc(new int[]{6517, 1});
		}

		/**
		 * 构造方法
		 *
		 * @param owner
		 */
		Fragment_house_list_item_click_listener(Fragment_house_list owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent _intent = new Intent(owner.getActivity(), Activity_house_edit.class);
			_intent.putExtra("edit_type", "change");
			// The row item must be a HouseInfo; view and id are unused, which lets onChange pass
			// null and 0.
			_intent.putExtra("house_id", ((HouseInfo) parent.getItemAtPosition(position)).get_id());
			owner.startActivityForResult(_intent, Fragment_house_list.REQUEST_CHANGE);
		}
	}
