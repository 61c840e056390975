/*
 * Loads the process and tag data for one report, shows Fragment_jobreport_owner_publish over a
 * blank layout, and publishes the filled-in report. onCreate sends the GET. handle_string stores
 * the JobProcessTagInfo in _data and adds the fragment, which reads it through get_data and later
 * calls commit_jobreport with its fields and files. A successful publish returns RESULT_OK and
 * closes the activity.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_jobreport_owner_publish;
import com.raldabex.android.model.JobProcessTagInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_jobreport_owner_publish extends DEBUG_Activity
{
	/**
	 * Set in onCreate to the most recently created instance so other classes can reach it through
	 * get_instance.
	 */
	private static Activity_jobreport_owner_publish _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{918, 919, 920, 921});
	}

	public static Activity_jobreport_owner_publish get_instance() {
		return _instance;
	}
	
	private JobProcessTagInfo _data;
	private int _jobReportId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		// 0 when the intent has no jobReportId; it is still sent as the request parameter.
		_jobReportId = getIntent().getIntExtra("jobReportId", 0);
		setContentView(R.layout.activity_blank);

		// The process and its tags; the id stays among the fields for the commit.
		_URL = C.URL_getJobProcessTag;
		setNeedLogin(true);
		setUrlParams("jobReportId", String.valueOf(_jobReportId));
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
	}
	
	public JobProcessTagInfo get_data() {
		return _data;
	}
	
	/**
	 * Every entry of params becomes a URL parameter and every entry of files goes to setUrlImage.
	 * HashMap order is unspecified, so no parameter can rely on being set before another. The
	 * reply arrives as COMMIT_SUCCESSFUL or COMMIT_FAILED.
	 */
	public void commit_jobreport(HashMap<String, String> params, HashMap<String, String> files) {
		_URL = C.URL_publishJobReport;
		for (Map.Entry<String, String> _param : params.entrySet())
			setUrlParams(_param.getKey(), _param.getValue());
		for (Map.Entry<String, String> _file : files.entrySet())
			setUrlImage(_file.getKey(), _file.getValue());
		POST(_handler, COMMIT_SUCCESSFUL, COMMIT_FAILED);
	}
	
	private void handle_string(int id, String msg) {
		handle_msg(this, msg);
		try {
			JSONObject _obj = new JSONObject(msg);
			// A failed code check shows the server's msg or a default and leaves the screen open.
			if (!get_code(this, _obj)) {
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				return;
			}
			// GET_FAILED and COMMIT_FAILED have no case and do nothing after the check.
			switch (id) {
				case GET_SUCCESSFUL:
					_data = new JobProcessTagInfo(_obj.getJSONObject("data"));
					add_fragment(this, new Fragment_jobreport_owner_publish(), false);
					break;
				case COMMIT_SUCCESSFUL:
					Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
					// RESULT_OK tells the starting screen that a report was published.
					setResult(RESULT_OK);
					finish();
					break;
			}
		} catch (JSONException e) {
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * These ids only need to differ within this class; the handler passes them back as msg.what.
	 */
	static private final int GET_SUCCESSFUL = 0;
	static private final int GET_FAILED = 1;
	static private final int COMMIT_SUCCESSFUL = 2;
	static private final int COMMIT_FAILED = 3;
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{6271, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			handle_string(msg.what, msg.getData().getString("result"));
		}
	};
}
