/*
 * Passes the pull and load-more gestures of the job list's TwinklingRefreshLayout to the
 * Activity_job_list_desi singleton.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_job_list_desi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class Fragment_job_list_desi_RefreshListener extends RefreshListenerAdapter
{
    final Fragment_job_list_desi _fragment;

    // binds the native method implementations
    static
    {
        fixHelper.fixfunc(new int[]{1022, 1023});
    }

    Fragment_job_list_desi_RefreshListener(Fragment_job_list_desi p_fragment)
    {
        _fragment = p_fragment;
    }

    public void onRefresh(TwinklingRefreshLayout p_layout)
    {
        Activity_job_list_desi.get_instance().onRefresh();
    }

    public void onLoadMore(TwinklingRefreshLayout p_layout)
    {
        // Leaves the load-more indicator open; the fragment's refresh closes it with the pull
        // indicator.
        Activity_job_list_desi.get_instance().onLoad();
    }
}
