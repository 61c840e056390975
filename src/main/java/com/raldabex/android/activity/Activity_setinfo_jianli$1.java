package com.raldabex.android.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler whose handleMessage is supplied natively through fixHelper.
 */
class Activity_setinfo_jianli$1 extends Handler {
    Activity_setinfo_jianli$1() {
    }

     @Override
     public void handleMessage(Message msg) {
         Activity_setinfo_jianli.access$0().close_wait();
         Activity_setinfo_jianli.access$1(msg.what, msg.getData().getString("result"));
     }
     static {
        fixHelper.fixfunc(new int[]{1289, 1});
    }
}
