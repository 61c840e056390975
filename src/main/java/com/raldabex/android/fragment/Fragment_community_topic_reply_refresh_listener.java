/*
 * Pull-down refresh on a topic reply page is handed to the reply activity's current instance, and
 * the spinner is closed straight away.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.activity.Activity_community_topic_reply;

/**
 * Keeps the fragment reachable; only pull-down refresh is handled, and load-more keeps the
 * adapter's empty default.
 */
class Fragment_community_topic_reply_refresh_listener extends RefreshListenerAdapter {
    final Fragment_community_topic_reply fragment;

    static {
        fixHelper.fixfunc(new int[]{6613, 1});
    }

    Fragment_community_topic_reply_refresh_listener(Fragment_community_topic_reply fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        Activity_community_topic_reply.get_instance().onRefresh();
        // finishRefreshing runs as soon as the activity's onRefresh returns, so the spinner closes
        // whether or not the reload has finished.
        refreshLayout.finishRefreshing();
    }
}
