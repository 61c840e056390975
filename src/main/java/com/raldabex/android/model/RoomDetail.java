/*
 * Reads one room's items from the same JSON object that Package is built from, and records which
 * spaces those items are priced for. get_items(space) then returns the items of a single space.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.CommonUtil;
import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One room of a construction quotation with its items, by the space each is priced for.
 */
public class RoomDetail
{
	private String _name;
	private double _area;
	private ArrayList<ItemDetail> _items = new ArrayList<ItemDetail>();
	private ArrayList<CommonUtil.SPACETYPE> _spaces = new ArrayList<CommonUtil.SPACETYPE>();

	public RoomDetail(JSONObject json)
		throws JSONException
	{
		_name = JsonUtil.get_string(json, "name", "");
		_area = JsonUtil.get_double(json, "area", 0.0);
		JSONArray json_array = JsonUtil.get_array(json, "items");
		for (int i = 0; i < json_array.length(); ++i)
		{
			ItemDetail _item = new ItemDetail(json_array.getJSONObject(i));
			_items.add(_item);
			// The spaces list holds each SPACETYPE once, in first-seen order. Example: items on
			// WALL, GROUND, WALL give spaces [WALL, GROUND], and get_items(WALL) returns the first
			// and third items. An item's space string must be an exact enum name, or valueOf
			// throws IllegalArgumentException.
			if (!_spaces.contains(CommonUtil.SPACETYPE.valueOf(_item.get_space())))
				_spaces.add(CommonUtil.SPACETYPE.valueOf(_item.get_space()));
		}
	}

	public String get_name()
	{
		return _name;
	}

	public double get_area()
	{
		return _area;
	}

	public ArrayList<ItemDetail> get_items()
	{
		return _items;
	}

	public ArrayList<CommonUtil.SPACETYPE> get_spaces()
	{
		return _spaces;
	}

	public ArrayList<ItemDetail> get_items(CommonUtil.SPACETYPE space)
	{
		ArrayList<ItemDetail> _list = new ArrayList<ItemDetail>();
		for (ItemDetail _item : _items)
			if (_item.get_space().equals(space.name()))
				_list.add(_item);
		return _list;
	}
}
