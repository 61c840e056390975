package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_list;

/**
 * Click handler that keeps the blog page reachable through this$0.
 */
class Fragment_page_blog_click_listener implements View.OnClickListener {
    final Fragment_page_blog this$0;

    static {
        fixHelper.fixfunc(new int[]{303, 1});
    }

    Fragment_page_blog_click_listener(Fragment_page_blog fragment) {
        this$0 = fragment;
    }

    public void onClick(View v) {
        this$0.startActivity(new Intent(this$0.getActivity(), Activity_community_topic_list.class));
    }
}
