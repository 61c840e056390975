package com.raldabex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_community_list;
import com.raldabex.android.utils.C;

/**
 * Shows the page of the extra "url", with the login as the square sends it; with "have_title", under the title "title".
 */
public class Activity_webview extends DEBUG_Activity
{
    
    /**
     * @param page a page the server serves under /page/, with its query if any.
     */
    public static Intent page(Context context, String page, String title)
    {
        return new Intent(context, Activity_webview.class).putExtra("url", C.HOST + "/page/" + page)
                .putExtra("have_title", true).putExtra("title", title);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView _webview = new WebView(this);
        _webview.setWebViewClient(new WebViewClient());
        setContentView(_webview);
        if (getIntent().getBooleanExtra("have_title", false))
            setTitleFragment(getIntent().getStringExtra("title"), "");
        else
            get_action_bar().hide();
        _webview.loadUrl(getIntent().getStringExtra("url"), Fragment_community_list.headers());
    }
}
