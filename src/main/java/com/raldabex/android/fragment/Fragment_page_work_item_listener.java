/*
 * Opens the job-report detail for a tapped work row, passing that row's job id as the integer
 * extra "jobReportId".
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_jobreport_detail_sup;
import com.raldabex.android.model.Home_work;

class Fragment_page_work_item_listener implements AdapterView.OnItemClickListener
{
    final Fragment_page_work fragment;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{1753, 1});
    }

    Fragment_page_work_item_listener(Fragment_page_work frag)
    {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent _intent = new Intent(fragment.getActivity(), Activity_jobreport_detail_sup.class);
        // The id is held as a string and parsed here, so "42" becomes 42. A null or non-numeric id
        // makes Integer.parseInt throw, and nothing here catches it.
        _intent.putExtra("jobReportId", Integer.parseInt(((Home_work) parent.getItemAtPosition(position)).get_jobId()));
        fragment.startActivity(_intent);
    }
}
