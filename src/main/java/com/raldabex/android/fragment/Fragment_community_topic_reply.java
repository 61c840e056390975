package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.adapter.Adapter_community_topic_reply;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.CommunityComment;

public class Fragment_community_topic_reply extends DEBUG_Fragment implements View.OnClickListener {
    private TwinklingRefreshLayout _refreshLayout;
    private Adapter_community_topic_reply _adapter;
    private ExpandableListView _list;
    private TextView _button_publish;
    private LinearLayout _body, _buttons;

    /**
     * Has no initializer, so it is null until assigned.
     */
    private CommunityComment _comment;
    /**
     * Reply target starts at 0; _position_like also defaults to 0.
     */
    private int _revertReplyId = 0, _position_like;
    /**
     * Same value as the detail fragment's REQUEST_EDIT; it only has to be unique among this
     * fragment's own requests.
     */
    private final static int REQUEST_EDIT = 0;

    static {
        fixHelper.fixfunc(new int[]{238, 239, 240, 241, 242, 243});
    }

    @Override
    public native void setContent();
    public native void refresh();
    public native void change_like();
    public native void comment_successful();
    public native void like_successful();
    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View view);

}
