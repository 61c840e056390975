package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A house for rent, one entry of the alternative-house-list reply.
 */
public class HouseInfo
{
	private String _id;
	private String _area;
	private String _room;
	private String _name;
	private String _price;
	private String _state;
	private String _type;

	public HouseInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_area = JsonUtil.get_string(json, "area", "");
		_room = JsonUtil.get_string(json, "room", "");
		_name = JsonUtil.get_string(json, "name", "");
		_price = JsonUtil.get_string(json, "price", "");
		_state = JsonUtil.get_string(json, "state", "");
		_type = JsonUtil.get_string(json, "type", "");
	}

	public String get_id()
	{
		return _id;
	}

	public String get_area()
	{
		return _area;
	}

	public String get_room()
	{
		return _room;
	}

	public String get_name()
	{
		return _name;
	}

	public String get_price()
	{
		return _price;
	}

	public String get_state()
	{
		return _state;
	}

	public String get_type()
	{
		return _type;
	}
}
