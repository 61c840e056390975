package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The bidInfo of a quota-list reply. Its id is sent as homeId when the quota list is asked for.
 */
public class BidInfo
{
	private String _id;

	public BidInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
	}

	public String get_id()
	{
		return _id;
	}
}
