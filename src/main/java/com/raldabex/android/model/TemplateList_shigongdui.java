package com.raldabex.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's quotation templates (the template-list reply's data array).
 */
public class TemplateList_shigongdui
{
	private JSONArray _templates;

	public TemplateList_shigongdui(JSONArray json)
	{
		_templates = json;
	}

	/**
	 * The template marked default for this construction type, or null when there is none.
	 */
	public Object get_default(int consType)
	{
		for (int i = 0; i < _templates.length(); ++i)
		{
			JSONObject _template = _templates.optJSONObject(i);
			if (null != _template && _template.optInt("consType") == consType && _template.optBoolean("isDefault"))
				return _template;
		}
		return null;
	}
}
