package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A provider's response to a tender (an entry of bidRespUsers). The protocol id comes beside the
 * list in the reply and is set afterwards.
 */
public class QuotaInfo
{
	private String _id;
	private String _userId;
	private String _nickName;
	private String _quotationId;
	private int _quoteWay;
	private int _state;
	private double _price;
	private String _protocolId;
	private String _userName;

	public QuotaInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_userId = JsonUtil.get_string(json, "userId", "");
		_nickName = JsonUtil.get_string(json, "nickName", "");
		_quotationId = JsonUtil.get_string(json, "quotationId", "");
		_quoteWay = JsonUtil.get_int(json, "quoteWay", 0);
		_userName = JsonUtil.get_string(json, "userName", "");
		_state = JsonUtil.get_int(json, "state", 0);
		_price = JsonUtil.get_double(json, "price", 0.0);
	}

	public String get_id()
	{
		return _id;
	}

	public String get_nickName()
	{
		return _nickName;
	}

	/**
	 * 0 waiting for the owner, 1 accepted, 2 declined.
	 */
	public int get_state()
	{
		return _state;
	}

	public double get_price()
	{
		return _price;
	}

	public String get_protocolId()
	{
		return _protocolId;
	}

	public String get_userId()
	{
		return _userId;
	}

	public String get_userName()
	{
		return _userName;
	}

	public String get_quotationId()
	{
		return _quotationId;
	}

	public int get_quoteWay()
	{
		return _quoteWay;
	}

	public void set_protocolId(String protocolId)
	{
		_protocolId = protocolId;
	}
}
