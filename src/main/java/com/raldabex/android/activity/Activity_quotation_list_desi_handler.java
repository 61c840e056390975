package com.raldabex.android.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Takes every reply (the text in msg.obj) to the screen's handle_string; a reply ends the wait.
 */
class Activity_quotation_list_desi_handler extends Handler {
    Activity_quotation_list_desi_handler() {
    }

     @Override
     public void handleMessage(Message msg) {
         Activity_quotation_list_desi.get_instance().close_wait();
         Activity_quotation_list_desi.handle_reply(msg.what, (String) msg.obj);
     }
     static {
        fixHelper.fixfunc(new int[]{6423, 1});
    }
}
