/*
 * Loads a paged list of construction jobs for Fragment_job_list_cons. onCreate reads the list mode
 * and user id, then onRefresh requests page 0. Each reply handled in handle_string replaces the
 * list when it is page 0 and appends to it otherwise, then adds or refreshes the fragment. onLoad
 * asks for the next page while more remain. _page_index, _page_count and _data are shared by these
 * methods, and the fragment reads the list through get_data.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_job_list_cons;
import com.raldabex.android.model.JobDetail;

import android.widget.Toast;

import com.raldabex.android.basic.Setting;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_job_list_cons extends DEBUG_Activity
{
	/**
	 * Sent as the mode parameter of the list request and used to pick the title; -1 is the default
	 * when the intent has no mode.
	 */
	public static final int MODE_ALL = -1;
	public static final int MODE_OTHER = 0;
	public static final int MODE_RALDABEX = 1;
	
	private static Activity_job_list_cons _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{63, 64, 65, 66, 67, 68});
	}
	
	public static Activity_job_list_cons get_instance() {
		return _instance;
	}
	
	private ArrayList<JobDetail> _data = new ArrayList<JobDetail>();
	private Fragment_job_list_cons _fragment;
	
	/**
	 * The default is MODE_ALL.
	 */
	private int _mode = MODE_ALL;
	
	private String _userId;
	
	private int _page_index = 0;
	private int _page_count = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		_mode = getIntent().getIntExtra("mode", MODE_ALL);
		// A userId extra sets whose jobs are listed; without it the signed-in user's id is used.
		_userId = getIntent().hasExtra("userId") ? getIntent().getStringExtra("userId") : UserManager.get_user_info().get_id();
		setTitleFragment(_mode == MODE_ALL ? "我的项目" : _mode == MODE_RALDABEX ? "平台项目" : "其他项目", "");
		onRefresh();
	}
	
	public ArrayList<JobDetail> get_data() {
		return _data;
	}
	
	public int get_mode() {
		return _mode;
	}

	static private final int GET_FAILED = 0;
	static private final int GET_SUCCESSFUL = 1;
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{5657, 1});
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
			if (id == GET_SUCCESSFUL && get_code(this, _obj)) {
				JSONObject _page = _obj.getJSONObject("data");
				// A reply without pageCount counts as a single page.
				_page_count = JsonUtil.get_int(_page, "pageCount", 1);
				// Page 0 means a fresh refresh, so the old entries are dropped before the new page
				// is appended.
				if (_page_index == 0)
					_data.clear();
				JSONArray _array = JsonUtil.get_array(_page, "jobList");
				for (int i = 0; i < _array.length(); i++)
					_data.add(new JobDetail(_array.getJSONObject(i)));
				// The fragment is added on the first successful reply and only refreshed after
				// that; any other id or a failed code check shows the server's msg or the default
				// text.
				if (_fragment == null)
					add_fragment(this, _fragment = new Fragment_job_list_cons(), false);
				else
					_fragment.refresh();
			} else
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses the current _page_index, so callers set it first; the page size comes from
	 * Setting.PAGE_SIZE.
	 */
	private void request() {
		_URL = C.URL_getJobList;
		setUrlParams("userId", _userId);
		setUrlParams("mode", String.valueOf(_mode));
		setUrlParams("pageIndex", String.valueOf(_page_index));
		setUrlParams("pageSize", String.valueOf(Setting.PAGE_SIZE));
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
	}

    /**
     * With pageCount 3 the indices run from 0 to 2: from 0 and 1 it advances and requests, and
     * from 2 it only refreshes the fragment.
     */
    public void onLoad() {
		if (_page_index < _page_count - 1) {
			_page_index++;
			request();
		} else if (_fragment != null)
			_fragment.refresh();
	}

    /**
     * Resetting the index makes the reply clear _data before filling it.
     */
    public void onRefresh() {
		_page_index = 0;
		request();
	}
}
