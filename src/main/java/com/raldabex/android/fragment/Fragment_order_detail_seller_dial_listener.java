/*
 * Dial button for the seller's order detail: at click time it reads the owner's number from the
 * fragment's order_owner_phone view and opens the dialer with a tel: URI. The dialer only fills in
 * the number and leaves placing the call to the user. The fragment's view must exist when the
 * button is pressed.
 */
package com.raldabex.android.fragment;

import android.content.DialogInterface;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;

/**
 * Dialog button listener that keeps the seller detail fragment through its fragment field.
 */
class Fragment_order_detail_seller_dial_listener implements DialogInterface.OnClickListener { 
    final Fragment_order_detail_seller fragment;

    static {
        fixHelper.fixfunc(new int[]{4441, 1});
    }
    
    Fragment_order_detail_seller_dial_listener(Fragment_order_detail_seller fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        CharSequence _phone = ((TextView) fragment.getView().findViewById(R.id.order_owner_phone)).getText();
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _phone)));
    }
}
