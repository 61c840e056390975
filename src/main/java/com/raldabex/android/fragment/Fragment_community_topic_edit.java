package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Fragment;

import jp.wasabeef.richeditor.RichEditor;

public class Fragment_community_topic_edit extends DEBUG_Fragment implements View.OnClickListener {
    private EditText _edit_title;
    private RichEditor _richEditor;
    private TextView _text_type;
    private ImageButton _action_insert_image, _action_blod;
    private LinearLayout _body, _buttons;

    /**
     * Request code for the image result; it only has to be unique within this fragment.
     */
    private final static int REQUEST_IMAGE = 5;
    /**
     * Has no initializer, so it is null until assigned; accessor callers must handle that.
     */
    private String _types[];

    static {
        fixHelper.fixfunc(new int[]{575, 576, 577, 578, 579, 580, 581, 582, 583});
    }

    /**
     * Package-level accessors exposing the private _text_type and _types to other classes in this
     * package.
     */
    static TextView access$0(Fragment_community_topic_edit fragment) {
        return fragment._text_type;
    }

    static String[] access$1(Fragment_community_topic_edit fragment) {
        return fragment._types;
    }

    @Override
    public native void setContent();

    public native String get_content();

    public native String get_title();

    public native String get_tpye();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native boolean check();

    public native void insert_img(String path);

    public native void refresh();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View view);

}
