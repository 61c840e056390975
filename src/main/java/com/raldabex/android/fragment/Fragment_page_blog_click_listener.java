/*
 * Opens Activity_community_topic_list when the view it is attached to is clicked. The clicked view
 * is ignored, so every view with this listener opens the same list.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_list;

/**
 * Click handler that keeps the blog page reachable through its fragment field.
 */
class Fragment_page_blog_click_listener implements View.OnClickListener {
    final Fragment_page_blog fragment;

    static {
        fixHelper.fixfunc(new int[]{303, 1});
    }

    Fragment_page_blog_click_listener(Fragment_page_blog fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), Activity_community_topic_list.class));
    }
}
