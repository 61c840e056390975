/*
 * A home page tab listing houses from a Home_houselist. Its view is built once in the constructor
 * through Homepage.page and then reused. onCreateView returns it after Homepage.detach,
 * onDestroyView detaches it again, and getHeight() measures it with Homepage.height. Item taps and
 * button-area taps go to separate listener classes, which reach the host activity and the adapter
 * through the static accessors.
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
import com.raldabex.android.adapter.Adapter_home_house;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.Home_houselist;
import com.raldabex.android.widget.Listview_maxheight;

public class Fragment_page_house extends VIEWPAGE_Fragment {

    private LinearLayout _body;
    private LinearLayout _content;
    private Listview_maxheight _list;
    private LinearLayout _buttons;

    private Activity _parent;
    private Home_houselist _data;

    private Adapter_home_house _adapter;

    static {
        fixHelper.fixfunc(new int[]{1078, 1079, 1080, 1081, 1082});
    }

    static Activity get_parent(Fragment_page_house fragment) {
        return fragment._parent;
    }

    /**
     * The listeners get the adapter itself, so they read rows as the adapter holds them.
     */
    static Adapter_home_house get_adapter(Fragment_page_house fragment) {
        return fragment._adapter;
    }

    /**
     * Takes the host activity because the view is built here, before the fragment is attached,
     * when getActivity() would still be null.
     */
    Fragment_page_house(final Activity parent, Home_houselist data) {
        this._parent = parent;
        this._data = data;
        createContent();
    }

    private void createContent() {
        _body = Homepage.page(_parent, R.layout.fragment_home_page);
        _content = (LinearLayout) _body.findViewById(R.id.page_content);
        _list = (Listview_maxheight) _body.findViewById(R.id.page_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.page_buttons);
        _adapter = new Adapter_home_house(_parent, _data.get_houselist());
        _list.setAdapter(_adapter);
        _list.setOnItemClickListener(new Fragment_page_house_item_listener(this));
        _buttons.setOnClickListener(new Fragment_page_house_click_listener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent();
        return Homepage.detach(_body);
    }

    @Override
    public void setContent() {
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Homepage.detach(_body);
    }

    @Override
    public int getHeight() {
        return Homepage.height(_body);
    }
}
