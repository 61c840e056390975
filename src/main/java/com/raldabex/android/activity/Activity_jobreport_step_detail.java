/*
 * Shows one check item of a report process and commits a result for it. onCreate reads
 * jobReportId, processId and stepId and sends them in one GET. handle_string stores the
 * JobReportStepInfo and adds Fragment_jobreport_step_detail. The fragment calls commit_jobreport,
 * which shows a wait indicator and POSTs; every reply closes that indicator, and a successful
 * commit returns RESULT_OK and finishes.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_jobreport_step_detail;
import com.raldabex.android.model.JobReportStepInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Activity_jobreport_step_detail extends DEBUG_Activity
{
	private static Activity_jobreport_step_detail _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{641, 642, 643, 644});
	}

	public static Activity_jobreport_step_detail get_instance() {
		return _instance;
	}
	
	private JobReportStepInfo _data;
	private int _jobReportId;
	private int _processId;
	private int _stepId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		setTitleFragment("检查项", "");
		_jobReportId = getIntent().getIntExtra("jobReportId", 0);
		_processId = getIntent().getIntExtra("processId", 0);
		// Each id is 0 when its extra is missing and is still sent.
		_stepId = getIntent().getIntExtra("stepId", 0);

		_URL = C.URL_getJobReportStep;
		setNeedLogin(true);
		setUrlParams("jobReportId", String.valueOf(_jobReportId));
		setUrlParams("processId", String.valueOf(_processId));
		setUrlParams("stepId", String.valueOf(_stepId));
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
	}
	
	public JobReportStepInfo get_data() {
		return _data;
	}
	
	/**
	 * params and files map straight onto URL parameters and uploaded images, in HashMap order.
	 */
	public void commit_jobreport(HashMap<String, String> params, HashMap<String, String> files) {
		_URL = C.URL_commitJobReport;
		for (Map.Entry<String, String> _e : params.entrySet())
			setUrlParams(_e.getKey(), _e.getValue());
		for (Map.Entry<String, String> _e : files.entrySet())
			setUrlImage(_e.getKey(), _e.getValue());
		// The wait indicator is opened only here; handle_string closes it for every reply.
		show_wait();
		POST(_handler, COMMIT_SUCCESSFUL, COMMIT_FAILED);
	}

	static private final int GET_SUCCESSFUL = 0;
	static private final int GET_FAILED = 1;
	static private final int COMMIT_SUCCESSFUL = 2;
	static private final int COMMIT_FAILED = 3;
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{2639, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			handle_string(msg.what, msg.getData().getString("result"));
		}
	};
	private void handle_string(int id, String msg) {
		handle_msg(this, msg);
		// Closing before parsing makes the indicator go away even when the reply fails the code
		// check or cannot be parsed.
		close_wait();
		try {
			JSONObject _obj = new JSONObject(msg);
			if (!get_code(this, _obj)) {
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				return;
			}
			// GET_FAILED and COMMIT_FAILED have no case and do nothing after the check.
			switch (id) {
				case GET_SUCCESSFUL:
					_data = new JobReportStepInfo(_obj.getJSONObject("data"));
					// Only one GET is made, so the fragment is added once.
					add_fragment(this, new Fragment_jobreport_step_detail(), false);
					break;
				case COMMIT_SUCCESSFUL:
					Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
					// RESULT_OK lets the caller reload after the commit.
					setResult(RESULT_OK);
					finish();
					break;
			}
		} catch (Exception e) {
			// Any exception is logged and reported with the default toast, and the screen stays
			// open.
			e.printStackTrace();
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}

}
