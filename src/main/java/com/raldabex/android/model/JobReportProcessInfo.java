/*
 * Parses one process of a job report into its steps. The constructor walks the steplist array and
 * builds one Step from each entry: a stepname, a propose string and a step id. The steps keep the
 * array's order. The getter returns the live list, not a copy.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One process of a job report with its steps.
 */
public class JobReportProcessInfo
{
	public static class Step
	{
		private String _stepname;
		private String _propose;
		private int _stepId;

		public Step(JSONObject json)
		{
			_stepname = JsonUtil.get_string(json, "stepname", "");
			_propose = JsonUtil.get_string(json, "propose", "");
			_stepId = JsonUtil.get_int(json, "stepId", 0);
		}

		public String getStepname()
		{
			return _stepname;
		}

		public String getPropose()
		{
			return _propose;
		}

		public int getStepId()
		{
			return _stepId;
		}
	}

	private ArrayList<Step> _steplist = new ArrayList<Step>();

	public JobReportProcessInfo(JSONObject json)
		throws JSONException
	{
		JSONArray json_array = JsonUtil.get_array(json, "steplist");
		for (int i = 0; i < json_array.length(); ++i)
		{
			// getJSONObject throws JSONException when an entry is not an object, and that failure
			// ends the whole constructor rather than skipping the entry.
			_steplist.add(new Step(json_array.getJSONObject(i)));
		}
	}

	public ArrayList<Step> get_steplist()
	{
		return _steplist;
	}
}
