/*
 * Shows one comment's reply thread in an ExpandableListView whose groups are kept expanded and are
 * not collapsed by tapping. The comment comes from the host activity's get_comment and supplies
 * both the adapter and the publish button's text. Replying needs a login, then opens a text dialog
 * whose text the host posts. Liking needs a signed-in user and sends a reply id to the host. After
 * a reply or a like, the host's onRefresh loads the thread again.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.DialogInterface;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_community_topic_reply;
import com.raldabex.android.activity.Activity_login;
import com.raldabex.android.adapter.Adapter_community_topic_reply;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.CommunityComment;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.UserManager;

public class Fragment_community_topic_reply extends DEBUG_Fragment implements View.OnClickListener {
    private TwinklingRefreshLayout _refreshLayout;
    private Adapter_community_topic_reply _adapter;
    private ExpandableListView _list;
    private TextView _button_publish;
    private LinearLayout _body, _buttons;

    /**
     * This is the comment whose thread is shown; its id is the reply target when no row is tagged.
     */
    private CommunityComment _comment;
    /**
     * _revertReplyId is the next reply's target and is kept across a login. _position_like is the
     * group of the last liked row.
     */
    private int _revertReplyId = 0, _position_like;
    private final static int REQUEST_EDIT = 0;

    static {
        fixHelper.fixfunc(new int[]{238, 239, 240, 241, 242, 243});
    }

    @Override
    public void setContent() {
        // The button shows a reply prompt with the comment author's name and the comment's
        // content.
        _button_publish.setText("回复" + _comment.get_mem_usnm() + "：" + _comment.get_content());
    }
    /**
     * Every reply shows its own replies, and the list stays at the reply liked last.
     */
    public void refresh() {
        _adapter.notifyDataSetChanged();
        // Groups are expanded after every data change, because new groups start collapsed.
        for (int _temp_i = 0; _temp_i < _adapter.getGroupCount(); _temp_i++)
            _list.expandGroup(_temp_i);
        // The guard handles a list that shrank: with 3 groups and _position_like 5, nothing is
        // selected. _position_like starts at 0, so the first group is selected when any exist.
        if (_position_like < _adapter.getGroupCount())
            _list.setSelectedGroup(_position_like);
    }
    public void change_like() {
        // The whole thread is reloaded through the host instead of raising one count locally.
        Activity_community_topic_reply.get_instance().onRefresh();
    }
    public void comment_successful() {
        Toast.makeText(getActivity(), "回复成功。", Toast.LENGTH_SHORT).show();
        Activity_community_topic_reply.get_instance().onRefresh();
    }
    public void like_successful() {
        change_like();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_community_topic_reply, container, false);
        _refreshLayout = (TwinklingRefreshLayout) _body.findViewById(R.id.fragment_community_topic_reply_refresh);
        _list = (ExpandableListView) _body.findViewById(R.id.fragment_community_topic_reply_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.fragment_community_topic_reply_buttons);
        _button_publish = (TextView) _body.findViewById(R.id.fragment_community_topic_reply_publish);
        _comment = Activity_community_topic_reply.get_instance().get_comment();
        _adapter = new Adapter_community_topic_reply(getActivity(), _comment, this);
        _list.setAdapter(_adapter);
        // The group click listener swallows taps on group rows so the groups stay expanded.
        _list.setOnGroupClickListener(new Fragment_community_topic_reply_group_click_listener(this));
        _refreshLayout.setEnableLoadmore(false);
        _refreshLayout.setOnRefreshListener(new Fragment_community_topic_reply_refresh_listener(this));
        _button_publish.setOnClickListener(this);
        setContent();
        return _body;
    }

    /**
     * REQUEST_EDIT: the login asked for by a reply, which is then typed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login and any other request code are ignored.
        if (REQUEST_EDIT == requestCode && Activity.RESULT_OK == resultCode)
            comment();
    }

    /**
     * A reply to a reply of the thread goes to that reply; a reply to the thread, to its comment.
     */
    @Override
    public void onClick(View view) {
        Common.ActionTag _tag = view.getTag() instanceof Common.ActionTag ? (Common.ActionTag) view.getTag() : null;
        // An untagged view replies to the thread's comment. A row tagged ACTION_COMMENT with group
        // 2 replies to _adapter.get_group(2).get_id().
        if (null == _tag || Adapter_community_topic_reply.ACTION_COMMENT.equals(_tag._action)) {
            _revertReplyId = null == _tag ? _comment.get_id() : _adapter.get_group(_tag._group).get_id();
            if (UserManager.is_login())
                comment();
            else
                startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_EDIT);
        } else if (!UserManager.is_login()) {
            // A like without a login only shows a "please log in" toast; no login screen opens.
            Toast.makeText(getActivity(), "请先登录。", Toast.LENGTH_SHORT).show();
        } else {
            _position_like = _tag._group;
            // A _child of -1 marks a tap on the group row itself, so the like goes to that group's
            // reply; otherwise it goes to the child. The stored group lets refresh scroll back to
            // it.
            Activity_community_topic_reply.get_instance().set_like(-1 == _tag._child ? _adapter.get_group(_tag._group).get_id() : _adapter.get_child(_tag._group, _tag._child).get_id());
        }
    }

    private void comment() {
        final EditText _edit = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setView(_edit).setNegativeButton("取消", null)
                .setPositiveButton("发表", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The post uses the comment's topic id and the reply target as read when
                        // the button is pressed.
                        Activity_community_topic_reply.get_instance().post_comment(_comment.get_topicId(), _revertReplyId, _edit.getText().toString());
                    }
                })
                .show();
    }

}
