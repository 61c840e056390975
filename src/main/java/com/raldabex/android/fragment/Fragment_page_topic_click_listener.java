/*
 * Opens the community topic list when the topic page's button area is tapped. The intent is built
 * from the fragment's current activity and started through the fragment, and the tapped view is
 * not read.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_list;

class Fragment_page_topic_click_listener implements View.OnClickListener
{
    final Fragment_page_topic fragment;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{6124, 1});
    }

    Fragment_page_topic_click_listener(Fragment_page_topic frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View v)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), Activity_community_topic_list.class));
    }
}
