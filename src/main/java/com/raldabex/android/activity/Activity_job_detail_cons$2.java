package com.raldabex.android.activity;

import android.widget.PopupWindow;

import com.ali.fixHelper;

/**
 * Dismiss listener tied to an Activity_job_detail_cons.
 */
class Activity_job_detail_cons$2 implements PopupWindow.OnDismissListener {
    final Activity_job_detail_cons this$0;

    static {
        // Runs once when the class loads, before any instance exists.
        fixHelper.fixfunc(new int[]{1735, 1});
    }

    Activity_job_detail_cons$2(Activity_job_detail_cons activity_job_detail_cons) {
        super();
        this.this$0 = activity_job_detail_cons;
    }

    @Override
    public void onDismiss() {
        this$0.set_menu_selected(false);
    }
}
