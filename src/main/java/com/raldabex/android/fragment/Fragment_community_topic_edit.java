/*
 * A form for writing a community article, with a title field, a rich-text body, a category label,
 * and buttons for bold text and for inserting a picture. Each change to the title or body goes
 * through check, which copies the text into the CommunityTopic the host activity holds, so the
 * host always has the current text. refresh works the other way and shows that topic in the form.
 * A picked picture is copied to the cache folder and handed to the host for upload. Choosing a
 * category in the dialog sets both the label and the topic's categoryid.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_community_topic_edit;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.CommunityTopic;

import java.io.File;
import java.util.HashMap;

import jp.wasabeef.richeditor.RichEditor;

public class Fragment_community_topic_edit extends DEBUG_Fragment implements View.OnClickListener {
    private EditText _edit_title;
    private RichEditor _richEditor;
    private TextView _text_type;
    private ImageButton _action_insert_image, _action_blod;
    private LinearLayout _body, _buttons;

    /**
     * Only this request code, with RESULT_OK and non-null data, is handled in onActivityResult.
     */
    private final static int REQUEST_IMAGE = 5;
    /**
     * These are the category names from the host; dialog item i stands for categoryid i + 1.
     */
    private String _types[];

    static {
        fixHelper.fixfunc(new int[]{575, 576, 577, 578, 579, 580, 581, 582, 583});
    }

    /**
     * These accessors let the separate type-dialog listener set the label and read the names.
     */
    static TextView get_text_type(Fragment_community_topic_edit fragment) {
        return fragment._text_type;
    }

    static String[] get_types(Fragment_community_topic_edit fragment) {
        return fragment._types;
    }

    @Override
    public void setContent() {
        ((DEBUG_Activity) getActivity()).setTitleFragment("写文章", "发表");
    }

    public String get_content() {
        // If the editor returns null, an empty string is returned instead, so check never stores
        // null as content.
        return null == _richEditor.getHtml() ? "" : _richEditor.getHtml();
    }

    public String get_title() {
        return _edit_title.getText().toString();
    }

    public String get_tpye() {
        return _text_type.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_community_topic_edit, container, false);
        _buttons = (LinearLayout) _body.findViewById(R.id.fragment_community_topic_edit_buttons);
        _edit_title = (EditText) _body.findViewById(R.id.fragment_community_topic_edit_title);
        _text_type = (TextView) _body.findViewById(R.id.fragment_community_topic_edit_type);
        _action_insert_image = (ImageButton) _body.findViewById(R.id.fragment_community_topic_edit_image);
        _action_blod = (ImageButton) _body.findViewById(R.id.fragment_community_topic_edit_bold);
        _richEditor = (RichEditor) _body.findViewById(R.id.fragment_community_topic_edit_editor);
        // The names are read before the listeners are attached, because the type dialog and
        // refresh both index into them.
        _types = Activity_community_topic_edit.get_instance().get_types();
        _text_type.setOnClickListener(this);
        _action_insert_image.setOnClickListener(this);
        _action_blod.setOnClickListener(this);
        // The result of check is ignored here; it is called so that the host's topic picks up the
        // new text.
        _richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            public void onTextChange(String text) {
                check();
            }
        });
        _edit_title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                check();
            }
        });
        setContent();
        return _body;
    }

    /**
     * Writes what is typed into the topic the host sends; true when nothing it needs is empty.
     */
    public boolean check() {
        CommunityTopic _data = Activity_community_topic_edit.get_instance().get_data();
        _data.title = get_title();
        _data.content = get_content();
        return !_data.is_empty();
    }

    public void insert_img(String path) {
        HashMap<String, String> _map = new HashMap<String, String>();
        _map.put("file", path);
        // The local path goes to the host under the key "file"; nothing is inserted into the
        // editor here.
        Activity_community_topic_edit.get_instance().upload_img(_map);
    }

    /**
     * Shows the host's topic: a topic to edit, or the content with an uploaded picture.
     */
    public void refresh() {
        CommunityTopic _data = Activity_community_topic_edit.get_instance().get_data();
        _richEditor.setHtml(_data.content);
        _edit_title.setText(_data.title);
        // categoryid counts from 1. With three names, categoryid 2 shows _types[1], while 0 or 4
        // shows an empty label instead of throwing.
        _text_type.setText(_data.categoryid > 0 && _data.categoryid <= _types.length ? _types[_data.categoryid - 1] : "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_IMAGE != requestCode || Activity.RESULT_OK != resultCode || null == data)
            return;
        // The picked content is copied to a cache file named with the current milliseconds. When
        // copy_picture returns null, nothing is uploaded.
        File _file = Fragment_community_ask_edit.copy_picture(getActivity(), data.getData(),
                new File(getActivity().getCacheDir(), "topic_" + System.currentTimeMillis() + ".jpg").getPath());
        if (null != _file)
            insert_img(_file.getPath());
    }

    @Override
    public void onClick(View view) {
        if (view == _text_type)
            new AlertDialog.Builder(getActivity()).setItems(_types, new Fragment_community_topic_edit_type_listener(this)).show();
        else if (view == _action_insert_image)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
        else if (view == _action_blod)
            _richEditor.setBold();
    }

}
