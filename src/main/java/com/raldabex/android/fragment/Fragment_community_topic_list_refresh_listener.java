/*
 * Pull-down refresh on a topic list page reloads the WebView paired with the layout that fired,
 * reusing that WebView's current URL and the shared request headers.
 */
package com.raldabex.android.fragment;

import android.webkit.WebView;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Keeps the fragment reachable; only pull-down refresh is handled, and load-more keeps the
 * adapter's empty default.
 */
class Fragment_community_topic_list_refresh_listener extends RefreshListenerAdapter {
    final Fragment_community_topic_list fragment;

    static {
        fixHelper.fixfunc(new int[]{2234, 1});
    }

    Fragment_community_topic_list_refresh_listener(Fragment_community_topic_list fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        // The refresh layouts list and the webviews list are parallel, so the layout at index 2
        // picks the WebView at index 2.
        int _index = Fragment_community_topic_list.get_refreshLayouts(fragment).indexOf(refreshLayout);
        WebView _webview = Fragment_community_topic_list.get_webviews(fragment).get(_index);
        _webview.loadUrl(_webview.getUrl(), Fragment_community_list.headers());
        // loadUrl only starts the load, so the spinner closes before the page has finished
        // loading.
        refreshLayout.finishRefreshing();
    }
}
