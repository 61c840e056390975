/*
 * A group-click listener for the reply list. Returning true from onGroupClick marks each tap as
 * handled, so the list does not expand or collapse the group.
 */
package com.raldabex.android.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;

class Fragment_community_topic_reply_group_click_listener implements ExpandableListView.OnGroupClickListener {
    final Fragment_community_topic_reply fragment;

    static {
        fixHelper.fixfunc(new int[]{6495, 1});
    }

    Fragment_community_topic_reply_group_click_listener(Fragment_community_topic_reply fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
