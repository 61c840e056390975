package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A package (part) of a construction quotation: one room, or the house's hydropower, mounting,
 * costs or tax. Write it fully qualified: the simple name clashes with java.lang.Package.
 */
public class Package
{
	private String _roomType;
	private String _name;
	private double _area;
	private double _price;
	private RoomDetail _detail;

	public Package(JSONObject json)
		throws JSONException
	{
		_roomType = JsonUtil.get_string(json, "roomType", "");
		_name = JsonUtil.get_string(json, "name", "");
		_area = JsonUtil.get_double(json, "area", 0.0);
		_price = JsonUtil.get_double(json, "price", 0.0);
		_detail = new RoomDetail(json);
	}

	public String get_roomType()
	{
		return _roomType;
	}

	public String get_name()
	{
		return _name;
	}

	public double get_area()
	{
		return _area;
	}

	public double get_price()
	{
		return _price;
	}

	public RoomDetail get_detail()
	{
		return _detail;
	}
}
