/*
 * Lists ConsInfo items in a FreshListView, using the list object held by the host
 * Activity_find_cons as the adapter's data, so the host can change items and call refresh to
 * redraw. The host also receives the list's update events and the commit button's clicks. A
 * separate listener handles item taps and reads the list through get_data.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_find_cons;
import com.raldabex.android.adapter.Adapter_find_cons;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.ConsInfo;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;

public class Fragment_find_cons extends DEBUG_Fragment {
    public FreshListView fresh_view;
    /**
     * Has no initializer, so it is null until assigned; get_data can return null.
     */
    private ArrayList<ConsInfo> _data;
    private BaseAdapter _adapter;
    private Button _button_commit;
    private LinearLayout _body;

    static {
        fixHelper.fixfunc(new int[]{6193, 6194, 6195});
    }

    /**
     * Gives Fragment_find_cons_item_click_listener the same list the adapter shows.
     */
    static ArrayList<ConsInfo> get_data(Fragment_find_cons fragment) {
        return fragment._data;
    }

    @Override
    public void setContent() {
        _adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is read before the adapter is built. The host and the adapter share this one
        // list, so the host's changes show after notifyDataSetChanged.
        _data = Activity_find_cons.get_instance().get_data();
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_find_list, container, false);
        fresh_view = (FreshListView) _body.findViewById(R.id.find_list);
        _button_commit = (Button) _body.findViewById(R.id.find_button_commit);
        _adapter = new Adapter_find_cons(getActivity(), _data);
        fresh_view.setAdapter(_adapter);
        // The host itself is the update listener, so refresh and load-more requests from the list
        // go to it.
        fresh_view.setOnUpdateListener(Activity_find_cons.get_instance());
        fresh_view.setOnItemClickListener(new Fragment_find_cons_item_click_listener(this));
        _button_commit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity_find_cons.get_instance().menu_click();
            }
        });
        return _body;
    }

    /**
     * Redraws the list, then ends both the refresh and the load-more indicators, whichever was
     * running.
     */
    public void refresh() {
        setContent();
        fresh_view.onRefreshComplete();
        fresh_view.onLoadMoreComplete();
    }

}
