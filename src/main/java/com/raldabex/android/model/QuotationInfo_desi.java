package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A designer's quotation by house type (the self-quote reply's data.desiQuotationHouseType).
 */
public class QuotationInfo_desi
{
	private String _houseType;
	private double _price;

	public QuotationInfo_desi(JSONObject json)
	{
		_houseType = JsonUtil.get_string(json, "houseType", "");
		_price = JsonUtil.get_double(json, "price", 0.0);
	}
}
