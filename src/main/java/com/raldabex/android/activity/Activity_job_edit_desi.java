/*
 * Creates or edits a design job. In add mode onCreate adds Fragment_job_edit_desi at once with no
 * job data. In any other mode it first fetches the job, and handle_string adds the fragment only
 * after storing the job in _data. The fragment reads the state through get_data, get_mode and
 * is_isRaldabex and passes its fields to commit, which posts them to the save endpoint with type
 * desi; a successful save returns RESULT_OK and closes the screen.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.fragment.Fragment_job_edit_desi;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import java.util.Iterator;

import org.json.JSONException;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.model.JobDetail;

import org.json.JSONObject;

public class Activity_job_edit_desi extends DEBUG_Activity 
{
	public static final String MODE_ADD = "add";
	public static final String MODE_EDIT = "edit";
	
	/**
	 * Set in onCreate to the most recently created instance so other classes can reach it through
	 * get_instance.
	 */
	private static Activity_job_edit_desi _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{956, 957, 958, 959, 960, 961});
	}
	
	public static Activity_job_edit_desi get_instance() {
		return _instance;
	}
	private JobDetail _data;
	private String _jobId;
	private String _mode;
	/**
	 * Starts from the intent extra, defaulting to false; once a job is fetched it is replaced by
	 * that job's own flag.
	 */
	private boolean _isRaldabex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		_mode = getIntent().hasExtra("mode") ? getIntent().getStringExtra("mode") : MODE_ADD;
		// Null when the extra is absent; commit sends it only in edit mode.
		_jobId = getIntent().getStringExtra("job_id");
		_isRaldabex = getIntent().getBooleanExtra("isRaldabex", false);
		setTitleFragment(MODE_ADD.equals(_mode) ? "新建项目" : "编辑项目", "");
		if (MODE_ADD.equals(_mode)) {
			add_fragment(this, new Fragment_job_edit_desi(), false);
			return;
		}
		_URL = C.URL_getJobDetail;
		setUrlParams("userId", UserManager.get_user_info().get_id());
		setUrlParams("jobId", _jobId);
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
	}
	
	/**
	 * Saves the fields of body, as a new job in MODE_ADD, else over the job _jobId.
	 */
	public void commit(JSONObject body) {
		_URL = C.URL_saveJob;
		setUrlParams("type", "desi");
		// jobId is sent only when _mode is exactly MODE_EDIT; for every other mode it is the empty
		// string.
		setUrlParams("jobId", MODE_EDIT.equals(_mode) ? _jobId : "");
		setUrlParams("isRaldabex", String.valueOf(_isRaldabex));
		// Each key of body becomes one parameter through optString, so non-string values are sent
		// as text: {"area": 120} gives area=120.
		for (Iterator<String> _keys = body.keys(); _keys.hasNext(); ) {
			String _key = _keys.next();
			setUrlParams(_key, body.optString(_key));
		}
		POST(_handler, COMMIT_SUCCESSFUL, COMMIT_FAILED);
	}
	
	public JobDetail get_data() {
		return _data;
	}
	
	public boolean is_isRaldabex() {
		return _isRaldabex;
	}
	
	public String get_mode() {
		return _mode;
	}
	
	static private final int COMMIT_FAILED = 0;
	static private final int COMMIT_SUCCESSFUL = 1;
	static private final int GET_FAILED = 2;
	static private final int GET_SUCCESSFUL = 3;
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{6626, 1});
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
			// A failed code check shows the server's msg or a default. Past the check only
			// GET_SUCCESSFUL and COMMIT_SUCCESSFUL act, and other ids are ignored. Only
			// JSONException is caught here.
			if (!get_code(this, _obj))
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
			else if (id == GET_SUCCESSFUL) {
				_data = new JobDetail(_obj.getJSONObject("data"));
				_isRaldabex = _data.is_isRaldabex();
				// The fragment is added only now, so in edit mode it always finds _data filled.
				add_fragment(this, new Fragment_job_edit_desi(), false);
			} else if (id == COMMIT_SUCCESSFUL) {
				Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
				// RESULT_OK tells the screen that started this one that a save happened.
				setResult(RESULT_OK);
				finish();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}
}
