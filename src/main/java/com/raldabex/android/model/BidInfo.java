package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The bidInfo of a quota-list reply. Its id is sent as homeId when the quota list is asked for.
 */
public class BidInfo
{
	private String _id;
	private String _name;
	private double _area;
	private String _region;

	public BidInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_name = JsonUtil.get_string(json, "name", "");
		_area = JsonUtil.get_double(json, "area", 0.0);
		_region = JsonUtil.get_string(json, "region", "");
	}

	public String get_name()
	{
		return _name;
	}

	public double get_area()
	{
		return _area;
	}

	public String get_region()
	{
		return _region;
	}

	public String get_id()
	{
		return _id;
	}
}
