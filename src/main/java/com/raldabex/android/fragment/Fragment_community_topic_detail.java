/*
 * Shows one community topic: the topic page in a WebView used as the header of a comment list,
 * with a comment total, a favorite button and a publish button below. The comments, counts,
 * favorite flag and network requests all live in the activity returned by
 * Activity_community_topic_detail.get_instance(). The fragment passes taps to that activity, and
 * refresh, comment_successful and like_successful update the screen when results arrive. Actions
 * that need a signed-in user first open Activity_login for a result, and onActivityResult
 * continues the action according to the request code.
 */
package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.DialogInterface;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_community_topic_detail;
import com.raldabex.android.activity.Activity_community_topic_reply;
import com.raldabex.android.activity.Activity_login;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.adapter.Adapter_community_topic_comment;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.CommunityComment;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.UserManager;
import com.raldabex.app.ui.PicsReviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * JavaScript is turned on for the topic page so its scripts can call the "app" bridge, and the
 * annotation silences the lint warning for that call.
 */
@SuppressLint("SetJavaScriptEnabled")
public class Fragment_community_topic_detail extends DEBUG_Fragment implements View.OnClickListener {

    /**
     * onActivityResult tells the three flows apart only by these codes, so they must stay
     * distinct.
     */
    private final static int REQUEST_EDIT = 0;
    private final static int REQUEST_LOGIN = 1;
    private final static int REQUEST_MORE = 2;

    private TwinklingRefreshLayout _refreshLayout;
    private WebView _webview;
    private Adapter_community_topic_comment _adapter;
    private ListView _list;
    private LinearLayout _body, _buttons;
    private TextView _button_publish, _text_total, _button_favorite;

    private String _url;
    /**
     * _revertReplyId holds the target of the next comment, and it survives a login round trip.
     * _position_like holds the adapter position of the last liked comment until like_successful
     * runs.
     */
    private int _revertReplyId = 0, _position_like;

    static {
        fixHelper.fixfunc(new int[]{6172, 6173, 6174, 6175, 6176, 6177, 6178, 6179, 6180, 6181});
    }

    @Override
    public void setContent() {
        // The label is the host's current comment count followed by a fixed suffix. It shows
        // whatever the host last loaded.
        _text_total.setText(Activity_community_topic_detail.get_instance().get_commentCount() + "条评论");
        change_favorite();
    }

    public void refresh() {
        setContent();
        // The adapter holds the host's own comment list, so notifying it is enough to show added
        // or removed comments.
        _adapter.notifyDataSetChanged();
    }

    public void load() {
        // Fetches the topic page again with the extra headers from
        // Fragment_community_list.headers(). After a successful login this runs again, so the page
        // is fetched as the signed-in user.
        _webview.loadUrl(_url, Fragment_community_list.headers());
    }

    /**
     * The comment liked last, at _position_like, counts one like more.
     */
    public void change_like() {
        CommunityComment _item = _adapter.get_item(_position_like);
        // The count is stored as a string, so it is parsed, raised and written back: "12" becomes
        // "13". The row updates in place without a reload.
        _item.set_zan_num(String.valueOf(Integer.parseInt(_item.get_zan_num()) + 1));
        _adapter.notifyDataSetChanged();
    }
    public void change_favorite() {
        // Chooses between the favorited label and the plain label from the host's is_favorite
        // flag, so the host must update that flag before calling this method.
        _button_favorite.setText(Activity_community_topic_detail.get_instance().is_favorite() ? "已收藏" : "收藏");
    }

    public void comment_successful() {
        Toast.makeText(getActivity(), "评论成功。", Toast.LENGTH_SHORT).show();
        // Starting a refresh reloads the comments through the host, so the new comment appears in
        // the list.
        _refreshLayout.startRefresh();
    }

    public void like_successful() {
        change_like();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_community_topic_detail, container, false);
        _refreshLayout = (TwinklingRefreshLayout) _body.findViewById(R.id.fragment_community_topic_detail_refresh);
        _list = (ListView) _body.findViewById(R.id.fragment_community_topic_detail_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.fragment_community_topic_detail_buttons);
        _button_publish = (TextView) _body.findViewById(R.id.fragment_community_topic_detail_publish);
        _text_total = (TextView) _body.findViewById(R.id.fragment_community_topic_detail_total);
        _button_favorite = (TextView) _body.findViewById(R.id.fragment_community_topic_detail_favorite);
        _webview = new WebView(getActivity());
        _webview.getSettings().setJavaScriptEnabled(true);
        _webview.addJavascriptInterface(new WebInterface(), "app");
        // The WebView is created in code and added as the list header, so the topic page scrolls
        // together with the comments.
        _list.addHeaderView(_webview);
        // The adapter gets the host's comment list itself, plus this fragment, whose onClick reads
        // the ActionTag of each tapped row.
        _adapter = new Adapter_community_topic_comment(getActivity(), Activity_community_topic_detail.get_instance().get_comments(), this);
        _list.setAdapter(_adapter);
        _refreshLayout.setOnRefreshListener(new Fragment_community_topic_detail_refresh_listener(this));
        _button_publish.setOnClickListener(this);
        _button_favorite.setOnClickListener(this);
        // The URL must be read before load uses it. setContent then fills the labels, and
        // startRefresh asks the host for comments.
        _url = Activity_community_topic_detail.get_instance().get_url();
        load();
        setContent();
        _refreshLayout.startRefresh();
        return _body;
    }

    public void javascript(String js) {
        // Runs script in the loaded page by loading a javascript: URL; for example,
        // javascript("f()") loads "javascript:f()".
        _webview.loadUrl("javascript:" + js);
    }

    private void open_homepage(String nickname, int uid) {
        // The home-page activity class comes from My_center.homepage for the topic's author type,
        // and the user id is passed as a string.
        startActivity(new Intent(getActivity(), My_center.homepage(Activity_community_topic_detail.get_instance().get_authorType())).putExtra("userId", String.valueOf(uid)).putExtra("nickName", nickname));
    }

    /**
     * The comment, or with _revertReplyId the reply, typed into a dialog.
     */
    private void comment() {
        final EditText _edit = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setView(_edit).setNegativeButton("取消", null)
                .setPositiveButton("发表", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // _revertReplyId is read when the publish button is pressed, so it holds
                        // the last value onClick stored.
                        Activity_community_topic_detail.get_instance().post_comment(_revertReplyId, _edit.getText().toString());
                    }
                })
                .show();
    }

    private class WebInterface {

        static {
            fixHelper.fixfunc(new int[]{6787, 6788, 6789, 6790, 6791});
        }

        private WebInterface() {
        }

        @JavascriptInterface
        public void toast(String text) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }

        /**
         * images: the picture urls, separated by commas.
         */
        @JavascriptInterface
        public void images(String images) {
            // The string is split on commas without trimming: "a.jpg,b.jpg" gives two entries. The
            // topic title becomes the viewer's title.
            startActivity(new Intent(getActivity(), PicsReviewActivity.class).putExtra("title", Activity_community_topic_detail.get_instance().get_title())
                    .putStringArrayListExtra("pics", new ArrayList<String>(Arrays.asList(images.split(",")))));
        }

        @JavascriptInterface
        public void homepage(String nickname, int uid) {
            open_homepage(nickname, uid);
        }

        @JavascriptInterface
        public void login() {
            startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_LOGIN);
        }

        @JavascriptInterface
        public void openDecorateShow(String url) {
            startActivity(new Intent(getActivity(), Activity_webview.class).putExtra("url", url));
        }
    }

    /**
     * REQUEST_EDIT: the login asked for by a comment, which is then typed; REQUEST_LOGIN: the page
     * shows the login; REQUEST_MORE: the reply thread may have changed the comments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_MORE is checked first and refreshes whatever the result code is. REQUEST_EDIT
        // with RESULT_OK reopens the comment dialog, and any other request with RESULT_OK reloads
        // the page. A cancelled login does nothing.
        if (REQUEST_MORE == requestCode)
            _refreshLayout.startRefresh();
        else if (Activity.RESULT_OK == resultCode && REQUEST_EDIT == requestCode)
            comment();
        else if (Activity.RESULT_OK == resultCode)
            load();
    }

    @Override
    public void onClick(View view) {
        // Rows from the adapter carry an ActionTag with an action and a group position. Any other
        // view gets a null tag, an empty action and a null item.
        Common.ActionTag _tag = view.getTag() instanceof Common.ActionTag ? (Common.ActionTag) view.getTag() : null;
        CommunityComment _item = null == _tag ? null : _adapter.get_item(_tag._group);
        String _action = null == _tag ? "" : _tag._action;
        // "More" needs no login; it opens the reply thread with the comment's id and the comment
        // itself.
        if (Adapter_community_topic_comment.ACTION_MORE.equals(_action)) {
            startActivityForResult(new Intent(getActivity(), Activity_community_topic_reply.class).putExtra("replyId", _item.get_id()).putExtra("commentInfo", _item), REQUEST_MORE);
        } else if (view == _button_publish || Adapter_community_topic_comment.ACTION_COMMENT.equals(_action)) {
            // The target is 0 when there is no tagged row, otherwise the tapped comment's id. It
            // is kept in a field because after a login the dialog opens later, from
            // onActivityResult.
            _revertReplyId = null == _item ? 0 : _item.get_id();
            if (UserManager.is_login())
                comment();
            else
                startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_EDIT);
        } else if (!UserManager.is_login()) {
            // Favorite and like both need a signed-in user, so without one they stop here and open
            // the login screen.
            startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_LOGIN);
        } else if (view == _button_favorite) {
            Activity_community_topic_detail.get_instance().set_favorite();
        } else {
            // Every other tagged tap counts as a like. The position is stored before the request
            // so that like_successful raises the right row.
            _position_like = _tag._group;
            Activity_community_topic_detail.get_instance().set_like(_item.get_id());
        }
    }

}
