/*
 * A tap on a house row opens Activity_house_edit in edit mode for that house, started through the
 * page's parent.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_house_edit;

/**
 * Item-click listener for the house list. It holds the page through its fragment field.
 */
class Fragment_page_house_item_listener implements AdapterView.OnItemClickListener {
    final Fragment_page_house fragment;

    static {
        fixHelper.fixfunc(new int[]{310, 1});
    }

    Fragment_page_house_item_listener(Fragment_page_house fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        Intent _intent = new Intent(Fragment_page_house.get_parent(fragment), Activity_house_edit.class);
        // edit_type is set to the literal "edit". house_id is read from the page's adapter at pos,
        // so it is the id of the row that was tapped.
        _intent.putExtra("edit_type", "edit");
        _intent.putExtra("house_id", Fragment_page_house.get_adapter(fragment).get_item(pos).get_houseId());
        Fragment_page_house.get_parent(fragment).startActivity(_intent);
    }
}
