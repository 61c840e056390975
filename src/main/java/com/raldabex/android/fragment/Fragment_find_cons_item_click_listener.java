package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_home_cons;
import com.raldabex.android.model.ConsInfo;

class Fragment_find_cons_item_click_listener implements AdapterView.OnItemClickListener {
    final Fragment_find_cons this$0;

    static {
        fixHelper.fixfunc(new int[]{1326, 1});
    }

    Fragment_find_cons_item_click_listener(Fragment_find_cons paramFragment_find_cons) {
        this$0 = paramFragment_find_cons;
    }

    /**
     * paramInt is the row position in the adapter view; paramLong is that row's id.
     */
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent _intent = new Intent(this$0.getActivity(), Activity_home_cons.class);
        _intent.putExtra("userId", ((ConsInfo) Fragment_find_cons.access$0(this$0).get(paramInt)).get_userId());
        this$0.startActivity(_intent);
    }
}
