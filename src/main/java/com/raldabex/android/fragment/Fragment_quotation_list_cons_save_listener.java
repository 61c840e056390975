/*
 * Any click in the dialog it is attached to posts the quotation's id, its current discount and its
 * note to /quotation/cons/save. The post goes through Activity_quotation_list_cons's instance,
 * with SAVE_SUCCESSFUL as the second argument. The button index is not checked.
 */
package com.raldabex.android.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_quotation_list_cons;

import java.util.HashMap;

/**
 * Dialog button listener bound to one fragment instance, which it holds for its whole lifetime.
 */
class Fragment_quotation_list_cons_save_listener implements DialogInterface.OnClickListener {
    final Fragment_quotation_list_cons fragment;

    static {
        fixHelper.fixfunc(new int[]{7701, 1});
    }

    Fragment_quotation_list_cons_save_listener(Fragment_quotation_list_cons fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> _params = new HashMap<String, String>();
        // All three values are read when the button is clicked, not when the dialog is built, so
        // discount or note changes made before the click are the ones sent.
        _params.put("quotationId", Fragment_quotation_list_cons.get_data(fragment).get_quotationId());
        // The map holds only strings, so the discount is turned into text with String.valueOf.
        _params.put("discount", String.valueOf(Fragment_quotation_list_cons.get_dis(fragment)));
        _params.put("note", Fragment_quotation_list_cons.get_info(fragment).getText());
        Activity_quotation_list_cons.get_instance().request_post_2("/quotation/cons/save", Activity_quotation_list_cons.SAVE_SUCCESSFUL, _params);
    }
}
