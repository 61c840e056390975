/*
 * Passes pull-to-refresh and pull-to-load-more on the topic detail list to the host activity's
 * onRefresh and onLoadMore.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.activity.Activity_community_topic_detail;

class Fragment_community_topic_detail_refresh_listener extends RefreshListenerAdapter {
    final Fragment_community_topic_detail fragment;

    static {
        fixHelper.fixfunc(new int[]{6714, 6715});
    }

    Fragment_community_topic_detail_refresh_listener(Fragment_community_topic_detail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        Activity_community_topic_detail.get_instance().onRefresh();
        // The indicator closes as soon as the host call returns, not when new data arrives.
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        Activity_community_topic_detail.get_instance().onLoadMore();
        refreshLayout.finishLoadmore();
    }
}
