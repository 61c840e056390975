/*
 * Opens Activity_job_list_sup when the work page's button area is tapped. The intent uses the
 * fragment's current activity and is started through the fragment, and the tapped view is not
 * read.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_job_list_sup;

class Fragment_page_work_click_listener implements View.OnClickListener
{
    final Fragment_page_work fragment;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{1734, 1});
    }

    Fragment_page_work_click_listener(Fragment_page_work frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View v)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), Activity_job_list_sup.class));
    }
}
