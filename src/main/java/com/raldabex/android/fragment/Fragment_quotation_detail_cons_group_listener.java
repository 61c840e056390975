/*
 * Handles taps on group headers in the package detail's list. In view mode it returns false, so
 * the list only opens and closes groups. Otherwise it copies the detail fragment's arguments, adds
 * the tapped group's SPACETYPE name as "space", and opens a change form chosen by the package's
 * ROOMTYPE. The switch goes through roomtype_case_table: HYDROPOWER maps to case 6 and gets
 * Fragment_quotation_change_cons, and every other type gets Fragment_quotation_change.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.CommonUtil;

class Fragment_quotation_detail_cons_group_listener implements ExpandableListView.OnGroupClickListener {
    /**
     * The detail fragment whose arguments are copied and whose activity hosts the change form.
     */
    final Fragment_quotation_detail_cons fragment;

    static {
        fixHelper.fixfunc(new int[]{589, 1});
    }

    Fragment_quotation_detail_cons_group_listener(Fragment_quotation_detail_cons fragment) {
        this.fragment = fragment;
    }

    /**
     * On a bill being edited, a space opens its change form (hydropower's own one); on a bill
     * viewed, groups just open and close.
     */
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (Activity_quotation_list_cons.get_type().equals("view"))
            return false;
        // Copied so the detail fragment's own arguments stay unchanged when "space" is added.
        Bundle _args = new Bundle(fragment.getArguments());
        // The adapter's groups are taken to be SPACETYPE values, and each is passed on by its
        // name.
        _args.putString("space", ((CommonUtil.SPACETYPE) parent.getExpandableListAdapter().getGroup(groupPosition)).name());
        DEBUG_Fragment _change;
        // valueOf throws IllegalArgumentException if "type" is not a ROOMTYPE name.
        switch (Fragment_quotation_detail_cons.roomtype_case_table()[
                CommonUtil.ROOMTYPE.valueOf(_args.getString("type")).ordinal()]) {
            case 6:
                _change = new Fragment_quotation_change_cons();
                break;
            default:
                _change = new Fragment_quotation_change();
        }
        _change.setArguments(_args);
        DEBUG_Activity.add_fragment(fragment.getActivity(), _change, true);
        // true consumes the click, so the group does not also open or close.
        return true;
    }
}
