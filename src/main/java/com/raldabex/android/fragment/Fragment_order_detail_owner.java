/*
 * Shows one order to the owner: a header, a tab bar tied both ways to a two-page pager, and a
 * button row. The pager holds stage rows built in code and an info page inflated from its own
 * layout. setContent() fetches the order by the "protocolId" argument and redraws all of it. It
 * runs again after an acceptance screen or any OK result, then passes RESULT_OK on to the target
 * fragment so the list that opened this one reloads. Buttons tagged with a stage name start
 * acceptance of that stage; the untagged 评价 button starts the comment screen.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_comment_publish;
import com.raldabex.android.activity.Activity_inspect_owner;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.activity.Activity_quotation_list_desi;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.OrderInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.widget.Linearlayout_tabs;
import com.raldabex.app.ui.GradeCommentActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_order_detail_owner extends DEBUG_Fragment implements View.OnClickListener {

    /**
     * REQUEST_INSPECT reloads whatever the result; results under the other codes reload only when
     * they are RESULT_OK.
     */
    private static final int RESULT_COMMENT = 0;
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_INSPECT = 2;

    private LinearLayout _body;
    private LinearLayout _body_detail;
    private TextView _button_show;

    private TextView _house_name;
    private TextView _house_info;
    private TextView _protocol_sn;
    private TextView _protocol_time;
    private TextView _protocol_money;
    private TextView _providerName;
    private TextView _providerAgreement;
    private TextView _providerPhone;
    private TextView _providerOffer;
    private TextView _providerType;

    private LinearLayout _body_stage;
    private Linearlayout_tabs _tabs;
    private ViewPager _viewpager;

    /**
     * Two tab labels, one per entry.
     */
    private String[] _titles = {"订单进度", "订单信息"};

    private LinearLayout _buttons;

    /**
     * Set only by the reply in setContent(); onClick and the grading rows read it.
     */
    private OrderInfo _data;

    static {
        fixHelper.fixfunc(new int[]{4612, 4613, 4614, 4615});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_owner, null);
        _house_name = (TextView) _body.findViewById(R.id.order_house_name);
        _house_info = (TextView) _body.findViewById(R.id.order_house_info);
        _button_show = (TextView) _body.findViewById(R.id.order_show);
        _tabs = (Linearlayout_tabs) _body.findViewById(R.id.order_tabs);
        _viewpager = (ViewPager) _body.findViewById(R.id.order_pager);
        _buttons = (LinearLayout) _body.findViewById(R.id.order_buttons);
        // Held in a field because the pager adapter adds and removes this same view object, not a
        // new one, each time page 1 is shown.
        _body_detail = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_owner_info, null);
        _protocol_sn = (TextView) _body_detail.findViewById(R.id.order_protocol_sn);
        _protocol_time = (TextView) _body_detail.findViewById(R.id.order_protocol_time);
        _protocol_money = (TextView) _body_detail.findViewById(R.id.order_protocol_money);
        _providerName = (TextView) _body_detail.findViewById(R.id.order_provider_name);
        _providerType = (TextView) _body_detail.findViewById(R.id.order_provider_type);
        _providerPhone = (TextView) _body_detail.findViewById(R.id.order_provider_phone);
        _providerOffer = (TextView) _body_detail.findViewById(R.id.order_provider_offer);
        _providerAgreement = (TextView) _body_detail.findViewById(R.id.order_provider_agreement);
        // The stage page is a plain vertical layout that setContent() fills row by row.
        _body_stage = new LinearLayout(getActivity());
        _body_stage.setOrientation(LinearLayout.VERTICAL);
        _tabs.setTitles(_titles);
        // A tab tap moves the pager, and the page-change listener below selects the tab, so both
        // stay on the same index.
        _tabs.setOnTabSelectedListener(new Linearlayout_tabs.OnTabSelectedListener() {
            public void onTabSelected(int index) {
                _viewpager.setCurrentItem(index);
            }
        });
        _viewpager.setAdapter(new PageAdapter());
        _viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                _tabs.setSelection(position);
            }
        });
        _button_show.setOnClickListener(this);
        // Runs after all views are found, because the reply writes into them.
        setContent();
        return _body;
    }

    @Override
    public void setContent() {
        HashMap<String, String> _params = new HashMap<String, String>();
        // Needs arguments that hold "protocolId"; the owner order list sets them before showing
        // this fragment.
        _params.put("protocolId", getArguments().getString("protocolId"));
        HttpUtil.async("GET", C.URL_getOrderDetail, _params, null, reply_handler(new Reply() {
            public void done(JSONObject _obj) throws JSONException {
                _data = new OrderInfo(_obj.getJSONObject("data"));
                _house_name.setText(_data.get_houseName());
                _house_info.setText(_data.get_houseInfo());
                _protocol_sn.setText("合同编号：" + _data.get_protocolSn());
                _protocol_time.setText("签约时间：" + _data.get_protocolTime());
                _protocol_money.setText("合同金额：¥" + _data.get_protocolMoney());
                _providerName.setText("服务方：" + _data.get_providerName());
                // The value "12" picks the 设计师 label and anything else picks 施工队. The same test
                // picks the desi quotation screen in onClick, and userType 12 rather than 13 for
                // grading.
                _providerType.setText("12".equals(_data.get_providerType()) ? "设计师" : "施工队");
                _providerPhone.setText("电话：" + _data.get_providerPhone());
                _providerOffer.setText("报价：" + _data.get_providerOffer());
                _providerAgreement.setText("约定：" + _data.get_providerAgreement());
                // 订单进度: one row a stage, an accepted one opens its grading; the first stage waiting for acceptance gets the 验收 button.
                _body_stage.removeAllViews();
                // Both containers are emptied first because setContent() runs again after results
                // come back; without this, rows and buttons would pile up on every reload.
                _buttons.removeAllViews();
                for (final OrderInfo.Stage _stage : _data.get_stages()) {
                    TextView _row = new TextView(getActivity());
                    _row.setText(_stage._name + "  " + OrderInfo.Stage.STATES[_stage._state]);
                    _body_stage.addView(_row);
                    if (_stage._state == 2)
                        _row.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), GradeCommentActivity.class)
                                        .putExtra("houseId", _data.get_houseId()).putExtra("houseName", _data.get_houseName())
                                        .putExtra("protocolId", _data.get_id()).putExtra("jobId", _data.get_jobId())
                                        .putExtra("providerId", _data.get_providerId()).putExtra("commentStageId", _stage._id)
                                        .putExtra("commentStageName", _stage._name)
                                        .putExtra("userType", "12".equals(_data.get_providerType()) ? 12 : 13), RESULT_COMMENT);
                            }
                        });
                    // The child-count test allows only one acceptance button: once the first
                    // waiting stage adds it, later waiting stages get none. For example, states
                    // [2,1,1] give a grading row for stage 0 and a 验收 button only for stage 1.
                    if (_stage._state == 1 && 0 == _buttons.getChildCount())
                        add_button("验收" + _stage._name, _stage._name);
                }
                // Always added last, with a null tag, so onClick sends it to the comment screen.
                add_button("评价", null);
            }
        }), 1, 0);
    }

    /* tag: the stage a 验收 button accepts; none for 评价 */
    private void add_button(String text, String tag) {
        Button _button = new Button(getActivity());
        _button.setText(text);
        _button.setTag(tag);
        _button.setOnClickListener(this);
        _buttons.addView(_button);
    }

    @Override
    public void onClick(View v) {
        // Opens the quotation screen for this order's home and provider, built by
        // Fragment_quota_list.quotation; provider type chooses the desi or cons screen.
        if (v == _button_show) {
            startActivity(Fragment_quota_list.quotation(getActivity(), "12".equals(_data.get_providerType())
                    ? Activity_quotation_list_desi.class : Activity_quotation_list_cons.class, _data.get_homeId(), _data.get_providerId()));
            return;
        }
        Intent _intent;
        // A non-null tag is the stage name set by add_button, so this is an acceptance button.
        if (null != v.getTag()) {
            _intent = new Intent(getActivity(), Activity_inspect_owner.class);
            _intent.putExtra("protocol_id", _data.get_id());
            _intent.putExtra("user_name", _data.get_providerName());
            _intent.putExtra("stage_name", (String) v.getTag());
            startActivityForResult(_intent, REQUEST_INSPECT);
        } else {
            _intent = new Intent(getActivity(), Activity_comment_publish.class);
            _intent.putExtra("jobId", _data.get_jobId());
            _intent.putExtra("protocolId", _data.get_id());
            // RESULT_COMMENT serves as the request code here, as it does for the grading rows.
            startActivityForResult(_intent, RESULT_COMMENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The acceptance screen closes without a result, so it always counts as a change.
        if (requestCode == REQUEST_INSPECT || resultCode == Activity.RESULT_OK) {
            // Reload this order, then report RESULT_OK to the target under the request code it
            // registered, so the owner order list reloads too.
            setContent();
            if (null != getTargetFragment())
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    /**
     * Serves two pages, one per title: the stage view at position 0 and the info view at any other
     * position. The same two view objects are added and removed each time, so a view must leave
     * the container before it is added again.
     */
    private class PageAdapter extends PagerAdapter {
        static {
            fixHelper.fixfunc(new int[]{4743, 4744, 4745, 4746, 4747});
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View _page = 0 == position ? _body_stage : _body_detail;
            container.addView(_page);
            return _page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pages are the views themselves, so identity is the test.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }
    }

}
