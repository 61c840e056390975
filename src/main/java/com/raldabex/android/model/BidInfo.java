package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * An owner's tender: the bidInfo of a quota-list reply, an entry of the bid list. Its id is sent as homeId when the
 * quota list is asked for.
 */
public class BidInfo
{
	private String _id;
	private String _name;
	private double _area;
	private String _region;
	private String _budget;
	private String _json;

	public BidInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_name = JsonUtil.get_string(json, "houseName", "");
		_area = JsonUtil.get_double(json, "area", 0.0);
		_region = JsonUtil.get_string(json, "region", "");
		_budget = JsonUtil.get_string(json, "money", "");
		_json = json.toString();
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

	public String get_budget()
	{
		return _budget;
	}

	/** The tender as the server sent it, for Fragment_offer_auto_set's "data". */
	public String get_json()
	{
		return _json;
	}
}
