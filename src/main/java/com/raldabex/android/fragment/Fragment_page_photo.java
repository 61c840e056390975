/*
 * Shows a job list from a Home_photolist under a button area, using the same prebuilt-body
 * lifecycle: build in the constructor, fill and detach in onCreateView, detach again in
 * onDestroyView. onClick serves two kinds of view. The button area reaches it through
 * Fragment_page_photo_click_listener, and row views reach it through Adapter_job_list, which is
 * given this fragment as its listener. The method tells them apart by identity with _buttons. A
 * _userType of 12 selects the designer screens, and any other value selects the construction
 * screens.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_detail_cons;
import com.raldabex.android.activity.Activity_job_detail_desi;
import com.raldabex.android.activity.Activity_job_list_cons;
import com.raldabex.android.activity.Activity_job_list_desi;
import com.raldabex.android.adapter.Adapter_job_list;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.Home_photolist;
import com.raldabex.android.utils.Common;
import com.raldabex.android.widget.Listview_maxheight;

public class Fragment_page_photo extends VIEWPAGE_Fragment implements View.OnClickListener
{
    /* 数据变量 */
    private Activity _parent;
    private Home_photolist _data;
    private String _userId;
    private int _userType;

    /* 界面元素 */
    private LinearLayout _body;
        private LinearLayout _content;
            private Listview_maxheight _list;
            private Adapter_job_list _adapter;
        private LinearLayout _buttons;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{2152, 2153, 2154, 2155, 2156, 2157});
    }

    /* 构造函数 */
    Fragment_page_photo(Activity parent, Home_photolist data, String userId, int userType)
    {
        _parent = parent;
        _data = data;
        _userId = userId;
        _userType = userType;

        createContent();
    }

    /* 生成内容 */
    private void createContent()
    {
        _body = Homepage.page(_parent, R.layout.fragment_home_page);
        _content = (LinearLayout) _body.findViewById(R.id.page_content);
        _list = (Listview_maxheight) _body.findViewById(R.id.page_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.page_buttons);
        // The adapter receives this fragment as its click listener, so row views call back into
        // onClick below.
        _adapter = new Adapter_job_list(_parent, _data.get_photolist(), this);
        _list.setAdapter(_adapter);
        // The wrapper forwards the same view, so onClick still sees v == _buttons.
        _buttons.setOnClickListener(new Fragment_page_photo_click_listener(this));
    }

    /*-------------以下为框架及功能------------*/

    @Override
    public int getHeight()
    {
        return Homepage.height(_body);
    }

    /* 对fragment进行配置 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setContent();
        return Homepage.detach(_body);
    }

    /* 数据需要更新 */
    @Override
    public void setContent()
    {
        // Only redraws from the adapter's current data; nothing is fetched here.
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Homepage.detach(_body);
    }

    @Override
    public void onClick(View v)
    {
        Intent _intent;
        // Identity comparison: only the button area itself counts; every other view is treated as
        // a row.
        if (v == _buttons)
        {
            // For example, a user type of 12 opens Activity_job_list_desi, while 13 or any other
            // value opens Activity_job_list_cons.
            _intent = new Intent(_parent, 12 == _userType ? Activity_job_list_desi.class : Activity_job_list_cons.class);
            _intent.putExtra("userId", _userId);
        }
        else
        {
            _intent = new Intent(_parent, 12 == _userType ? Activity_job_detail_desi.class : Activity_job_detail_cons.class);
            // Row views must carry a Common.ActionTag whose _group is the row's adapter position;
            // the cast or the field read fails otherwise. The detail screen opens read-only
            // through mode "view".
            _intent.putExtra("job_id", _adapter.get_item(((Common.ActionTag) v.getTag())._group).get_id());
            _intent.putExtra("mode", "view");
        }
        _parent.startActivity(_intent);
    }
}
