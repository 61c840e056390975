/*
 * Holds one news entry read from a JSON object: an image, a title, a submit time, the content and
 * a url. Every field is kept as the string the server sent; none of them is parsed or formatted
 * here.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

public class NewsInfo
{
	private String _img;
	private String _conttitle;
	private String _submittime;
	private String _content;
	private String _url;

	public NewsInfo(JSONObject json)
	{
		_img = JsonUtil.get_string(json, "img", "");
		_conttitle = JsonUtil.get_string(json, "conttitle", "");
		_submittime = JsonUtil.get_string(json, "submittime", "");
		_content = JsonUtil.get_string(json, "content", "");
		_url = JsonUtil.get_string(json, "url", "");
	}

	public String get_img()
	{
		return _img;
	}

	public String get_conttitle()
	{
		return _conttitle;
	}

	public String get_submittime()
	{
		return _submittime;
	}

	public String get_content()
	{
		return _content;
	}

	public String get_url()
	{
		return _url;
	}
}
