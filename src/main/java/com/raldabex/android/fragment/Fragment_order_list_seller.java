/*
 * Lists the provider's orders by state, with a state button whose text is the current filter.
 * setContent() creates a new empty list and adapter, and refresh() reads the filter from the
 * button, requests the orders and refills that list in place. Picking a state in the dialog sets
 * the text and reloads through Fragment_order_list_seller_state_listener. Tapping an order opens
 * Fragment_order_detail_seller over this list, and a RESULT_OK result reloads the list.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.adapter.Adapter_order_list_seller;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.OrderInfo;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_order_list_seller extends DEBUG_Fragment implements View.OnClickListener {

    /**
     * Registered with the detail fragment as its target request code.
     */
    public static final int REQUEST_DETAIL = 0;

    private LinearLayout _body;
    private LinearLayout _buttons;
    private FreshListView _freshlist;

    private Adapter_order_list_seller _adapter;

    private ArrayList<OrderInfo> _data;

    static {
        fixHelper.fixfunc(new int[]{453, 454, 455, 456, 457});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_order_list_seller, container, false);
        _buttons = (LinearLayout) _body.findViewById(R.id.order_buttons);
        _buttons.findViewById(R.id.order_state).setOnClickListener(this);
        _freshlist = (FreshListView) _body.findViewById(R.id.order_list);
        // setContent() must come first: the reply handler in refresh() fills _data and notifies
        // _adapter, and both exist only after setContent() runs.
        setContent();
        refresh();
        return _body;
    }

    @Override
    public void setContent() {
        // Makes a new list and adapter on each call, so any loaded rows are gone until the next
        // refresh().
        _data = new ArrayList<OrderInfo>();
        _adapter = new Adapter_order_list_seller(getActivity(), _data, this);
        _freshlist.setAdapter(_adapter);
    }

    /**
     * The state button asks which orders to show; a row opens its order over this list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_state) {
            // These labels are also the filter values: the one picked becomes the button text,
            // which refresh() reads back.
            String[] _tags = {"全部", "进行中", "已完成"};
            new AlertDialog.Builder(getActivity()).setItems(_tags, new Fragment_order_list_seller_state_listener(this, _tags)).show();
            return;
        }
        Bundle _args = new Bundle();
        // The row's tag holds the order's position in _group; its id is passed as "orderId", the
        // key the seller detail reads.
        _args.putString("orderId", _adapter.get_item(((Common.ActionTag) v.getTag())._group).get_id());
        Fragment_order_detail_seller _detail = new Fragment_order_detail_seller();
        _detail.setArguments(_args);
        _detail.setTargetFragment(this, REQUEST_DETAIL);
        DEBUG_Activity.add_fragment(getActivity(), _detail, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            refresh();
    }

    public void refresh() {
        String _state = ((TextView) _buttons.findViewById(R.id.order_state)).getText().toString();
        Map<String, String> _params = new HashMap<String, String>();
        // 全部 is sent as an empty state; any other label is sent as its text, so 进行中 gives
        // state=进行中.
        _params.put("state", "全部".equals(_state) ? "" : _state);
        HttpUtil.async("GET", C.URL_getSellerOrderList, _params, null, new Handler() {
            public void handleMessage(Message msg) {
                try {
                    JSONObject _obj = new JSONObject((String) msg.obj);
                    // On a failed reply the server's "msg", or the default text, is shown, and the
                    // current rows stay.
                    if (!DEBUG_Activity.get_code(getActivity(), _obj)) {
                        Toast.makeText(getActivity(), JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray _array = JsonUtil.get_array(_obj, "data");
                    // Refilled in place, since the adapter holds this list.
                    _data.clear();
                    for (int i = 0; i < _array.length(); i++)
                        _data.add(new OrderInfo(_array.getJSONObject(i)));
                    _adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "连接服务器失败。", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1, 0);
    }
}
