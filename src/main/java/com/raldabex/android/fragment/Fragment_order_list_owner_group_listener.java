/*
 * Group click handler for the owner's order list. Returning true consumes the click, so tapping an
 * expanded house does nothing and the group stays open. A collapsed group returns false and is
 * expanded as usual.
 */
package com.raldabex.android.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;

class Fragment_order_list_owner_group_listener implements ExpandableListView.OnGroupClickListener {

    final Fragment_order_list_owner fragment;

    static {
        fixHelper.fixfunc(new int[]{6618, 1});
    }

    Fragment_order_list_owner_group_listener(Fragment_order_list_owner fragment) {
        this.fragment = fragment;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A house's orders stay open: only a closed group takes the click.
        return parent.isGroupExpanded(groupPosition);
    }
}
