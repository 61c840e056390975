package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A community article being written or edited; the editor writes its fields directly.
 */
public class CommunityTopic
{
	public int topicid;
	public int authorid;
	public int categoryid;
	public String title;
	public String content;
	public boolean is_save;

	public CommunityTopic(int topicId, int authorId, int categoryId, String title, String content)
	{
		this.topicid = topicId;
		this.authorid = authorId;
		this.categoryid = categoryId;
		this.title = title;
		this.content = content;
	}

	/**
	 * Takes the fields of the topic-detail reply's info object.
	 */
	public void parse(JSONObject json)
	{
		authorid = JsonUtil.get_int(json, "authorId", authorid);
		categoryid = JsonUtil.get_int(json, "categoryId", categoryid);
		title = JsonUtil.get_string(json, "title", title);
		content = JsonUtil.get_string(json, "content", content);
		is_save = JsonUtil.get_bool(json, "isSave", is_save);
	}

	/**
	 * Adds an uploaded picture, by its server path, to the end of the content.
	 */
	public void import_data(String path)
	{
		if (path.length() > 0)
			content += "<img src=\"" + path + "\"/>";
	}

	public boolean is_empty()
	{
		return title.trim().length() == 0 || categoryid <= 0 || content.trim().length() == 0;
	}
}
