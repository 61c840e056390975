/*
 * Handles a pick in the seller order state dialog. id is the tapped item's index into _tags, which
 * must be the same array given to setItems. That label becomes the state button's text, and
 * refresh() sends it as the filter.
 */
package com.raldabex.android.fragment;

import android.content.DialogInterface;

import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;

class Fragment_order_list_seller_state_listener implements DialogInterface.OnClickListener { 
    final Fragment_order_list_seller fragment;
    private final String[] _tags;

    static {
        fixHelper.fixfunc(new int[]{3811, 1});
    }
    
    Fragment_order_list_seller_state_listener(Fragment_order_list_seller fragment, String[] tags) {
        this.fragment = fragment;
        _tags = tags;
    }

    public void onClick(DialogInterface dialog, int id) {
        ((TextView) fragment.getView().findViewById(R.id.order_state)).setText(_tags[id]);
        fragment.refresh();
    }
}
