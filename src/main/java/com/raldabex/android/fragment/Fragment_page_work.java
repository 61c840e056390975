/*
 * Shows a work list from a Home_worklist under a button area, with the same prebuilt-body
 * lifecycle as the other home pages: build in the constructor, fill and detach in onCreateView,
 * detach in onDestroyView. A row tap goes to Fragment_page_work_item_listener, which opens that
 * job report. A tap on the button area goes to Fragment_page_work_click_listener, which opens the
 * job list. Both listeners keep this fragment to start activities.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.adapter.Adapter_home_work;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.Home_worklist;
import com.raldabex.android.widget.Listview_maxheight;

public class Fragment_page_work  extends VIEWPAGE_Fragment
{
    /* 数据变量 */
    private Activity _parent;
    private Home_worklist _data;

    /* 界面元素 */
    private LinearLayout _body;
    private LinearLayout _content;
    private Listview_maxheight _list;
    private Adapter_home_work _adapter;
    private LinearLayout _buttons;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{1284, 1285, 1286, 1287, 1288});
    }

    /* 构造函数 */
    Fragment_page_work(Activity parent, Home_worklist data)
    {
        _parent = parent;
        _data = data;

        createContent();
    }

    /* 生成内容 */
    private void createContent()
    {
        _body = Homepage.page(_parent, R.layout.fragment_home_page);
        _content = (LinearLayout) _body.findViewById(R.id.page_content);
        _list = (Listview_maxheight) _body.findViewById(R.id.page_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.page_buttons);
        // The adapter is given the model's work list; the item listener casts its rows to
        // Home_work.
        _adapter = new Adapter_home_work(_parent, _data.get_worklist());
        _list.setAdapter(_adapter);
        // Row taps and button taps use separate listener objects, each holding this fragment.
        _list.setOnItemClickListener(new Fragment_page_work_item_listener(this));
        _buttons.setOnClickListener(new Fragment_page_work_click_listener(this));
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
        // The adapter is notified before the prebuilt body is handed to the framework.
        setContent();
        return Homepage.detach(_body);
    }

    /* 数据需要更新 */
    @Override
    public void setContent()
    {
        // Redraws the list from the adapter's data; nothing is fetched.
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaches the same body again after teardown.
        Homepage.detach(_body);
    }
}
