/*
 * Reads a designer's quotation for one house type: a phone, a note, a total and the list of priced
 * items. The items keep the array's order and are returned as the live list.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A designer's quotation by house type (the self-quote reply's data.desiQuotationHouseType): its
 * items and the total the server adds up from them.
 */
public class QuotationInfo_desi
{
	private String _houseType;
	private String _phone;
	private String _note;
	private double _total;
	private ArrayList<ItemDetail> _items = new ArrayList<ItemDetail>();

	public QuotationInfo_desi(JSONObject json)
		throws JSONException
	{
		_houseType = JsonUtil.get_string(json, "houseType", "");
		_phone = JsonUtil.get_string(json, "phone", "");
		_note = JsonUtil.get_string(json, "note", "");
		// The total comes from the server as sent; it is not recomputed from the items here, so
		// editing the items does not change it.
		_total = JsonUtil.get_double(json, "total", 0.0);
		JSONArray _array = JsonUtil.get_array(json, "items");
		for (int i = 0; i < _array.length(); ++i)
			_items.add(new ItemDetail(_array.getJSONObject(i)));
	}

	public String get_houseType()
	{
		return _houseType;
	}

	public String get_phone()
	{
		return _phone;
	}

	public String get_note()
	{
		return _note;
	}

	public double get_total()
	{
		return _total;
	}

	public ArrayList<ItemDetail> get_items()
	{
		return _items;
	}
}
