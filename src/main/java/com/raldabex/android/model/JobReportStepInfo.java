package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a job report with the check points to fill in; a check point's type picks how it
 * is drawn (input, textarea, flower, score, date, radio or normal).
 */
public class JobReportStepInfo
{
	public static class CheckPoint
	{
		private String _key;
		private String _type;
		private String _title;

		public CheckPoint(JSONObject json)
		{
			_key = JsonUtil.get_string(json, "key", "");
			_type = JsonUtil.get_string(json, "type", "");
			_title = JsonUtil.get_string(json, "title", "");
		}
	}

	private ArrayList<CheckPoint> _checkPoints = new ArrayList<CheckPoint>();

	public JobReportStepInfo(JSONObject json)
		throws JSONException
	{
		JSONArray json_array = JsonUtil.get_array(json, "checkPoints");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_checkPoints.add(new CheckPoint(json_array.getJSONObject(i)));
		}
	}
}
