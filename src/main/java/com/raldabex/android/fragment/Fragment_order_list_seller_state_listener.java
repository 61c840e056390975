package com.raldabex.android.fragment;

import android.content.DialogInterface;

import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;

/**
 * Dialog listener that also captures the caller's tag array.
 */
class Fragment_order_list_seller_state_listener implements DialogInterface.OnClickListener { 
    final Fragment_order_list_seller this$0;
    private final String[] val$_tags;

    static {
        fixHelper.fixfunc(new int[]{3811, 1});
    }
    
    /**
     * Stores the array reference, not a copy, so later writes to that array are seen in onClick.
     */
    Fragment_order_list_seller_state_listener(Fragment_order_list_seller fragment, String[] tags) {
        this$0 = fragment;
        val$_tags = tags;
    }

    public void onClick(DialogInterface dialog, int id) {
        ((TextView) this$0.getView().findViewById(R.id.order_state)).setText(val$_tags[id]);
        this$0.refresh();
    }
}
