package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A job (case) with its current stage and pictures: the job-detail reply's data, or one entry of a
 * homepage photo album.
 */
public class JobDetail
{
	public static class Pic
	{
		private String _url;
		private String _title;

		public Pic(JSONObject json)
		{
			_url = JsonUtil.get_string(json, "url", "");
			_title = JsonUtil.get_string(json, "title", "");
		}

		public String getUrl()
		{
			return _url;
		}

		public String getTitle()
		{
			return _title;
		}
	}

	private String _id;
	private String _photo;
	private String _address;
	private int _stageIndex;
	private String _stageName;
	private int _stageProgress;
	private ArrayList<Pic> _pics = new ArrayList<Pic>();

	public JobDetail(JSONObject json)
		throws JSONException
	{
		_id = JsonUtil.get_string(json, "id", "");
		_photo = JsonUtil.get_string(json, "photo", "");
		_address = JsonUtil.get_string(json, "address", "");
		_stageIndex = JsonUtil.get_int(json, "stageIndex", 0);
		_stageName = JsonUtil.get_string(json, "stageName", "");
		_stageProgress = JsonUtil.get_int(json, "stageProgress", 0);
		set_pics(JsonUtil.get_array(json, "pics"));
	}

	private void set_pics(JSONArray json_array)
		throws JSONException
	{
		_pics.clear();
		for (int i = 0; i < json_array.length(); ++i)
		{
			_pics.add(new Pic(json_array.getJSONObject(i)));
		}
	}

	/**
	 * Takes the pictures a picture upload or delete replies with: the same array as "pics", sent as
	 * a string.
	 */
	public void set_image_data(String data)
		throws JSONException
	{
		set_pics(new JSONArray(data));
	}

	public String get_id()
	{
		return _id;
	}

	public String getPhoto()
	{
		return _photo;
	}

	public String getAddress()
	{
		return _address;
	}

	public int get_stageIndex()
	{
		return _stageIndex;
	}

	public String get_stageName()
	{
		return _stageName;
	}

	public int get_stageProgress()
	{
		return _stageProgress;
	}
}
