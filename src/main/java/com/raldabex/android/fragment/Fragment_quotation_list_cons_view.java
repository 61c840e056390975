/*
 * Shows a construction quotation read-only, for the owner or for the provider. It shows a header
 * about the response, the bill's parts as rows, and a footer with total, discount, discounted
 * price and note. The bill comes from Activity_quotation_list_cons, and the response comes from
 * its instance, where a null response means the provider is looking at their own bill. Tapping a
 * row opens Fragment_quotation_detail_cons with no target. Decline and accept go through a
 * confirmation dialog whose listener gets the new state code. Once the response is accepted, the
 * commit button opens the contract in Activity_webview instead, and an OK result from it is passed
 * on as the activity's result.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.OfferBill;
import com.raldabex.android.model.QuotaInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.CommonUtil;

import java.util.ArrayList;

public class Fragment_quotation_list_cons_view extends DEBUG_Fragment implements View.OnClickListener {
    /**
     * Request code for the contract web page.
     */
    public static final int REQUEST_WEB = 0;
    /**
     * Same discount labels as the editor, indexed by _dis.
     */
    private String[] _off;
    private OfferBill _data;
    private QuotaInfo _quota;
    private int _dis;
    private LinearLayout _body;
    private Button _button_other;
    private Button _button_commit;
    private SparseArray<click_item> _items;

    static {
        fixHelper.fixfunc(new int[]{5410, 5411, 5412, 5413, 5414, 5415, 5416});
    }

    public Fragment_quotation_list_cons_view() {
        String[] offs = new String[11];
        offs[0] = "无折扣";
        offs[1] = "9.9折";
        offs[2] = "9.8折";
        offs[3] = "9.7折";
        offs[4] = "9.6折";
        offs[5] = "9.5折";
        offs[6] = "9.4折";
        offs[7] = "9.3折";
        offs[8] = "9.2折";
        offs[9] = "9.1折";
        offs[10] = "9.0折";
        this._off = offs;
        this._items = new SparseArray<>();
        this._dis = 0;
    }

    /**
     * Lets the state-change listener read the response it updates.
     */
    static QuotaInfo get_quota(Fragment_quotation_list_cons_view fragment) {
        return fragment._quota;
    }

    /**
     * The owner's buttons by the response's state: decline and accept while it waits, the contract
     * once accepted, none once declined or for the provider's own view.
     */
    public void onResume() {
        super.onResume();
        _button_other.setVisibility(_quota != null && _quota.get_state() == 0 ? View.VISIBLE : View.GONE);
        _button_commit.setVisibility(_quota != null && _quota.get_state() != 2 ? View.VISIBLE : View.GONE);
        _button_commit.setText(_quota != null && _quota.get_state() == 1 ? "查看合同" : "接受报价");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_quotation_view, container, false);
        _body = (LinearLayout) _view.findViewById(R.id.body);
        _button_other = (Button) _view.findViewById(R.id.button_other);
        _button_commit = (Button) _view.findViewById(R.id.button_commit);
        _button_other.setOnClickListener(this);
        _button_commit.setOnClickListener(this);
        setContent();
        return _view;
    }

    /**
     * The response (when the owner looks) and the bill; a quotation by price alone (quoteWay 1)
     * shows just its price.
     */
    public void setContent() {
        _data = Activity_quotation_list_cons.get_data();
        // Null when there is no response to show, which hides both owner buttons in onResume.
        _quota = Activity_quotation_list_cons.get_instance().get_quota();
        _body.removeAllViews();
        _items.clear();
        TextView _head = new TextView(getActivity());
        _body.addView(_head);
        if (_quota != null)
            _head.setText("报价方：" + _quota.get_nickName() + "（" + CommonUtil.QUOTA_STATES[_quota.get_state()] + "）\n");
        // A price-only response returns early: no rows are added, _items stays empty and _dis
        // keeps its old value.
        if (_quota != null && _quota.get_quoteWay() == 1) {
            _head.append("报价：" + CommonUtil.price(_quota.get_price()) + "元");
            return;
        }
        // The discount comes from the bill itself, since this screen does not change it.
        _dis = _data.get_discount();
        _head.append(_data.get_houseName() + "  " + _data.get_area() + "㎡");
        for (CommonUtil.ROOMTYPE _type : CommonUtil.ROOMTYPE.values())
            set_part(_data.get_packages(_type.name()), _type.name(), CommonUtil.ROOM_NAMES[_type.ordinal()]);
        TextView _foot = new TextView(getActivity());
        // Same rounding as the editor: total × (100 − _dis), rounded, then divided by 100.0 to
        // give cents.
        _foot.setText("总价：" + CommonUtil.price(_data.get_total()) + "元\n折扣：" + _off[_dis] + "\n折后价："
                + CommonUtil.price(Math.round(_data.get_total() * (100 - _dis)) / 100.0) + "元\n备注：" + _data.get_note());
        _body.addView(_foot);
    }

    private void set_part(ArrayList<com.raldabex.android.model.Package> packages, String type, String name) {
        // Rows are built through the shared add_part, with this fragment handling their clicks.
        int[] _ids = Fragment_quotation_detail_cons.add_part(_body, packages, name, this);
        for (int i = 0; i < _ids.length; i++)
            _items.put(_ids[i], new click_item(type, packages.get(i).get_name(), i, packages.get(i).get_area()));
    }

    /**
     * code: the state to give the response, 1 accepted or 2 declined.
     */
    private void show_dialog(String message, int code) {
        // The listener receives the code and applies it to the response once the user confirms.
        new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton("确定", new Fragment_quotation_list_cons_view_state_listener(this, code)).setNegativeButton("取消", null).show();
    }

    public void onClick(View v) {
        if (v == _button_other) {
            show_dialog("确定拒绝该报价吗？", 2);
        } else if (v == _button_commit && _quota.get_state() == 1) {
            Intent _web = new Intent(getActivity(), Activity_webview.class);
            // The page address is built from the response's protocol id.
            _web.putExtra("url", C.HOST + "/protocol/detail?protocolId=" + _quota.get_protocolId());
            _web.putExtra("have_title", true);
            _web.putExtra("title", "合同");
            // Started for a result so that an OK from the page reaches onActivityResult.
            startActivityForResult(_web, REQUEST_WEB);
        } else if (v == _button_commit) {
            show_dialog("确定接受该报价吗？", 1);
        } else if (_items.get(v.getId()) != null) {
            click_item _item = _items.get(v.getId());
            // No target, so closing the detail only pops it and nothing here is rebuilt.
            Fragment_quotation_detail_cons.show(getActivity(), null, _item._type, _item._name, _item._index, _item._area);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_WEB && resultCode == Activity.RESULT_OK)
            getActivity().setResult(Activity.RESULT_OK);
    }

    class click_item {
        public String _type;
        public String _name;
        public int _index;
        public double _area;

        click_item(String _type, String _name, int _index, double _area) {
            this._type = _type;
            this._name = _name;
            this._index = _index;
            this._area = _area;
        }
    }
}
