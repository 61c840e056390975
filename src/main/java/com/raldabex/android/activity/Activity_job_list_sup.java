/*
 * Fetches the list from URL_getSupJobList once in onCreate, with login required and no other
 * parameters. handle_string turns each element of the reply's data array into a JobDetail_sup and
 * then adds Fragment_job_list_sup, which reads the list through get_data.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_job_list_sup;
import com.raldabex.android.model.JobDetail_sup;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_job_list_sup extends DEBUG_Activity
{
	
	private static Activity_job_list_sup _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{6458, 6459, 6460});
	}
	
	public static Activity_job_list_sup get_instance() {
		return _instance;
	}
	
	/**
	 * Filled by appending and never cleared; the single request in onCreate keeps it from holding
	 * duplicates.
	 */
	private ArrayList<JobDetail_sup> _data = new ArrayList<JobDetail_sup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		setTitleFragment("我的工地", "");

		_URL = C.URL_getSupJobList;
		setNeedLogin(true);
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
	}
	
	public ArrayList<JobDetail_sup> get_data() {
		return _data;
	}
	

	static private final int GET_FAILED = 0;
	static private final int GET_SUCCESSFUL = 1;
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{5763, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			handle_string(msg.what, msg.getData().getString("result"));
		}
	};
	
	private void handle_string(int id, String msg) {
		handle_msg(this, msg);
		try {
			JSONObject _obj = new JSONObject(msg);
			// A failed code check shows the server's msg or a default, and no fragment is added.
			if (!get_code(this, _obj)) {
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				return;
			}
			if (id == GET_SUCCESSFUL) {
				// Here data is a plain array, not a page object with pageCount.
				JSONArray _array = _obj.getJSONArray("data");
				for (int i = 0; i < _array.length(); i++)
					_data.add(new JobDetail_sup(_array.getJSONObject(i)));
				// Added after the loop, so the fragment sees the full list on its first read.
				add_fragment(this, new Fragment_job_list_sup(), false);
			}
		} catch (Exception e) {
			// Any exception, including a missing data array, is logged and reported with the
			// default toast.
			e.printStackTrace();
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}
}
