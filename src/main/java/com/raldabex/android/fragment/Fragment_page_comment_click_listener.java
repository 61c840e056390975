package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_comment_list;

/**
 * Click handler that keeps the comment page reachable through this$0.
 */
class Fragment_page_comment_click_listener implements View.OnClickListener {
    final Fragment_page_comment this$0;

    static {
        fixHelper.fixfunc(new int[]{2114, 1});
    }

    Fragment_page_comment_click_listener(Fragment_page_comment fragment) {
        this$0 = fragment;
    }

    public void onClick(View v) {
        Intent _intent = new Intent(Fragment_page_comment.access$0(this$0), Activity_comment_list.class);
        _intent.putExtra("userId", Fragment_page_comment.access$3(this$0));
        _intent.putExtra("userType", Fragment_page_comment.access$2(this$0));
        Fragment_page_comment.access$0(this$0).startActivity(_intent);
    }
}
