/*
 * Lists the owner's orders grouped by house in an expandable list kept fully open, with an
 * empty-state view when there are none. refresh() loads the orders into the same _data the adapter
 * holds, and setContent() notifies the adapter, expands every group and toggles the empty view. A
 * tap on an order opens Fragment_order_detail_owner over this list with this fragment as its
 * target, and a RESULT_OK coming back from it reloads the list.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.adapter.Adapter_order_list_owner;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.HouseOrderState;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_order_list_owner extends DEBUG_Fragment implements View.OnClickListener {

    /**
     * REQUEST_DETAIL is registered with the detail fragment and comes back with its RESULT_OK.
     */
    private static final int REQUEST_DETAIL = 0;
    private static final int REQUEST_PAY = 1;
    private static final int RESULT_COMMENT = 2;
    private static final int REQUEST_INSPECT = 3;

    private LinearLayout _body;
    private LinearLayout _buttons;
    private ExpandableListView _list;

    private Adapter_order_list_owner _adapter;

    private ArrayList<HouseOrderState> _data;

    static {
        fixHelper.fixfunc(new int[]{6342, 6343, 6344, 6345, 6346});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_order_list_owner, null);
        _list = (ExpandableListView) _body.findViewById(R.id.order_list);
        _buttons = (LinearLayout) _body.findViewById(R.id.order_empty);
        _data = new ArrayList<HouseOrderState>();
        // This fragment is the adapter's click listener, so taps on order rows come to onClick.
        _adapter = new Adapter_order_list_owner(getActivity(), _data, this);
        _list.setAdapter(_adapter);
        // Keeps open groups from collapsing when their header is tapped.
        _list.setOnGroupClickListener(new Fragment_order_list_owner_group_listener(this));
        refresh();
        return _body;
    }

    @Override
    public void setContent() {
        _adapter.notifyDataSetChanged();
        // Expanded after every load, so groups added by a reload open too.
        for (int i = 0; i < _data.size(); i++)
            _list.expandGroup(i);
        _buttons.setVisibility(_data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // An order's row (tagged ACTION_DETAIL) opens its detail, which tells this list when the order changed.
        Common.ActionTag _tag = (Common.ActionTag) v.getTag();
        Fragment_order_detail_owner _detail = new Fragment_order_detail_owner();
        Bundle _args = new Bundle();
        // The tag's _group and _child locate the order; its id is passed as "protocolId", the key
        // the detail reads.
        _args.putString("protocolId", _adapter.get_child(_tag._group, _tag._child).get_id());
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
        HttpUtil.async("GET", C.URL_getOwnerOrderList, null, null, reply_handler(new Reply() {
            public void done(JSONObject _obj) throws JSONException {
                JSONArray _array = _obj.getJSONArray("data");
                // Emptied and refilled in place, because the adapter keeps this list.
                _data.clear();
                for (int i = 0; i < _array.length(); i++)
                    _data.add(new HouseOrderState(_array.getJSONObject(i)));
                setContent();
            }
        }), 1, 0);
    }
}
