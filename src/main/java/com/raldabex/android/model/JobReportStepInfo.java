/*
 * Parses one step of a job report into two lists: the check points to fill in, and picture
 * strings. Each CheckPoint carries a key, a type, a title, a current value and a fixed array of
 * option strings. Both lists keep the order of their JSON arrays. The getters return the live
 * lists.
 */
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
		private String _value;
		private String[] _options;

		public CheckPoint(JSONObject json)
		{
			_key = JsonUtil.get_string(json, "key", "");
			_type = JsonUtil.get_string(json, "type", "");
			_title = JsonUtil.get_string(json, "title", "");
			_value = JsonUtil.get_string(json, "value", "");
			JSONArray json_array = JsonUtil.get_array(json, "options");
			// The options array is sized to the JSON array, so a check point with no options holds
			// a zero-length array rather than null.
			_options = new String[json_array.length()];
			for (int i = 0; i < _options.length; ++i)
			{
				// optString reads each entry as a string without throwing, unlike the
				// getJSONObject calls that build the check points.
				_options[i] = json_array.optString(i);
			}
		}

		public String get_key()
		{
			return _key;
		}

		public String get_type()
		{
			return _type;
		}

		public String get_title()
		{
			return _title;
		}

		public String get_value()
		{
			return _value;
		}

		public String[] get_options()
		{
			return _options;
		}
	}

	private ArrayList<CheckPoint> _checkPoints = new ArrayList<CheckPoint>();
	private ArrayList<String> _pics = new ArrayList<String>();

	public JobReportStepInfo(JSONObject json)
		throws JSONException
	{
		JSONArray json_array = JsonUtil.get_array(json, "checkPoints");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_checkPoints.add(new CheckPoint(json_array.getJSONObject(i)));
		}
		// The same local variable is reused for the second array; the check points are already
		// copied out, so nothing still reads the first one.
		json_array = JsonUtil.get_array(json, "pics");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_pics.add(json_array.getString(i));
		}
	}

	public ArrayList<CheckPoint> get_checkPoints()
	{
		return _checkPoints;
	}

	public ArrayList<String> get_pics()
	{
		return _pics;
	}
}
