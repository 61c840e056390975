/*
 * Reads a construction quotation from JSON. It takes the header fields, every package, and the
 * template's option items. get_packages filters packages by room type, and get_options filters
 * options by room type and space. The total is read as sent; nothing here sums it. Only the
 * quotation id can be changed after parsing.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A construction team's quotation (the self-quote reply's data): its packages, the template's
 * choices (options), and the total the server adds up from the items.
 */
public class OfferBill
{
	private String _quotationId;
	private String _createUserId;
	private String _houseName;
	private String _note;
	private double _area;
	private double _total;
	private int _discount;
	private int _state;
	private ArrayList<Package> _packages = new ArrayList<Package>();
	private ArrayList<ItemDetail> _options = new ArrayList<ItemDetail>();

	public OfferBill(JSONObject json)
		throws JSONException
	{
		_quotationId = JsonUtil.get_string(json, "quotationId", "");
		_createUserId = JsonUtil.get_string(json, "createUserId", "");
		_houseName = JsonUtil.get_string(json, "houseName", "");
		_note = JsonUtil.get_string(json, "note", "");
		_area = JsonUtil.get_double(json, "area", 0.0);
		_total = JsonUtil.get_double(json, "total", 0.0);
		_discount = JsonUtil.get_int(json, "discount", 0);
		_state = JsonUtil.get_int(json, "state", 0);
		// Inside this package the simple name Package resolves to the model class, not
		// java.lang.Package, because a class in the same package shadows java.lang's implicit
		// import.
		JSONArray _array = JsonUtil.get_array(json, "packages");
		for (int i = 0; i < _array.length(); ++i)
			_packages.add(new Package(_array.getJSONObject(i)));
		_array = JsonUtil.get_array(json, "options");
		for (int i = 0; i < _array.length(); ++i)
			_options.add(new ItemDetail(_array.getJSONObject(i)));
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

	public String get_houseName()
	{
		return _houseName;
	}

	public String get_note()
	{
		return _note;
	}

	public double get_area()
	{
		return _area;
	}

	public double get_total()
	{
		return _total;
	}

	public int get_discount()
	{
		return _discount;
	}

	public int get_state()
	{
		return _state;
	}

	/**
	 * The packages of one ROOMTYPE, in order: a click_item's index counts among these.
	 */
	public ArrayList<Package> get_packages(String type)
	{
		// Keeps the original order. Example: for packages with room types ROOM, ROOM, KITCHEN,
		// get_packages("ROOM") returns the first two, so index 1 means the second ROOM package,
		// not the second package overall.
		ArrayList<Package> _list = new ArrayList<Package>();
		for (Package _package : _packages)
			if (_package.get_roomType().equals(type))
				_list.add(_package);
		return _list;
	}

	/**
	 * An option matches only when its room type and its space both equal the strings given; each
	 * call builds a new list.
	 */
	public ArrayList<ItemDetail> get_options(String type, String space)
	{
		ArrayList<ItemDetail> _list = new ArrayList<ItemDetail>();
		for (ItemDetail _item : _options)
			if (_item.get_roomType().equals(type) && _item.get_space().equals(space))
				_list.add(_item);
		return _list;
	}
}
