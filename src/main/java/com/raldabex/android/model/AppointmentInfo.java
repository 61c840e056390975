package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * One entry of a provider's providerAppoints list.
 */
public class AppointmentInfo
{
	private String _id;
	private String _state;

	public AppointmentInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_state = JsonUtil.get_string(json, "state", "");
	}

	public String get_id()
	{
		return _id;
	}

	public String get_state()
	{
		return _state;
	}
}
