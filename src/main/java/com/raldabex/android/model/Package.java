package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A package (part) of a construction quotation. Write it fully qualified: the simple name clashes
 * with java.lang.Package.
 */
public class Package
{
	private String _id;
	private String _name;

	public Package(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_name = JsonUtil.get_string(json, "name", "");
	}
}
