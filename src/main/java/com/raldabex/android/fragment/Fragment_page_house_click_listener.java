/*
 * A click opens Activity_house_list from the page's parent, which is both the intent's context and
 * the caller that starts it.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_house_list;

/**
 * Click handler that keeps the house page reachable through its fragment field.
 */
class Fragment_page_house_click_listener implements View.OnClickListener {
    final Fragment_page_house fragment;

    static {
        fixHelper.fixfunc(new int[]{245, 1});
    }

    Fragment_page_house_click_listener(Fragment_page_house fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The clicked view is ignored, so every view with this listener opens the same list.
        Fragment_page_house.get_parent(fragment).startActivity(new Intent(Fragment_page_house.get_parent(fragment), Activity_house_list.class));
    }
}
