/*
 * Holds the basic facts of one home-decoration job: name, area, design and construction ideas,
 * room counts, prices, region, type, style, construction type, pictures and creation time, each
 * with a plain getter and setter. Three derived readers turn stored values into text: the
 * construction-type name, the style ids, and a comma-joined string of the room counts. The first
 * two look values up in CommonUtil's CONS_TYPES and DESI_STYLES tables and treat positions there
 * as 1-based codes.
 */
package com.raldabex.android.model;

import com.ali.fixHelper;
import com.raldabex.android.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @see 家装基本信息
 */
public class JobInfo
{
	/**
	 * The accessors read and write fields directly with no checks, so negative counts or prices are
	 * stored as given.
	 */
	private String _id;

	/**
	 * 作品名称
	 */
	private String _opusName;
	
	private double _jobSq;

	private String _designIdea;

	private String _consIdea;
	
	private  int _roomNum;

	private int _parlourNum;

	private int _kitchenNum;

	private int _toiletNum;
	
	private int _balconyNum;

	private double _supPrice;
	
	private double _consPrice;

	/**
	 * 项目所处城市
	 */
	private String _jobRegion;

	/**
	 * 家装类型
	 */
	private int _jobType;

	private String _desiStyle;

	private int _consType;

	/**
	 * get_pics returns this list itself and set_pics stores the caller's list itself, not a copy,
	 * so later changes made through either reference show up here.
	 */
	private ArrayList<String> _pics;
	
	private long _createDate;

	static {
		fixHelper.fixfunc(new int[]{9763, 9764, 9765, 9766, 9767, 9768, 9769, 9770, 9771, 9772, 9773, 9774, 9775, 9776,
				9777, 9778, 9779, 9780, 9781, 9782, 9783, 9784, 9785, 9786, 9787, 9788, 9789, 9790, 9791, 9792, 9793,
				9794, 9795, 9796, 9797, 9798, 9799, 9800, 9801, 9802});
	}
	
	public long get_createDate() {
		return _createDate;
	}


	public void set_createDate(long _createDate) {
		this._createDate = _createDate;
	}


	public String get_id() {
		return _id;
	}


	public void set_id(String _id) {
		this._id = _id;
	}


	public String get_opusName() {
		return _opusName;
	}


	public void set_opusName(String _opusName) {
		this._opusName = _opusName;
	}


	public double get_jobSq() {
		return _jobSq;
	}


	public void set_jobSq(double _jobSq) {
		this._jobSq = _jobSq;
	}


	public String get_designIdea() {
		return _designIdea;
	}


	public void set_designIdea(String _designIdea) {
		this._designIdea = _designIdea;
	}


	public String get_consIdea() {
		return _consIdea;
	}


	public void set_consIdea(String _consIdea) {
		this._consIdea = _consIdea;
	}


	public int get_roomNum() {
		return _roomNum;
	}


	public void set_roomNum(int _roomNum) {
		this._roomNum = _roomNum;
	}


	public int get_parlourNum() {
		return _parlourNum;
	}


	public void set_parlourNum(int _parlourNum) {
		this._parlourNum = _parlourNum;
	}


	public int get_kitchenNum() {
		return _kitchenNum;
	}


	public void set_kitchenNum(int _kitchenNum) {
		this._kitchenNum = _kitchenNum;
	}


	public int get_toiletNum() {
		return _toiletNum;
	}


	public void set_toiletNum(int _toiletNum) {
		this._toiletNum = _toiletNum;
	}


	public int get_balconyNum() {
		return _balconyNum;
	}


	public void set_balconyNum(int _balconyNum) {
		this._balconyNum = _balconyNum;
	}


	public double get_supPrice() {
		return _supPrice;
	}


	public void set_supPrice(double _supPrice) {
		this._supPrice = _supPrice;
	}


	public double get_consPrice() {
		return _consPrice;
	}


	public void set_consPrice(double _consPrice) {
		this._consPrice = _consPrice;
	}


	public String get_jobRegion() {
		return _jobRegion;
	}


	public void set_jobRegion(String _jobRegion) {
		this._jobRegion = _jobRegion;
	}


	public int get_jobType() {
		return _jobType;
	}


	public void set_jobType(int _jobType) {
		this._jobType = _jobType;
	}


	public String get_desiStyle() {
		return _desiStyle;
	}


	public void set_desiStyle(String _desiStyle) {
		this._desiStyle = _desiStyle;
	}


	public int get_consType() {
		return _consType;
	}


	public void set_consType(int _consType) {
		this._consType = _consType;
	}


	public ArrayList<String> get_pics() {
		return _pics;
	}


	public void set_pics(ArrayList<String> _pics) {
		this._pics = _pics;
	}


	public JobInfo(JSONObject jobJObject) throws JSONException
	{

	}

	/**
	 * _consType is a 1-based position in CommonUtil.CONS_TYPES: 1 gives the first entry, and with
	 * three entries 3 gives the last. 0, negatives or 4 fail the range check and give an empty
	 * string.
	 */
	public String get_consType_name() {
		return _consType >= 1 && _consType <= CommonUtil.CONS_TYPES.length ? CommonUtil.CONS_TYPES[_consType - 1] : "";
	}

	/**
	 * Turns the comma-separated style names in _desiStyle into their 1-based positions in
	 * CommonUtil.DESI_STYLES, joined with commas in input order. Names not in the table are
	 * dropped and a null _desiStyle gives an empty string. Pieces are not trimmed, so "A, B" is
	 * split into "A" and " B". With DESI_STYLES {"A","B"}, "B,X,A" gives "2,1".
	 */
	@Deprecated
	public String get_desiStyle_id() {
		StringBuilder _ids = new StringBuilder();
		for (String _style : null == _desiStyle ? new String[0] : _desiStyle.split(","))
			if (Arrays.asList(CommonUtil.DESI_STYLES).contains(_style))
				_ids.append(_ids.length() == 0 ? "" : ",").append(Arrays.asList(CommonUtil.DESI_STYLES).indexOf(_style) + 1);
		return _ids.toString();
	}

	/**
	 * Joins the five counts in a fixed order: rooms, parlours, kitchens, toilets, balconies. For
	 * example 3 rooms, 2 parlours, 1 kitchen, 2 toilets and 1 balcony give "3,2,1,2,1", so
	 * changing the order changes what each position means.
	 */
	public String get_nums() {
		return _roomNum + "," + _parlourNum + "," + _kitchenNum + "," + _toiletNum + "," + _balconyNum;
	}
}
