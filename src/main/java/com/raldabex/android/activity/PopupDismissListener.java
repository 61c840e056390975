/*
 * Clears the selected state of the title menu button whenever the job detail popup closes, whether
 * by a row click or by the menu toggle.
 */
package com.raldabex.android.activity;

import android.widget.PopupWindow;

import com.ali.fixHelper;

class PopupDismissListener
	implements PopupWindow.OnDismissListener
{
	final Activity_job_detail_desi activity;

	static {
		fixHelper.fixfunc(new int[]{4330, 1});
	}
	
	PopupDismissListener(Activity_job_detail_desi activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.set_menu_selected(false);
	}

}
