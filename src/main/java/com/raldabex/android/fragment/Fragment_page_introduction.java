/*
 * Shows a provider's introduction page: a text block built from a Home_introduction, three priced
 * service rows, and a button area that opens the comment list for the given user. The constructor
 * builds the whole view tree through Homepage.page, so the widgets exist before the fragment
 * framework asks for a view. onCreateView then fills them with setContent and returns the body
 * through Homepage.detach, and onDestroyView calls Homepage.detach on the same body again.
 * getHeight reports that prebuilt body's height through Homepage.height.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_comment_list;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.Home_introduction;
import com.raldabex.android.widget.InformationBar;

public class Fragment_page_introduction extends VIEWPAGE_Fragment implements View.OnClickListener
{
    /* 数据变量 */
    private Activity _parent;
    /**
     * Every text shown comes from this model, read again on each setContent call, so a changed
     * model shows on the next call.
     */
    private Home_introduction _data;
    /**
     * Sent, with _userType, as the "userId" and "userType" extras of the comment-list intent in
     * onClick.
     */
    private String _userId;
    private int _userType;

    /* 界面元素 */
    private LinearLayout _body;
        private LinearLayout _content;
            private InformationBar _service_1;
            private InformationBar _service_2;
            private InformationBar _service_3;
        private LinearLayout _buttons;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{5282, 5283, 5284, 5285, 5286, 5287, 5288});
    }

    /* 构造函数 */
    Fragment_page_introduction(Activity parent, Home_introduction data, String userId, int userType)
    {
        _parent = parent;
        _data = data;
        _userId = userId;
        _userType = userType;

        // createContent reads _parent, so the assignments above must run before it.
        createContent();
    }

    /* 生成内容 */
    private void createContent()
    {
        // All lookups below search inside this body, so the layout must contain each of these ids.
        _body = Homepage.page(_parent, R.layout.fragment_page_introduction);
        _content = (LinearLayout) _body.findViewById(R.id.page_content);
        _service_1 = (InformationBar) _body.findViewById(R.id.page_service_1);
        _service_2 = (InformationBar) _body.findViewById(R.id.page_service_2);
        _service_3 = (InformationBar) _body.findViewById(R.id.page_service_3);
        _buttons = (LinearLayout) _body.findViewById(R.id.page_buttons);
        // The listener sits on the whole button area rather than on a child, so any tap inside it
        // reaches onClick, which does not look at the view.
        _buttons.setOnClickListener(this);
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
        // The views are filled before the body is handed back, so the first frame already shows
        // the model's text.
        setContent();
        return Homepage.detach(_body);
    }

    /**
     * The first line joins the authentication name and company name with no separator; the service
     * area, service type and styles each follow on their own line, and the detail text comes last.
     * Java string concatenation turns a null field into the text "null".
     */
    @Override
    public void setContent()
    {
        ((TextView) _content.findViewById(R.id.page_text)).setText(_data.get_authenticationName() + _data.get_companyName()
                + "\n服务区域：" + _data.get_servicePalceName() + "\n服务类型：" + _data.get_serviceTypeName()
                + "\n擅长风格：" + _data.get_expertSyles() + "\n" + _data.get_introduceDetail());
        _service_1.setTitle("设计图纸：");
        // For example, a drawing price of "120" shows as "120元/平", with only the unit in gray.
        _service_1.setText(get_gray_text(_data.get_desiDrawing(), "元/平"));
        _service_2.setTitle("硬装纯料：");
        _service_2.setText(get_gray_text(_data.get_desiHard(), "元/平"));
        _service_3.setTitle("硬+软装：");
        _service_3.setText(get_gray_text(_data.get_desiHardSoft(), "元/平"));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after the framework has torn down the view; the body object itself is kept in
        // _body.
        Homepage.detach(_body);
    }

    @Override
    public void onClick(View v)
    {
        // The same screen opens whichever view was tapped.
        Intent _intent = new Intent(_parent, Activity_comment_list.class);
        _intent.putExtra("userId", _userId);
        _intent.putExtra("userType", _userType);
        _parent.startActivity(_intent);
    }

    //文字转灰色
    private CharSequence get_gray_text(CharSequence str, CharSequence bkstr)
    {
        // The price is followed by the unit, and only the unit is colored. For str "120" (length
        // 3) and bkstr "元/平", the total length is 6, so the gray span covers 3..6.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncolored.
        // str.length() is called, so str must not be null.
        SpannableStringBuilder _text = new SpannableStringBuilder(str).append(bkstr);
        _text.setSpan(new ForegroundColorSpan(Color.GRAY), str.length(), _text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return _text;
    }
}
