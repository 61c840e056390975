package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment on a topic (an entry of data.commentList). Its own replies are get_cont_reply(), each a
 * CommunityComment whose replies in turn are get_reply_list().
 */
public class CommunityComment implements Serializable
{
	private int _id;
	private int _topicId;
	private String _photo;
	private String _zan_num;
	private String _mem_usnm;
	private String _cont_time;
	private String _content;
	private int _count;
	private ArrayList<CommunityComment> _cont_reply = new ArrayList<CommunityComment>();
	private ArrayList<CommunityCommentReply> _reply_list = new ArrayList<CommunityCommentReply>();

	public CommunityComment(JSONObject json)
		throws JSONException
	{
		_id = JsonUtil.get_int(json, "id", 0);
		_topicId = JsonUtil.get_int(json, "topicId", 0);
		_photo = JsonUtil.get_string(json, "photo", "");
		_zan_num = JsonUtil.get_string(json, "zanNum", "0");
		_mem_usnm = JsonUtil.get_string(json, "memUsnm", "");
		_cont_time = JsonUtil.get_string(json, "contTime", "");
		_content = JsonUtil.get_string(json, "content", "");
		_count = JsonUtil.get_int(json, "count", 0);
		JSONArray json_array = JsonUtil.get_array(json, "replyList");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_reply_list.add(new CommunityCommentReply(json_array.getJSONObject(i)));
		}
	}

	/**
	 * Takes the reply-list reply of this comment. The list is replaced, not added to, because the
	 * reply screen asks for the whole list again on every refresh.
	 */
	public void append(JSONObject json)
		throws JSONException
	{
		_cont_reply.clear();
		JSONArray json_array = JsonUtil.get_array(json, "contReply");
		for (int i = 0; i < json_array.length(); ++i)
		{
			_cont_reply.add(new CommunityComment(json_array.getJSONObject(i)));
		}
	}

	public int get_id()
	{
		return _id;
	}

	public int get_topicId()
	{
		return _topicId;
	}

	public String get_photo()
	{
		return _photo;
	}

	public String get_zan_num()
	{
		return _zan_num;
	}

	public void set_zan_num(String zan_num)
	{
		_zan_num = zan_num;
	}

	public String get_mem_usnm()
	{
		return _mem_usnm;
	}

	public String get_cont_time()
	{
		return _cont_time;
	}

	public String get_content()
	{
		return _content;
	}

	public int get_count()
	{
		return _count;
	}

	public void set_count(int count)
	{
		_count = count;
	}

	public ArrayList<CommunityComment> get_cont_reply()
	{
		return _cont_reply;
	}

	public ArrayList<CommunityCommentReply> get_reply_list()
	{
		return _reply_list;
	}
}
