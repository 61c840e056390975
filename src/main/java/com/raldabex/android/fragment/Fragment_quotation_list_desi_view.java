/*
 * Shows a design quotation read-only. It shows a header with the responder and state, then either
 * only the price (quoteWay 1) or the house type, the itemized lines, the total, the note and a
 * tappable phone bar. Data come from Activity_quotation_list_desi's instance. The buttons work as
 * on the construction view: decline and accept go through confirmation dialogs whose listener gets
 * a state code, and once the response is accepted the commit button opens the contract in
 * Activity_webview.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_quotation_list_desi;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.ItemDetail;
import com.raldabex.android.model.QuotaInfo;
import com.raldabex.android.model.QuotationInfo_desi;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.CommonUtil;
import com.raldabex.android.widget.InformationBar;

public class Fragment_quotation_list_desi_view extends DEBUG_Fragment implements View.OnClickListener {
    /**
     * Request code for the contract web page.
     */
    public static final int REQUEST_WEB = 0;
    private QuotationInfo_desi _data;
    private QuotaInfo _quota;
    private LinearLayout _body;
    private InformationBar _phone;
    private Button _button_other;
    private Button _button_commit;

    static {
        fixHelper.fixfunc(new int[]{7292, 7293, 7294, 7295, 7296, 7297});
    }

    /**
     * Lets the state-change listener read the response it updates.
     */
    static QuotaInfo get_quota(Fragment_quotation_list_desi_view fragment) {
        return fragment._quota;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_quotation_view, container, false);
        _body = (LinearLayout) _view.findViewById(R.id.body);
        _button_other = (Button) _view.findViewById(R.id.button_other);
        _button_commit = (Button) _view.findViewById(R.id.button_commit);
        // The phone bar is built in code and only added to _body on the full, itemized branch of
        // setContent.
        _phone = new InformationBar(getActivity());
        _phone.setTitle("联系电话：");
        _phone.setOnClickListener(this);
        _button_other.setOnClickListener(this);
        _button_commit.setOnClickListener(this);
        setContent();
        return _view;
    }

    /**
     * The owner's buttons by the response's state, as on the construction team's quotation.
     */
    public void onResume() {
        super.onResume();
        _button_other.setVisibility(_quota != null && _quota.get_state() == 0 ? View.VISIBLE : View.GONE);
        _button_commit.setVisibility(_quota != null && _quota.get_state() != 2 ? View.VISIBLE : View.GONE);
        _button_commit.setText(_quota != null && _quota.get_state() == 1 ? "查看合同" : "接受报价");
    }

    public void onClick(View v) {
        if (v == _phone) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _phone.getText())));
        } else if (v == _button_other) {
            show_dialog("确定拒绝该报价吗？", 2);
        } else if (_quota.get_state() == 1) {
            Intent _web = new Intent(getActivity(), Activity_webview.class);
            _web.putExtra("url", C.HOST + "/protocol/detail?protocolId=" + _quota.get_protocolId());
            _web.putExtra("have_title", true);
            _web.putExtra("title", "合同");
            startActivityForResult(_web, REQUEST_WEB);
        } else {
            show_dialog("确定接受该报价吗？", 1);
        }
    }

    public void setContent() {
        _data = Activity_quotation_list_desi.get_instance().get_data();
        _quota = Activity_quotation_list_desi.get_instance().get_quota();
        // Removing all views also detaches _phone, so it can be added again at the end without
        // already having a parent.
        _body.removeAllViews();
        TextView _text = new TextView(getActivity());
        _body.addView(_text);
        if (_quota != null)
            _text.setText("报价方：" + _quota.get_nickName() + "（" + CommonUtil.QUOTA_STATES[_quota.get_state()] + "）\n");
        // A price-only response skips the items and the phone bar.
        if (_quota != null && _quota.get_quoteWay() == 1) {
            _text.append("报价：" + CommonUtil.price(_quota.get_price()) + "元");
            return;
        }
        _text.append("户型：" + _data.get_houseType() + "\n");
        for (ItemDetail _item : _data.get_items())
            _text.append(_item.get_name() + "  " + CommonUtil.price(_item.get_price()) + "元/" + _item.get_unit() + " × "
                    + _item.get_number() + " = " + CommonUtil.price(_item.get_total()) + "元\n");
        _text.append("总价：" + CommonUtil.price(_data.get_total()) + "元\n备注：" + _data.get_note());
        _phone.setText(_data.get_phone());
        _body.addView(_phone);
    }

    private void show_dialog(String message, int code) {
        // code is the state the listener gives the response: 2 for decline, 1 for accept.
        new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton("确定", new Fragment_quotation_list_desi_view_state_listener(this, code)).setNegativeButton("取消", null).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_WEB && resultCode == Activity.RESULT_OK)
            getActivity().setResult(Activity.RESULT_OK);
    }
}
