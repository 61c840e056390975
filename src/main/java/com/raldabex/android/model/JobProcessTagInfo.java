package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The process an owner reports on: its title and the tags to choose from.
 */
public class JobProcessTagInfo
{
	private String _title;
	private ArrayList<String> _tags = new ArrayList<String>();

	public JobProcessTagInfo(JSONObject json)
	{
		_title = JsonUtil.get_string(json, "title", "");
		JSONArray json_array = JsonUtil.get_array(json, "tags");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_tags.add(json_array.optString(i));
		}
	}

	public String get_title()
	{
		return _title;
	}

	public ArrayList<String> get_tags()
	{
		return _tags;
	}
}
