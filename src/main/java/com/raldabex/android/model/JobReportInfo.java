/*
 * Parses a job report reply into the processes it lists. The constructor walks the itemList array
 * and builds one Process from each entry: a title, a proby string and a process id. The list keeps
 * the array's order. The getter hands out the live ArrayList, so a caller's changes show in later
 * reads.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A job report with its processes.
 */
public class JobReportInfo
{
	public static class Process
	{
		private String _title;
		private String _proby;
		private int _processId;

		public Process(JSONObject json)
		{
			_title = JsonUtil.get_string(json, "title", "");
			_proby = JsonUtil.get_string(json, "proby", "");
			_processId = JsonUtil.get_int(json, "processId", 0);
		}

		public String getTitle()
		{
			return _title;
		}

		public String getProby()
		{
			return _proby;
		}

		public int getProcessId()
		{
			return _processId;
		}
	}

	private ArrayList<Process> _item_list = new ArrayList<Process>();

	public JobReportInfo(JSONObject json)
		throws JSONException
	{
		JSONArray json_array = JsonUtil.get_array(json, "itemList");
		for (int i = 0; i < json_array.length(); ++i)
		{
			// getJSONObject throws JSONException for an entry that is not an object, so a single
			// bad entry fails the whole report; that is why the constructor declares the
			// exception.
			_item_list.add(new Process(json_array.getJSONObject(i)));
		}
	}

	public ArrayList<Process> get_item_list()
	{
		return _item_list;
	}
}
