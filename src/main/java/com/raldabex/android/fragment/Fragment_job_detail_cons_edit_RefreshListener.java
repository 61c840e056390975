/*
 * Forwards the pull-to-refresh and load-more gestures of the photo-editing fragment's
 * TwinklingRefreshLayout to the Activity_job_detail_cons singleton.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_job_detail_cons;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class Fragment_job_detail_cons_edit_RefreshListener extends RefreshListenerAdapter
{
    final Fragment_job_detail_cons_edit _fragment;

    // binds the native method implementations
    static
    {
        fixHelper.fixfunc(new int[]{1669, 1670});
    }

    Fragment_job_detail_cons_edit_RefreshListener(Fragment_job_detail_cons_edit p_fragment)
    {
        _fragment = p_fragment;
    }

    public void onRefresh(TwinklingRefreshLayout p_layout)
    {
        Activity_job_detail_cons.get_instance().onRefresh();
    }

    public void onLoadMore(TwinklingRefreshLayout p_layout)
    {
        Activity_job_detail_cons.get_instance().onLoad();
        // The load-more indicator is closed right after asking for more; the pull indicator stays
        // open until the fragment's refresh closes it.
        p_layout.finishLoadmore();
    }
}
