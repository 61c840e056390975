/*
 * Shows one process of a report, picked by jobReportId and processId from the intent. onCreate
 * calls pull_data, whose GET reply comes through _handler into handle_string. That method stores a
 * JobReportProcessInfo in _data, adds Fragment_jobreport_process_detail the first time and
 * refreshes it on later replies. pull_data is public, so the process can be fetched again while
 * the screen is open.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_jobreport_process_detail;
import com.raldabex.android.model.JobReportProcessInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

public class Activity_jobreport_process_detail extends DEBUG_Activity
{
	private static Activity_jobreport_process_detail _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{5016, 5017, 5018, 5019});
	}
	
	public static Activity_jobreport_process_detail get_instance() {
		return _instance;
	}
	
	private JobReportProcessInfo _data;
	private Fragment_jobreport_process_detail _fragment;
	
	private int _jobReportId;
	private int _processId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		setTitleFragment("工序详情", "");
		// Each id is 0 when its extra is missing and is still sent.
		_jobReportId = getIntent().getIntExtra("jobReportId", 0);
		_processId = getIntent().getIntExtra("processId", 0);
		pull_data();
	}
	
	public void pull_data() {
		_URL = C.URL_getJobReportProcess;
		setNeedLogin(true);
		setUrlParams("jobReportId", String.valueOf(_jobReportId));
		setUrlParams("processId", String.valueOf(_processId));
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
	}
	
	public JobReportProcessInfo get_data() {
		return _data;
	}
	
	private void handle_string(int id, String msg) {
		handle_msg(this, msg);
		try {
			JSONObject _obj = new JSONObject(msg);
			// A failed code check shows the server's msg or a default and leaves _data unchanged.
			if (!get_code(this, _obj)) {
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				return;
			}
			if (id == GET_SUCCESSFUL) {
				_data = new JobReportProcessInfo(_obj.getJSONObject("data"));
				// Keeping the fragment reference lets a later pull_data refresh the screen instead
				// of stacking a second fragment.
				if (_fragment == null)
					add_fragment(this, _fragment = new Fragment_jobreport_process_detail(), false);
				else
					_fragment.refresh();
			}
		} catch (Exception e) {
			// Any exception, including a missing data object, is logged and reported with the
			// default toast.
			e.printStackTrace();
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * These ids only need to differ within this class; the handler passes them back as msg.what.
	 */
	static private final int GET_SUCCESSFUL = 0;
	static private final int GET_FAILED = 1;
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{6537, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			handle_string(msg.what, msg.getData().getString("result"));
		}
	};
}
