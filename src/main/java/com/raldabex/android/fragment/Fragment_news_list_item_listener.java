package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.model.NewsInfo;

/**
 * Item-click listener for the news list fragment. It keeps that fragment reachable through its fragment field
 * for as long as the listener is referenced.
 */
class Fragment_news_list_item_listener implements AdapterView.OnItemClickListener {
    final Fragment_news_list fragment;

    static {
        fixHelper.fixfunc(new int[]{3425, 1});
    }

    /**
     * The fragment is stored here before any click can reach onItemClick.
     */
    Fragment_news_list_item_listener(Fragment_news_list fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        NewsInfo _news = Fragment_news_list.get_data(fragment).get(pos);
        Intent _intent = new Intent(fragment.getActivity(), Activity_webview.class);
        _intent.putExtra("url", _news.get_url());
        _intent.putExtra("have_title", true);
        _intent.putExtra("title", _news.get_conttitle());
        fragment.startActivity(_intent);
    }
}
