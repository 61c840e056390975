/*
 * Shows one report fetched by its id. onCreate reads jobReportId and calls pull_data, whose GET
 * reply comes through _handler into handle_string. That method stores a JobReportInfo in _data,
 * adds Fragment_jobreport_detail_sup the first time and refreshes it on later replies. pull_data
 * is public, so the report can be fetched again while the screen is open.
 */
package com.raldabex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_jobreport_detail_sup;
import com.raldabex.android.model.JobReportInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

public class Activity_jobreport_detail_sup extends DEBUG_Activity
{
	private static Activity_jobreport_detail_sup _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{3347, 3348, 3349, 3350});
	}
	
	public static Activity_jobreport_detail_sup get_instance() {
		return _instance;
	}
	
	private JobReportInfo _data;
	private Fragment_jobreport_detail_sup _fragment;
	
	/**
	 * 0 when the intent has no jobReportId; it is still sent as the request parameter.
	 */
	private int _jobReportId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		setTitleFragment("监理报告", "");
		_jobReportId = getIntent().getIntExtra("jobReportId", 0);
		pull_data();
	}
	
	public JobReportInfo get_data() {
		return _data;
	}
	
	public void pull_data() {
		_URL = C.URL_getJobReport;
		setNeedLogin(true);
		setUrlParams("jobReportId", String.valueOf(_jobReportId));
		GET(_handler, GET_SUCCESSFUL, GET_FAILED);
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
				_data = new JobReportInfo(_obj.getJSONObject("data"));
				// Keeping the fragment reference lets a later pull_data refresh the screen instead
				// of stacking a second fragment.
				if (_fragment == null)
					add_fragment(this, _fragment = new Fragment_jobreport_detail_sup(), false);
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
			fixHelper.fixfunc(new int[]{517, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			handle_string(msg.what, msg.getData().getString("result"));
		}
	};
}
