/*
 * Passes the pull-to-refresh and load-more gestures of the read-only detail fragment's
 * TwinklingRefreshLayout to the Activity_job_detail_desi singleton.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_job_detail_desi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class Fragment_job_detail_desi_view_RefreshListener extends RefreshListenerAdapter
{
    final Fragment_job_detail_desi_view _fragment;

    // binds the native method implementations
    static
    {
        fixHelper.fixfunc(new int[]{5530, 5531});
    }

    Fragment_job_detail_desi_view_RefreshListener(Fragment_job_detail_desi_view p_fragment)
    {
        _fragment = p_fragment;
    }

    public void onRefresh(TwinklingRefreshLayout p_layout)
    {
        Activity_job_detail_desi.get_instance().onRefresh();
    }

    public void onLoadMore(TwinklingRefreshLayout p_layout)
    {
        Activity_job_detail_desi.get_instance().onLoad();
        // The load-more indicator is closed immediately; the pull indicator stays open until the
        // fragment's refresh closes it.
        p_layout.finishLoadmore();
    }
}
