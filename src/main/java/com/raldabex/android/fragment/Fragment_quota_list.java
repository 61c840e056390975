/*
 * Lists the quotes received for the home given in the "homeId" argument, split by two tabs in
 * _buttons: construction teams first, designers second. The chosen tab is remembered only as the
 * disabled button, which refresh reads back to pick userType 13 or 12. Pull-to-refresh reloads the
 * first page, and load-more ends at once. Row taps open the quote screen for a result through the
 * two item listeners, and a RESULT_OK return reloads the list.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.adapter.Adapter_quota_state;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.QuotaInfo;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_quota_list extends DEBUG_Fragment implements View.OnClickListener
{
    /* 常量 */
    public static final int REQUEST_QUOTATION = 0;

    /* 界面 */
    private LinearLayout _body;
        private FreshListView _freshlist;
            private Adapter_quota_state _adapter;
        private LinearLayout _buttons;
    /**
     * The list object given to the adapter in onCreateView; refresh clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<QuotaInfo> _data;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{71, 72, 73, 74, 75});
    }

    /* 刷新 */
    public void refresh()
    {
        ContentValues _values = new ContentValues();
        _values.put("homeId", getArguments().getString("homeId"));
        // The first tab being chosen leaves child 1 enabled, which gives 13; the second tab being
        // chosen disables child 1, which gives 12.
        _values.put("userType", _buttons.getChildAt(1).isEnabled() ? 13 : 12);
        // Always the first page; no later page is ever requested.
        _values.put("startPage", 0);
        HttpUtil.get_quota_list(reply_handler(new Reply()
            {
                public void done(JSONObject _obj) throws JSONException
                {
                    JSONObject _reply = _obj.getJSONObject("data");
                    JSONArray _array = _reply.getJSONArray("bidRespUsers");
                    // The rows are cleared inside the reply, so the old rows stay until a reply is
                    // parsed.
                    _data.clear();
                    for (int i = 0; i < _array.length(); i++)
                    {
                        QuotaInfo _quota = new QuotaInfo(_array.getJSONObject(i));
                        // The protocol id comes from the reply's "data" object, so every row gets
                        // the same value, or "" when it is absent.
                        _quota.set_protocolId(JsonUtil.get_string(_reply, "protocolId", ""));
                        _data.add(_quota);
                    }
                    // setContent also ends the pull-to-refresh indicator.
                    setContent();
                }
            }), _values, 1, 0);
    }

    /* 查看一家的报价 */
    static Intent quotation(Context context, Class<?> screen, String homeId, String userId)
    {
        // Builds the read-only ("view") quote intent used by both item listeners for either screen
        // class.
        Intent _intent = new Intent(context, screen);
        _intent.putExtra("type", "view");
        _intent.putExtra("homeId", homeId);
        _intent.putExtra("userId", userId);
        return _intent;
    }

    /*-------------以下为框架及功能------------*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // REQUEST_QUOTATION is the code both item listeners start with; any other code or result
        // is ignored.
        if (requestCode == REQUEST_QUOTATION && resultCode == Activity.RESULT_OK)
            refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_quota_list, null);
        _buttons = (LinearLayout) _body.findViewById(R.id.quota_buttons);
        _freshlist = (FreshListView) _body.findViewById(R.id.quota_list);
        // _data and the adapter are created before the first refresh, which runs from onClick
        // below.
        _data = new ArrayList<QuotaInfo>();
        _adapter = new Adapter_quota_state(getActivity(), _data);
        _freshlist.setAdapter(_adapter);
        _freshlist.setOnUpdateListener(new FreshListView.onUpdateListener()
        {
            public void onRefresh()
            {
                refresh();
            }

            public void onLoad()
            {
                // Load-more has nothing to fetch, so it is ended immediately.
                _freshlist.onLoadMoreComplete();
            }
        });
        for (int i = 0; i < _buttons.getChildCount(); i++)
            _buttons.getChildAt(i).setOnClickListener(this);
        // Selecting the first tab at start disables it, sets its row listener and triggers the
        // first load; it must come after _buttons and _data are set.
        onClick(_buttons.getChildAt(0));
        return _body;
    }

    /**
     * Notifies the adapter of the refilled list and stops the refresh animation.
     */
    @Override
    public void setContent()
    {
        _adapter.notifyDataSetChanged();
        _freshlist.onRefreshComplete();
    }

    /* 监听 */
    @Override
    public void onClick(View v)
    {
        // The tabs: construction teams' quotes (first) or designers' (second); the chosen one is disabled.
        for (int i = 0; i < _buttons.getChildCount(); i++)
            _buttons.getChildAt(i).setEnabled(_buttons.getChildAt(i) != v);
        // The row listener is replaced on each tab change, so row taps open the screen that
        // matches the tab.
        _freshlist.setOnItemClickListener(v == _buttons.getChildAt(0) ? new Fragment_quota_list_item_click_first(this)
                : new Fragment_quota_list_item_click_second(this));
        refresh();
    }
}
