package com.raldabex.android.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Dialog click listener tied to an Activity_job_detail_cons.
 */
class Activity_job_detail_cons$3 implements DialogInterface.OnClickListener {
    final Activity_job_detail_cons this$0;

    static {
        // Runs once when the class loads, before any instance exists.
        fixHelper.fixfunc(new int[]{1736, 1});
    }

    Activity_job_detail_cons$3(Activity_job_detail_cons activity_job_detail_cons) {
        super();
        this.this$0 = activity_job_detail_cons;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
