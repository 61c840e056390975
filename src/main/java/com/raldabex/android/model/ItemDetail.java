package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * One item (work or material) of a quotation room.
 */
public class ItemDetail
{
	private String _id;
	private String _name;
	private double _number;

	public ItemDetail(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_name = JsonUtil.get_string(json, "name", "");
		_number = JsonUtil.get_double(json, "number", 0.0);
	}

	public String get_name()
	{
		return _name;
	}

	public double get_number()
	{
		return _number;
	}
}
