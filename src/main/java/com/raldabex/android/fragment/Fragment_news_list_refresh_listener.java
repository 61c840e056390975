/*
 * Pull callbacks for the news list: a pull down calls onRefresh() and a pull up calls onLoad() on
 * the Activity_news_list returned by get_instance(), so that instance must exist when the gesture
 * happens.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.activity.Activity_news_list;

class Fragment_news_list_refresh_listener extends RefreshListenerAdapter {
    final Fragment_news_list fragment;

    static {
        fixHelper.fixfunc(new int[]{3397, 3398});
    }

    Fragment_news_list_refresh_listener(Fragment_news_list fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        Activity_news_list.get_instance().onRefresh();
    }

    public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
        Activity_news_list.get_instance().onLoad();
    }
}
