package com.raldabex.android.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_edit;

class Fragment_community_topic_edit_type_listener implements DialogInterface.OnClickListener {
    final Fragment_community_topic_edit fragment;

    static {
        fixHelper.fixfunc(new int[]{4467, 1});
    }

    Fragment_community_topic_edit_type_listener(Fragment_community_topic_edit fragment) {
        this.fragment = fragment;
    }

    /**
     * which is the clicked item's index or a DialogInterface button constant, depending on how
     * the dialog was built.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment_community_topic_edit.get_text_type(fragment).setText(Fragment_community_topic_edit.get_types(fragment)[which]);
        Activity_community_topic_edit.get_instance().get_data().categoryid = which + 1;
    }
}
