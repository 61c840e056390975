/*
 * Shows the news list held by the current Activity_news_list: the fragment reads that activity's
 * list, hands it to an adapter, and shows the button bar only while the list is empty. Item taps
 * and the pull gestures go to two package-level listener classes, and the pull listener calls the
 * activity. refresh() redraws from the list and stops both the refresh and the load-more
 * indicators.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_news_list;
import com.raldabex.android.adapter.Adapter_news_list;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.NewsInfo;

import java.util.ArrayList;

/**
 * News list screen, showing its host Activity_news_list's data.
 */
public class Fragment_news_list extends DEBUG_Fragment {

    private LinearLayout _body;
    private LinearLayout _buttons;
    private TwinklingRefreshLayout _refreshLayout;
    private ListView _list;

    private Adapter_news_list _adapter;
    private ArrayList<NewsInfo> _data;

    // Binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{7423, 7424, 7425});
    }

    static ArrayList<NewsInfo> get_data(Fragment_news_list fragment) {
        return fragment._data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read first, since the adapter built below and setContent() both use _data.
        _data = Activity_news_list.get_instance().get_data();
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_news_list, container, false);
        _buttons = (LinearLayout) _body.findViewById(R.id.news_buttons);
        _refreshLayout = (TwinklingRefreshLayout) _body.findViewById(R.id.news_refresh);
        _list = (ListView) _body.findViewById(R.id.news_list);
        _adapter = new Adapter_news_list(getActivity(), _data, true);
        _list.setAdapter(_adapter);
        _list.setOnItemClickListener(new Fragment_news_list_item_listener(this));
        _refreshLayout.setOnRefreshListener(new Fragment_news_list_refresh_listener(this));
        setContent();
        return _body;
    }

    @Override
    public void setContent() {
        _adapter.notifyDataSetChanged();
        // With an empty list the button bar is shown; with any item it is GONE and takes no space.
        _buttons.setVisibility(_data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refresh() {
        setContent();
        // Both finish calls run whichever gesture started the reload, so one refresh() stops any
        // indicator that is showing.
        _refreshLayout.finishRefreshing();
        _refreshLayout.finishLoadmore();
    }

}
