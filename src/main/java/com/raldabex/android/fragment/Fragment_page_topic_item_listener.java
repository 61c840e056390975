/*
 * Opens the detail screen of a tapped topic. The row's item is read back from the list's adapter
 * and cast to Home_topic, and its id and tag are passed as the "topicId" and "topicType" extras.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_detail;
import com.raldabex.android.model.Home_topic;

class Fragment_page_topic_item_listener implements AdapterView.OnItemClickListener
{
    final Fragment_page_topic fragment;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{6188, 1});
    }

    Fragment_page_topic_item_listener(Fragment_page_topic frag)
    {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Reads the item through the AdapterView rather than by index into the model, so the
        // list's adapter must hold Home_topic items or the cast fails.
        Home_topic _topic = (Home_topic) parent.getItemAtPosition(position);
        Intent _intent = new Intent(fragment.getActivity(), Activity_community_topic_detail.class);
        _intent.putExtra("topicId", _topic.get_topicId());
        _intent.putExtra("topicType", _topic.get_topicTag());
        fragment.startActivity(_intent);
    }
}
