/*
 * A feedback form: a text box whose hint asks for at least twenty characters, and a commit button
 * that passes the typed text to the host activity's commit.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_feedback;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.widget.Linearlayout_editbox;

public class Fragment_feedback extends DEBUG_Fragment implements View.OnClickListener {

    private Linearlayout_editbox _edit;
    private Button _button_commit;
    private LinearLayout _body;

    static {
        fixHelper.fixfunc(new int[]{2363, 2364});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_feedback, container, false);
        _edit = (Linearlayout_editbox) _body.findViewById(R.id.fragment_feedback_edit);
        // The minimum appears only in the hint; this fragment sends the text as typed and never
        // checks its length.
        _edit.setHint("请输入您的意见和建议（至少20个字）");
        _button_commit = (Button) _body.findViewById(R.id.fragment_feedback_commit);
        _button_commit.setOnClickListener(this);
        return _body;
    }

    @Override
    public void onClick(View v) {
        // Only the commit button triggers the send.
        if (v == _button_commit)
            Activity_feedback.get_instance().commit(_edit.getText());
    }

}
