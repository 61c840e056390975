/*
 * The community home has three swipeable tabs, each a WebView page inside a pull-to-refresh
 * layout: topics/1, topics/2 and favorites. add_webview fills two parallel lists in order, so
 * index i in both lists, in _titles, and in the ViewPager all refer to the same tab. The tab strip
 * and the pager keep each other's selection in step. Page scripts call the "app" bridge to open a
 * topic, a draft, or an editor for a new topic.
 */
package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_community_ask_edit;
import com.raldabex.android.activity.Activity_community_topic_detail;
import com.raldabex.android.activity.Activity_community_topic_edit;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.C;
import com.raldabex.android.widget.Linearlayout_tabs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation is needed because each page's web view has JavaScript turned on for the "app"
 * bridge.
 */
@SuppressLint("SetJavaScriptEnabled")
public class Fragment_community_topic_list extends DEBUG_Fragment {

    private ViewPager _viewpager;
    private Linearlayout_tabs _tabs;
    private ArrayList<TwinklingRefreshLayout> _refreshLayouts = new ArrayList<>();
    private ArrayList<WebView> _webviews = new ArrayList<>();
    /**
     * The order must match the add_webview calls: index 0 is articles, 1 is questions and 2 is
     * favorites.
     */
    private String _titles[] = new String[]{"文章", "问答", "收藏"};
    private LinearLayout _body, _buttons;

    static {
        fixHelper.fixfunc(new int[]{4450, 4451});
    }

    /**
     * These static accessors let the helper listener classes in this package reach the private
     * fields.
     */
    static Linearlayout_tabs get_tabs(Fragment_community_topic_list fragment) {
        return fragment._tabs;
    }

    static ArrayList<TwinklingRefreshLayout> get_refreshLayouts(Fragment_community_topic_list fragment) {
        return fragment._refreshLayouts;
    }

    static ArrayList<WebView> get_webviews(Fragment_community_topic_list fragment) {
        return fragment._webviews;
    }

    static String[] get_titles(Fragment_community_topic_list fragment) {
        return fragment._titles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_community_topic_list, container, false);
        _buttons = (LinearLayout) _body.findViewById(R.id.fragment_community_topic_list_buttons);
        _tabs = (Linearlayout_tabs) _body.findViewById(R.id.fragment_community_topic_list_tabs);
        _viewpager = (ViewPager) _body.findViewById(R.id.fragment_community_topic_list_pager);
        // The call order fixes the page index: topics/1 is page 0, topics/2 page 1 and favorites
        // page 2. These calls run before setAdapter, so getCount already sees three pages.
        add_webview(C.HOST + "/community/page/topics/1");
        add_webview(C.HOST + "/community/page/topics/2");
        add_webview(C.HOST + "/community/page/favorites");
        _viewpager.setAdapter(new WebAdapter());
        _tabs.setTitles(_titles);
        _tabs.setOnTabSelectedListener(new Linearlayout_tabs.OnTabSelectedListener() {
            public void onTabSelected(int index) {
                // A tab tap moves the pager, and the page listener below moves the tab when the
                // user swipes.
                _viewpager.setCurrentItem(index);
            }
        });
        _viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                _tabs.setSelection(position);
            }
        });
        return _body;
    }

    private void add_webview(String url) {
        // Each page gets its own refresh layout wrapping its own web view, and loading starts at
        // once, before the page is shown.
        TwinklingRefreshLayout _layout = new TwinklingRefreshLayout(getActivity());
        WebView _webview = new WebView(getActivity());
        _webview.getSettings().setJavaScriptEnabled(true);
        _webview.addJavascriptInterface(new WebInterface(), "app");
        // The listener swallows long presses so the web view's own long-press handling does not
        // run.
        _webview.setOnLongClickListener(new Fragment_community_topic_list_long_click_listener(this));
        _webview.loadUrl(url, Fragment_community_list.headers());
        _layout.addView(_webview);
        // These pages offer pull-down refresh only.
        _layout.setEnableLoadmore(false);
        _layout.setOnRefreshListener(new Fragment_community_topic_list_refresh_listener(this));
        _refreshLayouts.add(_layout);
        _webviews.add(_webview);
    }

    /**
     * The editor of a new topic of the kind: "2" a question, otherwise an article.
     */
    static Intent publish_intent(Context context, String type) {
        // Any other value, including null, opens the article editor with topicId 0.
        if ("2".equals(type))
            return new Intent(context, Activity_community_ask_edit.class);
        return new Intent(context, Activity_community_topic_edit.class).putExtra("topicId", 0);
    }

    private class WebAdapter extends PagerAdapter {

        static {
            fixHelper.fixfunc(new int[]{4753, 4754, 4755, 4756, 4757});
        }

        @Override
        public int getCount() {
            return _refreshLayouts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the view itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The kept layout is added and later removed by destroyItem, so the same web view
            // comes back each time the page is shown.
            container.addView(_refreshLayouts.get(position));
            return _refreshLayouts.get(position);
        }

    }

    private class WebInterface {
        static {
            fixHelper.fixfunc(new int[]{27, 28});
        }

        private WebInterface() {
        }

        /**
         * json: topicId, topicType, url, favorite, and isSave for a draft, which opens in the editor.
         */
        @JavascriptInterface
        public void detail(String json) {
            try {
                JSONObject _obj = new JSONObject(json);
                // When isSave is true the draft opens in Activity_community_topic_edit; when it is
                // false or missing, Activity_community_topic_detail opens. Both get the same
                // extras.
                Intent _intent = new Intent(getActivity(), _obj.optBoolean("isSave") ? Activity_community_topic_edit.class : Activity_community_topic_detail.class);
                // topicId is required: getInt throws when it is missing, the catch logs the error
                // and nothing opens. The other keys default to 0, "" and false.
                _intent.putExtra("topicId", _obj.getInt("topicId"));
                _intent.putExtra("topicType", _obj.optInt("topicType"));
                _intent.putExtra("url", _obj.optString("url"));
                _intent.putExtra("favorite", _obj.optBoolean("favorite"));
                startActivity(_intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void publish(String type) {
            startActivity(publish_intent(getActivity(), type));
        }
    }

}
