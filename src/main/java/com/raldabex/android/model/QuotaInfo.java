package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A provider's response to a tender (an entry of bidRespUsers). The protocol id comes beside the
 * list in the reply and is set afterwards.
 */
public class QuotaInfo
{
	private String _userId;
	private String _quotationId;
	private int _quoteWay;
	private String _protocolId;
	private String _userName;

	public QuotaInfo(JSONObject json)
	{
		_userId = JsonUtil.get_string(json, "userId", "");
		_quotationId = JsonUtil.get_string(json, "quotationId", "");
		_quoteWay = JsonUtil.get_int(json, "quoteWay", 0);
		_userName = JsonUtil.get_string(json, "userName", "");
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
