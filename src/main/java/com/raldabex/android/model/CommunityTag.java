package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A topic category from the tag list (data.infoList); its id is a topic's categoryid.
 */
public class CommunityTag
{
	private int _id;
	private String _name;

	public CommunityTag(JSONObject json)
	{
		_id = JsonUtil.get_int(json, "id", 0);
		_name = JsonUtil.get_string(json, "name", "");
	}
}
