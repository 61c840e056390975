/*
 * Reads an owner's house listing, with its name and home id, together with the providers' bids on
 * it. Each Bid holds a user id, the user type, two xset strings, a zj_all string and an int of
 * rests. The bids keep the array's order and are returned as the live list.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owner's house listing with the providers' appointment bids on it.
 */
public class OwnerAppointment
{
	public static class Bid
	{
		private String _dat_xset;
		private String _zj_all;
		private int _rests;
		private String _xset;
		private String _userId;
		private int _userType;

		public Bid(JSONObject json)
		{
			_userId = JsonUtil.get_string(json, "userId", "");
			_userType = JsonUtil.get_int(json, "userType", 0);
			// The JSON keys are camelCase while the fields are snake_case: datXset fills _dat_xset
			// and zjAll fills _zj_all. Renaming a field must not change the key.
			_dat_xset = JsonUtil.get_string(json, "datXset", "");
			_zj_all = JsonUtil.get_string(json, "zjAll", "");
			_rests = JsonUtil.get_int(json, "rests", 0);
			_xset = JsonUtil.get_string(json, "xset", "");
		}

		public String get_dat_xset()
		{
			return _dat_xset;
		}

		public String get_zj_all()
		{
			return _zj_all;
		}

		public int get_rests()
		{
			return _rests;
		}

		public String get_xset()
		{
			return _xset;
		}

		public String get_userId()
		{
			return _userId;
		}

		public int get_userType()
		{
			return _userType;
		}
	}

	private String _hs_name;
	private String _homeId;
	private ArrayList<Bid> _bids = new ArrayList<Bid>();

	public OwnerAppointment(JSONObject json)
		throws JSONException
	{
		_hs_name = JsonUtil.get_string(json, "hsName", "");
		_homeId = JsonUtil.get_string(json, "homeId", "");
		JSONArray json_array = JsonUtil.get_array(json, "bids");
		for (int i = 0; i < json_array.length(); ++i)
		{
			// getJSONObject throws JSONException on a non-object entry, so one bad bid fails the
			// whole listing.
			_bids.add(new Bid(json_array.getJSONObject(i)));
		}
	}

	public String get_hs_name()
	{
		return _hs_name;
	}

	public String get_homeId()
	{
		return _homeId;
	}

	public ArrayList<Bid> get_bids()
	{
		return _bids;
	}
}
