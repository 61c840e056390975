package com.raldabex.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.raldabex.android.model.OnChangeListener;

public class CommonUtil {

	/** The rows of a construction quotation, in the order the quotation lists them. */
	public enum ROOMTYPE { ROOM, PARLOUR, KITCHEN, TOILET, BALCONY, HYDROPOWER, MOUNT, COST, TAX }

	/** The kinds of space an item of a quotation is priced for. */
	public enum SPACETYPE { GROUND, WALL, TOP, WATER, ELECTRIC, WHOLE }

	public static final String[] ROOM_NAMES = {"卧室", "客厅", "厨房", "卫生间", "阳台", "水电", "安装", "费用", "税金"};
	public static final String[] SPACE_NAMES = {"地面", "墙面", "顶面", "水路", "电路", "整体"};
	public static final String[] HOUSE_STATES = {"毛坯房", "旧房翻新"};
	public static final String[] CONS_TYPES = {"全包", "半包", "清包"};
	/** A provider's response to a tender: waiting for the owner, accepted, declined. */
	public static final String[] QUOTA_STATES = {"待确认", "已接受", "已拒绝"};

	/**
	 * A list to choose from; the choice reaches listener.onChange(key, its index).
	 */
	public static void choose(Context context, String title, String[] items, final OnChangeListener listener, final String key) {
		new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onChange(key, String.valueOf(which));
			}
		}).show();
	}

	public static String price(double value) {
		return String.format(java.util.Locale.US, "%.2f", value);
	}
}
