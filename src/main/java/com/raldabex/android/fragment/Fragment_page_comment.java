/*
 * A home page tab listing comments from a Home_commentlist. Its view is built once in the
 * constructor through Homepage.page and then reused. onCreateView returns it after
 * Homepage.detach, onDestroyView detaches it again, and getHeight() measures it with
 * Homepage.height. Taps on items and on the button area go to separate listener classes, which
 * read this fragment's private state through the static accessors.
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
import com.raldabex.android.adapter.Adapter_home_comment;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.Home_commentlist;
import com.raldabex.android.widget.Listview_maxheight;

public class Fragment_page_comment extends VIEWPAGE_Fragment {

    private LinearLayout _body;
    private LinearLayout _content;
    private Listview_maxheight _list;
    private LinearLayout _buttons;

    private Activity _parent;
    private Home_commentlist _data;
    private String _userId;
    private int _userType;

    private Adapter_home_comment _adapter;

    static {
        fixHelper.fixfunc(new int[]{3427, 3428, 3429, 3430, 3431});
    }

    /**
     * Package-level accessors for the listener classes: the host activity, the comment data, and
     * the user id and type passed in.
     */
    static Activity get_parent(Fragment_page_comment fragment) {
        return fragment._parent;
    }

    static Home_commentlist get_data(Fragment_page_comment fragment) {
        return fragment._data;
    }

    static String get_userId(Fragment_page_comment fragment) {
        return fragment._userId;
    }

    static int get_userType(Fragment_page_comment fragment) {
        return fragment._userType;
    }

    /**
     * The host activity is needed because the view is built here, before attachment, when
     * getActivity() would still be null; userId and userType are only stored for the listeners.
     */
    Fragment_page_comment(final Activity parent, Home_commentlist data, String userId, int userType) {
        this._parent = parent;
        this._data = data;
        this._userId = userId;
        this._userType = userType;
        createContent();
    }

    private void createContent() {
        _body = Homepage.page(_parent, R.layout.fragment_home_page);
        _content = (LinearLayout) _body.findViewById(R.id.page_content);
        _list = (Listview_maxheight) _body.findViewById(R.id.page_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.page_buttons);
        _adapter = new Adapter_home_comment(_parent, _data.get_commentlist());
        _list.setAdapter(_adapter);
        _list.setOnItemClickListener(new Fragment_page_comment_item_listener(this));
        _buttons.setOnClickListener(new Fragment_page_comment_click_listener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent();
        return Homepage.detach(_body);
    }

    @Override
    public void setContent() {
        // Notifies the adapter so the list redraws from the comment data.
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
