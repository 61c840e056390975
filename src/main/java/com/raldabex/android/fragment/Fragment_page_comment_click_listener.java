/*
 * A click opens Activity_comment_list for the user whose comments the page shows, passing that
 * user's id and type.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_comment_list;

/**
 * Click handler that keeps the comment page reachable through its fragment field.
 */
class Fragment_page_comment_click_listener implements View.OnClickListener {
    final Fragment_page_comment fragment;

    static {
        fixHelper.fixfunc(new int[]{2114, 1});
    }

    Fragment_page_comment_click_listener(Fragment_page_comment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The intent's context and the caller of startActivity are the page's parent, not the
        // fragment. Both extras come from the page's stored userId and userType.
        Intent _intent = new Intent(Fragment_page_comment.get_parent(fragment), Activity_comment_list.class);
        _intent.putExtra("userId", Fragment_page_comment.get_userId(fragment));
        _intent.putExtra("userType", Fragment_page_comment.get_userType(fragment));
        Fragment_page_comment.get_parent(fragment).startActivity(_intent);
    }
}
