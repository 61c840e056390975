package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A construction team's quotation (the self-quote reply's data).
 */
public class OfferBill
{
	private String _quotationId;
	private String _createUserId;

	public OfferBill(JSONObject json)
	{
		_quotationId = JsonUtil.get_string(json, "quotationId", "");
		_createUserId = JsonUtil.get_string(json, "createUserId", "");
	}

	public String get_quotationId()
	{
		return _quotationId;
	}

	public void set_quotationId(String quotationId)
	{
		_quotationId = quotationId;
	}

	public String get_createUserId()
	{
		return _createUserId;
	}
}
