/*
 * Holds one home's summary as read from a JSON object. The constructor copies ten fields out of
 * it, and each getter hands one back unchanged.
 */
package com.raldabex.android.model;

import com.ali.fixHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only model: the class declares no setters.
 */
public class Home_photo {
	private String _currentStage;
	private String _jobName;
	private String _houseStructure;
	private double _homeSq;
	private String _desiStyle;
	private String _jobId;
	private double _jobPrice;
	private int _jobType;
	private String _jobConsService;
	private String _coverPic;

	static {
		fixHelper.fixfunc(new int[]{9514, 9515, 9516, 9517, 9518, 9519, 9520, 9521, 9522, 9523, 9524});
	}

	public String get_jobConsService() {
		return _jobConsService;
	}

	public String get_coverPic() {
		return _coverPic;
	}

	public int get_jobType() {
		return _jobType;
	}

	public String get_currentStage() {
		return _currentStage;
	}

	public String get_jobName() {
		return _jobName;
	}

	public String get_houseStructure() {
		return _houseStructure;
	}

	public double get_homeSq() {
		return _homeSq;
	}

	public String get_desiStyle() {
		return _desiStyle;
	}

	public String get_jobId() {
		return _jobId;
	}

	public double get_jobPrice() {
		return _jobPrice;
	}

	/**
	 * Every field is read with an opt reader, so a missing key never throws. Missing text fields
	 * become empty strings, and homeSq, jobPrice and jobType become 0. For example {"jobName":"A"}
	 * leaves every field except _jobName empty or zero.
	 */
	public Home_photo(JSONObject jsonObject) throws JSONException {
		_currentStage = jsonObject.optString("currentStage");
		_jobName = jsonObject.optString("jobName");
		_houseStructure = jsonObject.optString("houseStructure");
		_homeSq = jsonObject.optDouble("homeSq", 0.0);
		_desiStyle = jsonObject.optString("desiStyle");
		_jobId = jsonObject.optString("jobId");
		_jobPrice = jsonObject.optDouble("jobPrice", 0.0);
		_jobType = jsonObject.optInt("jobType");
		_jobConsService = jsonObject.optString("jobConsService");
		_coverPic = jsonObject.optString("coverPic");
	}
}
