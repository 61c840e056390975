package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.adapter.Adapter_community_topic_comment;
import com.raldabex.android.basic.DEBUG_Fragment;

/**
 * Silences the lint warning about enabling JavaScript, for every WebView set up in this class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class Fragment_community_topic_detail extends DEBUG_Fragment implements View.OnClickListener {

    /**
     * Request codes; keep these three values distinct so each result can be told apart.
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
     * Reply target starts at 0; _position_like also starts at 0 by Java default.
     */
    private int _revertReplyId = 0, _position_like;

    static {
        // Runs once at class initialisation, before any native method below can be called.
        fixHelper.fixfunc(new int[]{6172, 6173, 6174, 6175, 6176, 6177, 6178, 6179, 6180, 6181});
    }

    /**
     * Package-level bridge so other classes in this package can reach the private open_homepage.
     */
    static void access$0(Fragment_community_topic_detail fragment, String nickname, int uid) {
        fragment.open_homepage(nickname, uid);
    }

    @Override
    public native void setContent();

    public native void refresh();

    public native void load();

    public native void change_like();
    public native void change_favorite();

    public native void comment_successful();

    public native void like_successful();
    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native void javascript(String url);

    private native void open_homepage(String nickname, int uid);

    /**
     * The private constructor means only this fragment can create the interface object.
     */
    private class WebInterface {

        static {
            fixHelper.fixfunc(new int[]{6787, 6788, 6789, 6790, 6791});
        }

        private WebInterface() {
        }

        /**
         * Annotated methods are callable from page JavaScript and run on a WebView background
         * thread, not the UI thread.
         */
        @JavascriptInterface
        public native void toast(String text);

        @JavascriptInterface
        public native void images(String images);

        @JavascriptInterface
        public native void homepage(String nickname, int uid);

        @JavascriptInterface
        public native void login();

        @JavascriptInterface
        public native void openDecorateShow(String url);
    }

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View view);

}
