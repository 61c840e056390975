/*
 * A tap on a comment row opens Activity_comment_detail for that comment, started through the
 * page's parent rather than the fragment.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_comment_detail;

/**
 * Item-click listener for the comment list. It holds the page through its fragment field.
 */
class Fragment_page_comment_item_listener implements AdapterView.OnItemClickListener {
    final Fragment_page_comment fragment;

    static {
        fixHelper.fixfunc(new int[]{2141, 1});
    }

    Fragment_page_comment_item_listener(Fragment_page_comment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        Intent _intent = new Intent(Fragment_page_comment.get_parent(fragment), Activity_comment_detail.class);
        // pos indexes the comment list inside the page's data directly, so that list must follow
        // the row order: pos 0 sends the first comment's commentId.
        _intent.putExtra("commentId", Fragment_page_comment.get_data(fragment).get_commentlist().get(pos).get_commentId());
        Fragment_page_comment.get_parent(fragment).startActivity(_intent);
    }
}
