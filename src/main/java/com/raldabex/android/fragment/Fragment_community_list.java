/*
 * Shows the community square as a web page in a WebView inside a pull-to-refresh layout. Every
 * load goes through load, which shows the progress bar, puts C.HOST in place of the default page
 * host and sends the login token as a header; the WebView client then fades the bar and ends the
 * refresh. The page calls back into the app through the "app" JavaScript object to show toasts,
 * log in, publish, open topics or other pages, and change the current URL. A return from any
 * activity started here, and each login-change broadcast, loads the current URL again.
 */
package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_community_topic_detail;
import com.raldabex.android.activity.Activity_login;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class Fragment_community_list extends DEBUG_Fragment
{
	/*--------------------------------------静态变量--------------------------------------*/
	private final static String TAG = "Fragment_community_list";
	private final static boolean DEBUG = false;

	/*--------------------------------------关键值--------------------------------------*/
	private static final int REQUEST_PUBLISH = 0;
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_DETAIL = 2;
	private static final int REQUEST_WEB = 199;

	/*--------------------------------------指针--------------------------------------*/
	//实例化
	private FrameLayout _body;
	private LinearLayout _buttons;
	private WebView _webview;
	/**
	 * The page that load opens; it is set by the constructor, by links the client intercepts and
	 * by the page's reload call.
	 */
	private String _url;
	private WebChromeClient _chrome;
	private WebViewClient _client;
	private ProgressBar _progressbar;
	/**
	 * Registered in init and unregistered in onDestroy.
	 */
	private RefreshReceiver _receiver;
	private TwinklingRefreshLayout _refreshLayout;
	//工具
	private Handler _handler;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{4316, 4317, 4318, 4319, 4320, 4321, 4322});
	}

	//供内部类访问的字段
	static TwinklingRefreshLayout get_refreshLayout(Fragment_community_list fragment)
	{
		return fragment._refreshLayout;
	}

	static ProgressBar get_progressbar(Fragment_community_list fragment)
	{
		return fragment._progressbar;
	}

	static WebView get_webview(Fragment_community_list fragment)
	{
		return fragment._webview;
	}

	static void set_url(Fragment_community_list fragment, String url)
	{
		fragment._url = url;
	}

	static Handler get_handler(Fragment_community_list fragment)
	{
		return fragment._handler;
	}

	/*--------------------------------------生命周期--------------------------------------*/
	public Fragment_community_list()
	{
		// Default page for the WebView. set_url can replace it later.
		_url = "https://club.app-host.example/club/topics2/0/0";
		// A Handler made here belongs to the thread that builds the fragment, so runnables posted
		// from the JavaScript bridge run on that thread.
		_handler = new Handler();
	}
	/**
	 * A login, a new topic, or a return from a topic or a web page: the square is loaded again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		load();
	}
	@Override
	public void onDestroy()
	{
		// Pairs with the registration in init, so later login broadcasts no longer reach this
		// fragment.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(_receiver);
		super.onDestroy();
	}

	/**
	 * The community pages learn the logged-in user from the token header, as the app's requests do.
	 */
	public static Map<String, String> headers()
	{
		// Without a login the map stays empty and the page loads with no token.
		Map<String, String> _headers = new HashMap<String, String>();
		if (UserManager.is_login())
			_headers.put("token", UserManager.get_user_info().get_token());
		return _headers;
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		load();
	}

	private void init()
	{
		// JavaScript must be on for the page to run and to call the "app" bridge.
		_webview.getSettings().setJavaScriptEnabled(true);
		_webview.addJavascriptInterface(new WebInterface(), "app");
		// The client objects get this fragment so they can reach its progress bar, refresh layout
		// and URL through the static accessors.
		_webview.setWebViewClient(_client = new Fragment_community_list_webview_client(this));
		_webview.setWebChromeClient(_chrome = new Fragment_community_list_chrome_client(this));
		_webview.setOnLongClickListener(new Fragment_community_list_long_click_listener(this));
		// Only the pull-down refresh is used; load-more is switched off.
		_refreshLayout.setEnableLoadmore(false);
		_refreshLayout.setOnRefreshListener(new Fragment_community_list_refresh_listener(this));
		_receiver = new RefreshReceiver();
		// Each login-change broadcast reloads the page so its content and token header follow the
		// new user.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(_receiver, new IntentFilter(UserManager.ACTION_LOGIN_CHANGED));
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_body = (FrameLayout) inflater.inflate(R.layout.fragment_community_list, container, false);
		_buttons = (LinearLayout) _body.findViewById(R.id.fragment_community_list_buttons);
		_webview = (WebView) _body.findViewById(R.id.fragment_community_list_webview);
		_progressbar = (ProgressBar) _body.findViewById(R.id.fragment_community_list_progress);
		_refreshLayout = (TwinklingRefreshLayout) _body.findViewById(R.id.fragment_community_list_refresh);
		// init runs before setContent because the first load needs the WebView's settings and
		// clients in place.
		init();
		setContent();
		return _body;
	}
	/**
	 * The placeholder host of the square's pages is this app's server, C.HOST.
	 */
	public void load()
	{
		_progressbar.setVisibility(View.VISIBLE);
		// A page at the default host keeps its path under C.HOST; a URL on any other host loads
		// unchanged.
		_webview.loadUrl(_url.replace("https://club.app-host.example", C.HOST), headers());
	}
	public void javascript(String js)
	{
		// The script runs in the current page through a javascript: URL.
		_webview.loadUrl("javascript:" + js);
	}

	/*--------------------------------------接口--------------------------------------*/
	class WebInterface
	{
		static
		{
			fixHelper.fixfunc(new int[]{4777, 4778, 4779, 4780, 4781});
		}

		private WebInterface()
		{

		}

		Fragment_community_list fragment()
		{
			// Lets the reload runnable reach the outer fragment's load.
			return Fragment_community_list.this;
		}

		@JavascriptInterface
		public void toast(String msg)
		{
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
		/**
		 * msg: "login", or the kind of topic to publish ("1" an article, "2" a question).
		 */
		@JavascriptInterface
		public void jsMethod(String msg)
		{
			// A logged-out user is sent to the login whatever msg says; a logged-in one gets the
			// publish screen for msg.
			if ("login".equals(msg) || !UserManager.is_login())
				startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_LOGIN);
			else
				startActivityForResult(Fragment_community_topic_list.publish_intent(getActivity(), msg), REQUEST_PUBLISH);
		}
        @JavascriptInterface
        public void reload(String url)
        {
			// Only the field is set here; the load is posted to the handler because bridge calls
			// arrive on a WebView background thread, while WebView methods must be called on the
			// main thread.
			_url = url;
			_handler.post(new Fragment_community_list_reload_runnable(this));
        }
		/**
		 * url: the topic's page, ".../{topicId}?type={topicType}".
		 */
        @JavascriptInterface
        public void detail(String url)
        {
			Uri _uri = Uri.parse(url);
			Intent _intent = new Intent(getActivity(), Activity_community_topic_detail.class);
			// For example, .../35?type=2 gives topicId 35 and topicType 2; a last segment or type
			// that is not a number throws NumberFormatException.
			_intent.putExtra("topicId", Integer.parseInt(_uri.getLastPathSegment()));
			_intent.putExtra("topicType", Integer.parseInt(_uri.getQueryParameter("type")));
			_intent.putExtra("url", url);
			// Started for a result so that coming back reloads the square.
			startActivityForResult(_intent, REQUEST_DETAIL);
        }
		/**
		 * A page meant for a user type needs a login first; open_inside keeps the page in the app.
		 */
        @JavascriptInterface
        public void open(String url, boolean open_inside, String usertype)
        {
			// Any non-empty usertype asks for a login first; an empty one opens the page right
			// away.
			if (usertype.length() > 0 && !UserManager.is_login())
				startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_LOGIN);
			else if (open_inside)
				startActivityForResult(new Intent(getActivity(), Activity_webview.class).putExtra("url", url), REQUEST_WEB);
			else
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
	}
	private class RefreshReceiver extends BroadcastReceiver
	{
		static
		{
			fixHelper.fixfunc(new int[]{5026, 1});
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Local broadcasts are delivered on the main thread, so load can touch the WebView
			// here.
			load();
		}
	}
}
