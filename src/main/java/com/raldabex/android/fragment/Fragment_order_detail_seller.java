/*
 * Shows one order to the provider: the owner's name and phone with a call button in the header,
 * and a tab bar whose taps move a two-page pager of stage progress and order information.
 * onCreateView asks the server for the order named by the "orderId" argument. A good reply is
 * stored in _data and drawn by setContent(); a failure only shows a toast. The call button asks
 * first in a dialog and dials through Fragment_order_detail_seller_dial_listener.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.OrderInfo;
import com.raldabex.android.widget.Linearlayout_tabs;

public class Fragment_order_detail_seller extends DEBUG_Fragment implements View.OnClickListener {

    private LinearLayout _body;
    private LinearLayout _body_detail;
    private TextView _button_show;

    private TextView _house_name;
    private TextView _house_info;
    private TextView _protocol_sn;
    private TextView _protocol_time;
    private TextView _protocol_money;
    private TextView _ownerName;
    private TextView _ownerPhone;
    private TextView _providerOffer;
    private TextView _providerAgreement;

    private LinearLayout _body_stage;
    private Linearlayout_tabs _tabs;
    private ViewPager _viewpager;

    /**
     * Two tab labels.
     */
    private String[] _titles = {"订单进度", "订单信息"};

    private LinearLayout _buttons;

    private OrderInfo _data;

    static {
        fixHelper.fixfunc(new int[]{4501, 4502, 4503});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_seller, container, false);
        _house_name = (TextView) _body.findViewById(R.id.order_house_name);
        _house_info = (TextView) _body.findViewById(R.id.order_house_info);
        _ownerName = (TextView) _body.findViewById(R.id.order_owner_name);
        _ownerPhone = (TextView) _body.findViewById(R.id.order_owner_phone);
        _button_show = (TextView) _body.findViewById(R.id.order_show);
        // The show button and order_call both come to onClick, which treats anything but
        // _button_show as the call button.
        _button_show.setOnClickListener(this);
        _buttons = (LinearLayout) _body.findViewById(R.id.order_buttons);
        _buttons.findViewById(R.id.order_call).setOnClickListener(this);
        // Inflated separately and held in a field because the pager adapter reuses this view
        // object as page 1.
        _body_detail = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_seller_info, null);
        _protocol_sn = (TextView) _body_detail.findViewById(R.id.order_protocol_sn);
        _protocol_time = (TextView) _body_detail.findViewById(R.id.order_protocol_time);
        _protocol_money = (TextView) _body_detail.findViewById(R.id.order_protocol_money);
        _providerOffer = (TextView) _body_detail.findViewById(R.id.order_provider_offer);
        _providerAgreement = (TextView) _body_detail.findViewById(R.id.order_provider_agreement);
        // The stage page is a plain vertical layout that setContent() fills.
        _body_stage = new LinearLayout(getActivity());
        _body_stage.setOrientation(LinearLayout.VERTICAL);
        _tabs = (Linearlayout_tabs) _body.findViewById(R.id.order_tabs);
        _viewpager = (ViewPager) _body.findViewById(R.id.order_pager);
        // The adapter is set before the tabs are wired, so the tab listener always has pages to
        // move to.
        _viewpager.setAdapter(new PageAdapter());
        _tabs.setTitles(_titles);
        _tabs.setOnTabSelectedListener(new Linearlayout_tabs.OnTabSelectedListener() {
            public void onTabSelected(int index) {
                _viewpager.setCurrentItem(index);
            }
        });
        Map<String, String> _params = new HashMap<String, String>();
        // The list passes the id as "orderId", while the request sends it as "protocolId".
        _params.put("protocolId", getArguments().getString("orderId"));
        HttpUtil.async("GET", C.URL_getOrderDetail, _params, null, new Handler() {
            public void handleMessage(Message msg) {
                try {
                    JSONObject _obj = new JSONObject((String) msg.obj);
                    // Only a reply that get_code accepts sets _data and draws it, so setContent()
                    // is reached from here with _data set.
                    if (DEBUG_Activity.get_code(getActivity(), _obj)) {
                        _data = new OrderInfo(_obj.getJSONObject("data"));
                        setContent();
                    } else
                        Toast.makeText(getActivity(), JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // A reply that is not valid JSON gets the default message and leaves the views
                    // as they were inflated.
                    Toast.makeText(getActivity(), "连接服务器失败。", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1, 0);
        return _body;
    }

    /**
     * Needs _data. Unlike the owner screen, it makes no request and only writes the stored order
     * into the views.
     */
    @Override
    public void setContent() {
        _house_name.setText(_data.get_houseName());
        _house_info.setText(_data.get_houseInfo());
        _ownerName.setText("业主：" + _data.get_ownerName());
        _ownerPhone.setText(_data.get_ownerPhone());
        _protocol_sn.setText("合同编号：" + _data.get_protocolSn());
        _protocol_time.setText("签约时间：" + _data.get_protocolTime());
        _protocol_money.setText("合同金额：¥" + _data.get_protocolMoney());
        _providerOffer.setText("报价：" + _data.get_providerOffer());
        _providerAgreement.setText("协议：" + _data.get_providerAgreement());
        // The stage page is rebuilt: an order-state line first, then one row per stage with its
        // name and the STATES label at index _state; for example, _state 1 shows STATES[1].
        _body_stage.removeAllViews();
        TextView _state = new TextView(getActivity());
        _state.setText("订单状态：" + _data.get_state());
        _body_stage.addView(_state);
        for (OrderInfo.Stage _stage : _data.get_stages()) {
            TextView _row = new TextView(getActivity());
            _row.setText(_stage._name + "  " + OrderInfo.Stage.STATES[_stage._state]);
            _body_stage.addView(_row);
        }
    }

    /**
     * 查看订单信息 turns to the information page; 联系业主 asks before dialling the owner.
     */
    @Override
    public void onClick(View v) {
        // The show button turns to page 1, the information page. The prompt shows the number
        // currently in the phone view, and 取消 only closes the dialog.
        if (v == _button_show)
            _viewpager.setCurrentItem(1);
        else
            new AlertDialog.Builder(getActivity()).setMessage("拨打业主电话 " + _ownerPhone.getText() + "？")
                    .setPositiveButton("拨打", new Fragment_order_detail_seller_dial_listener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Two pages, one per title: the stage view at position 0 and the info view at any other
     * position. The same view objects are added and removed each time, and identity ties a view to
     * its page.
     */
    private class PageAdapter extends PagerAdapter {
        static {
            fixHelper.fixfunc(new int[]{6991, 6992, 6993, 6994, 6995});
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View _page = position == 0 ? _body_stage : _body_detail;
            container.addView(_page);
            return _page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }
    }
}
