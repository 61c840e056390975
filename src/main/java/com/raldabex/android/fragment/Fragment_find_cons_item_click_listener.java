/*
 * A tap on a row of the fragment's list opens Activity_home_cons for that row, passing the row's
 * user id under the userId extra.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_home_cons;

class Fragment_find_cons_item_click_listener implements AdapterView.OnItemClickListener {
    final Fragment_find_cons fragment;

    static {
        fixHelper.fixfunc(new int[]{1326, 1});
    }

    Fragment_find_cons_item_click_listener(Fragment_find_cons fragment) {
        this.fragment = fragment;
    }

    /**
     * position is the row position in the adapter view; id is that row's id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent _intent = new Intent(fragment.getActivity(), Activity_home_cons.class);
        // position indexes the fragment's data list directly, so that list must follow the
        // adapter's row order: row 0 sends the first item's id.
        _intent.putExtra("userId", Fragment_find_cons.get_data(fragment).get(position).get_userId());
        fragment.startActivity(_intent);
    }
}
