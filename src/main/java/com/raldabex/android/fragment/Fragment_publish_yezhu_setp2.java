/*
 * Second step of publishing a renovation bid. It collects contact, phone, decoration method,
 * requirements, budget, and whether a construction team and a designer are needed, then merges
 * these with the step-one values from the "values" argument. The result is POSTed to
 * C.URL_publishBid, and on success the fragment shows a toast and pops the back stack. It must be
 * created with that argument, as step one does.
 */
package com.raldabex.android.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.widget.EditBar_choice_text;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.EditBar_edit_text;
import com.raldabex.android.widget.Linearlayout_editbox;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_publish_yezhu_setp2 extends DEBUG_Fragment implements View.OnClickListener
{
    /* 界面框架 */

    private LinearLayout _body;
        private EditBar_edit_text _name;
        private EditBar_edit_text _phone;
        private EditBar_choice_text _type;
        private Linearlayout_editbox _edit;

        private EditBar_edit_double _money;
        private EditBar_choice_text _cons;
        private EditBar_choice_text _desi;

        private Button _button_commit;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{4331, 4332, 4333});
    }

    /*-------------以下为框架及功能------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_publish_yezhu_setp2, null);
        _name = (EditBar_edit_text) _body.findViewById(R.id.publish_contact);
        _phone = (EditBar_edit_text) _body.findViewById(R.id.publish_phone);
        _type = (EditBar_choice_text) _body.findViewById(R.id.publish_decorate);
        _edit = (Linearlayout_editbox) _body.findViewById(R.id.publish_content);
        _money = (EditBar_edit_double) _body.findViewById(R.id.publish_money);
        _cons = (EditBar_choice_text) _body.findViewById(R.id.publish_cons);
        _desi = (EditBar_choice_text) _body.findViewById(R.id.publish_desi);
        _button_commit = (Button) _body.findViewById(R.id.publish_commit);
        _name.setTitle("联系人");
        _phone.setTitle("联系电话");
        _type.setTitle("装修方式");
        _money.setTitle("预算(万元)");
        _cons.setTitle("施工队");
        _desi.setTitle("设计师");
        _edit.setHint("装修要求");
        // The first choice of each bar is the default set in setContent.
        _type.setChoices("半包", "全包", "清包");
        _cons.setChoices("需要", "不需要");
        _desi.setChoices("需要", "不需要");
        _button_commit.setOnClickListener(this);
        setContent();
        return _body;
    }

    @Override
    public void setContent()
    {
        // The contact is prefilled from the user's nickname, and every choice bar starts on its
        // first option.
        _name.setText(UserManager.get_user_info().get_nickName());
        _type.setText("半包");
        _cons.setText("需要");
        _desi.setText("需要");
    }

    /* 监听 */
    @Override
    public void onClick(View v)
    {
        // Both fields are trimmed first, so a value of only spaces counts as empty.
        if (_name.getText().trim().isEmpty() || _phone.getText().trim().isEmpty())
        {
            Toast.makeText(getActivity(), "请填写联系人和联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Step one's house, then this step's fields.
        ContentValues _values = getArguments().getParcelable("values");
        HashMap<String, String> _params = new HashMap<String, String>();
        // Every step-one key is copied as a string; keys put afterwards replace any step-one key
        // with the same name.
        for (String _key : _values.keySet())
            _params.put(_key, _values.getAsString(_key));
        _params.put("name", _name.getText().trim());
        _params.put("phone", _phone.getText().trim());
        _params.put("decorateType", _type.getText());
        _params.put("content", _edit.getText());
        // The budget is sent as String.valueOf of a double, so 15 becomes "15.0".
        _params.put("money", String.valueOf(_money.getValue()));
        // "需要" maps to "1" and "不需要" maps to "0"; any other text also maps to "0".
        _params.put("needCons", "需要".equals(_cons.getText()) ? "1" : "0");
        _params.put("needDesi", "需要".equals(_desi.getText()) ? "1" : "0");
        HttpUtil.async("POST", C.URL_publishBid, _params, null, reply_handler(new Reply() {
            public void done(JSONObject _obj) throws JSONException {
                Toast.makeText(getActivity(), "招标发布成功", Toast.LENGTH_SHORT).show();
                // Pops only after a successful reply, so a failed post leaves the form open.
                getFragmentManager().popBackStack();
            }
        }), 1, 0);
    }
}
