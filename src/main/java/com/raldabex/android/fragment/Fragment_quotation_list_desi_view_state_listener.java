/*
 * Any click in its dialog posts the shown quota's id and this listener's fixed state code to
 * /quota/set. The post goes through Activity_quotation_list_desi's instance, with SET_SUCCESSFUL
 * as the second argument.
 */
package com.raldabex.android.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_quotation_list_desi;

import java.util.HashMap;

class Fragment_quotation_list_desi_view_state_listener implements DialogInterface.OnClickListener {
    final Fragment_quotation_list_desi_view fragment;
    /**
     * The code is captured at construction, so each dialog's click handler sees the value it was
     * created with.
     */
    private final int _code;

    static {
        fixHelper.fixfunc(new int[]{2163, 1});
    }

    Fragment_quotation_list_desi_view_state_listener(Fragment_quotation_list_desi_view fragment, int code) {
        super();
        this.fragment = fragment;
        this._code = code;
    }

    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> _params = new HashMap<String, String>();
        // The quota is read from the fragment when the button is clicked, so the id belongs to the
        // quota shown at that moment.
        _params.put("id", Fragment_quotation_list_desi_view.get_quota(fragment).get_id());
        // The state sent is the code given to the constructor, not which: a listener built with
        // code 3 posts state "3" whichever button is pressed.
        _params.put("state", String.valueOf(_code));
        Activity_quotation_list_desi.get_instance().request_post_2("/quota/set", Activity_quotation_list_desi.SET_SUCCESSFUL, _params);
    }
}
