package com.raldabex.android.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Takes every reply (the text in the result bundle) to the screen's handle_string; a reply ends the wait.
 */
class Activity_setinfo_jianli_handler extends Handler {
    Activity_setinfo_jianli_handler() {
    }

     @Override
     public void handleMessage(Message msg) {
         Activity_setinfo_jianli.get_instance().close_wait();
         Activity_setinfo_jianli.handle_reply(msg.what, msg.getData().getString("result"));
     }
     static {
        fixHelper.fixfunc(new int[]{1289, 1});
    }
}
