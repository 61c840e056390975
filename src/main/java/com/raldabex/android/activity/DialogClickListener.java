/*
 * Handles the confirmation dialog of Activity_job_detail_desi: on the positive button it posts a
 * stage-state change for the activity's job, and the reply reloads the job there.
 */
package com.raldabex.android.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.UserManager;

class DialogClickListener
	implements DialogInterface.OnClickListener
{
	final Activity_job_detail_desi activity;

	static {
		fixHelper.fixfunc(new int[]{4302, 1});
	}
	
	DialogClickListener(Activity_job_detail_desi activity) {
		this.activity = activity;
	}
	
	/**
	 * which is the clicked button or item, for example DialogInterface.BUTTON_POSITIVE, which is -1.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE)
			return;
		// Uses the static bridges because _jobId and _handler are private; the LOAD_SUCCESSFUL
		// reply makes handle_string call onRefresh.
		activity.setUrlParams("userId", UserManager.get_user_info().get_token());
		activity.setUrlParams("jobId", Activity_job_detail_desi.get_jobId(activity));
		activity._URL = C.URL_setStageState;
		activity.POST(Activity_job_detail_desi.get_handler(activity), Activity_job_detail_desi.LOAD_SUCCESSFUL, Activity_job_detail_desi.LOAD_FAILED);
	}
}
