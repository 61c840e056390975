/*
 * Forwards clicks on the photo page's button area unchanged to Fragment_page_photo.onClick, where
 * comparing the view with the fragment's _buttons decides which screen opens.
 */
package com.raldabex.android.fragment;

import android.view.View;

import com.ali.fixHelper;

class Fragment_page_photo_click_listener implements View.OnClickListener
{
    final Fragment_page_photo fragment;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{2403, 1});
    }

    Fragment_page_photo_click_listener(Fragment_page_photo frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onClick(v);
    }
}
