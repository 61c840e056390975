/*
 * Opens a construction team's quote screen for a tapped row of the first quote tab. It passes the
 * home id from the fragment's arguments and the row's user id, built by
 * Fragment_quota_list.quotation, and starts it for REQUEST_QUOTATION so that a RESULT_OK return
 * reloads the list.
 */
package com.raldabex.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.model.QuotaInfo;

class Fragment_quota_list_item_click_first implements AdapterView.OnItemClickListener
{
    final Fragment_quota_list fragment;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{651, 1});
    }

    Fragment_quota_list_item_click_first(Fragment_quota_list frag)
    {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Started through the fragment, not the activity, so the result reaches
        // Fragment_quota_list.onActivityResult.
        fragment.startActivityForResult(Fragment_quota_list.quotation(fragment.getActivity(), Activity_quotation_list_cons.class,
                fragment.getArguments().getString("homeId"), ((QuotaInfo) parent.getItemAtPosition(position)).get_userId()),
                Fragment_quota_list.REQUEST_QUOTATION);
    }
}
