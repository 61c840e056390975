package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The bidInfo of a quota-list reply. Its id is sent as homeId when the quota list is asked for.
 */
public class BidInfo
{
	private String _id;
	private String _title;
	private String _cityName;
	private String _area;
	private String _budget;

	public BidInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_title = JsonUtil.get_string(json, "title", "");
		_cityName = JsonUtil.get_string(json, "cityName", "");
		_area = JsonUtil.get_string(json, "area", "");
		_budget = JsonUtil.get_string(json, "budget", "");
	}

	public String get_id()
	{
		return _id;
	}

	public String get_title()
	{
		return _title;
	}

	public String get_cityName()
	{
		return _cityName;
	}

	public String get_area()
	{
		return _area;
	}

	public String get_budget()
	{
		return _budget;
	}
}
