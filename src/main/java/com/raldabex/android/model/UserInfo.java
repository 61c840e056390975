/*
 * Holds the logged-in user read from JSON. The original object is kept, and toString returns it
 * unchanged. Profile fields, auth picture lists, counters and the balance are copied into fields.
 * Some profile fields have setters; the id, token, type and counters are fixed once parsed.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in user, from the user-info reply. toString gives the JSON it was built from, which
 * UserManager keeps across starts.
 */
public class UserInfo
{
	private JSONObject _json;
	private String _id;
	private String _userId;
	private String _token;
	private int _userType;
	private String _nickName;
	private String _headerIcon;
	private String _career;
	private String _jianjie;
	private String _serviceRegion;
	private String _workDate;
	private boolean _hasConBidHouse;
	private boolean _hasDesBidHouse;
	private ArrayList<String> _qualification;
	private ArrayList<String> _otherAuthPics;
	private double _money;
	private int _attentionNum;
	private int _fansNum;
	private int _topicNum;

	public UserInfo()
	{
		// Builds from an empty JSONObject, so every lookup below runs against a missing key.
		// toString then gives "{}".
		this(new JSONObject());
	}

	public UserInfo(JSONObject json)
	{
		_json = json;
		_id = JsonUtil.get_string(json, "id", "");
		// The id read above is the fallback, so a reply without userId gets the same value as id.
		_userId = JsonUtil.get_string(json, "userId", _id);
		_token = JsonUtil.get_string(json, "token", "");
		// The fallback type is 11 when the key is missing; it is not 0, unlike the counters below.
		_userType = JsonUtil.get_int(json, "userType", 11);
		_nickName = JsonUtil.get_string(json, "nickName", "");
		_headerIcon = JsonUtil.get_string(json, "headerIcon", "");
		_career = JsonUtil.get_string(json, "career", "");
		_jianjie = JsonUtil.get_string(json, "jianjie", "");
		_serviceRegion = JsonUtil.get_string(json, "serviceRegion", "");
		_workDate = JsonUtil.get_string(json, "workDate", "");
		_hasConBidHouse = JsonUtil.get_bool(json, "hasConBidHouse", false);
		_hasDesBidHouse = JsonUtil.get_bool(json, "hasDesBidHouse", false);
		_qualification = strings(JsonUtil.get_array(json, "qualification"));
		_otherAuthPics = strings(JsonUtil.get_array(json, "otherAuthPics"));
		_money = JsonUtil.get_double(json, "money", 0);
		_attentionNum = JsonUtil.get_int(json, "attentionNum", 0);
		_fansNum = JsonUtil.get_int(json, "fansNum", 0);
		_topicNum = JsonUtil.get_int(json, "topicNum", 0);
	}

	/**
	 * Copies each entry with optString, in order and without dropping any, so the list's size
	 * equals the array's length. Every call returns a new list, so the two picture lists never
	 * share storage.
	 */
	private static ArrayList<String> strings(JSONArray array)
	{
		ArrayList<String> _list = new ArrayList<String>();
		for (int _temp_i = 0; _temp_i < array.length(); _temp_i++)
			_list.add(array.optString(_temp_i));
		return _list;
	}

	public String get_id() { return _id; }
	public String get_userId() { return _userId; }
	public String get_token() { return _token; }
	public int get_userType() { return _userType; }
	public String get_nickName() { return _nickName; }
	public String get_headerIcon() { return _headerIcon; }
	public String get_career() { return _career; }
	public String get_jianjie() { return _jianjie; }
	public String get_serviceRegion() { return _serviceRegion; }
	public String get_workDate() { return _workDate; }
	public boolean is_hasConBidHouse() { return _hasConBidHouse; }
	public boolean is_hasDesBidHouse() { return _hasDesBidHouse; }
	public ArrayList<String> get_qualification() { return _qualification; }
	public ArrayList<String> get_otherAuthPics() { return _otherAuthPics; }
	public double get_money() { return _money; }
	public int get_attentionNum() { return _attentionNum; }
	public int get_fansNum() { return _fansNum; }
	public int get_topicNum() { return _topicNum; }

	/**
	 * These setters change only the fields. _json is untouched, so toString, and anything that
	 * saves from it, still gives the values as they were parsed.
	 */
	public void set_career(String career) { _career = career; }
	public void set_jianjie(String jianjie) { _jianjie = jianjie; }
	public void set_serviceRegion(String serviceRegion) { _serviceRegion = serviceRegion; }
	public void set_workDate(String workDate) { _workDate = workDate; }
	public void set_hasConBidHouse(boolean has) { _hasConBidHouse = has; }
	public void set_hasDesBidHouse(boolean has) { _hasDesBidHouse = has; }
	public void set_qualification(ArrayList<String> list) { _qualification = list; }
	public void set_otherAuthPics(ArrayList<String> list) { _otherAuthPics = list; }

	@Override
	public String toString()
	{
		// Returns the JSON the user was built from, not the current field values.
		return _json.toString();
	}
}
