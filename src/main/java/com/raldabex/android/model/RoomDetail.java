package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One room of a construction quotation with its items.
 */
public class RoomDetail
{
	private String _name;
	private ArrayList<ItemDetail> _items = new ArrayList<ItemDetail>();

	public RoomDetail(JSONObject json)
		throws JSONException
	{
		_name = JsonUtil.get_string(json, "name", "");
		JSONArray json_array = JsonUtil.get_array(json, "items");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_items.add(new ItemDetail(json_array.getJSONObject(i)));
		}
	}

	public String get_name()
	{
		return _name;
	}

	public ArrayList<ItemDetail> get_items()
	{
		return _items;
	}
}
