/*
 * A tap on a blog row opens Activity_community_topic_detail for that blog. The row's item is read
 * straight from the adapter at the tapped position.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_detail;
import com.raldabex.android.model.Home_blog;

/**
 * Item-click listener for the blog list. It holds the page through its fragment field.
 */
class Fragment_page_blog_item_listener implements AdapterView.OnItemClickListener {
    final Fragment_page_blog fragment;

    static {
        fixHelper.fixfunc(new int[]{430, 1});
    }

    Fragment_page_blog_item_listener(Fragment_page_blog fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        Intent _intent = new Intent(fragment.getActivity(), Activity_community_topic_detail.class);
        // The blog id is a string, but topicId is sent as an int, so the id must hold a decimal
        // integer: "42" sends 42, and a non-numeric id makes Integer.parseInt throw.
        _intent.putExtra("topicId", Integer.parseInt(((Home_blog) adapter.getItemAtPosition(pos)).get_blogId()));
        fragment.startActivity(_intent);
    }
}
