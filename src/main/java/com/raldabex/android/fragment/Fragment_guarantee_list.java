/*
 * Shows the host Activity_guarantee_list's own list in a FreshListView, with a block of buttons
 * that is visible only while the list is empty. Row buttons reach onChange through the adapter.
 * onChange posts the row's protocolId to a withdraw or a recharge address. When the reply arrives,
 * the returned record replaces the row, the activity result is set to OK, and the list redraws.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_guarantee_list;
import com.raldabex.android.adapter.Adapter_guarantee_list;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.GuaranteeInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_guarantee_list extends DEBUG_Fragment implements OnChangeListener {
    private Adapter_guarantee_list _adapter;
    public FreshListView fresh_view;
    private LinearLayout _body, _buttons;
    private ArrayList<GuaranteeInfo> _data;

    static {
        fixHelper.fixfunc(new int[]{3435, 3436, 3437, 3438});
    }

    @Override
    public void setContent() {
        _adapter.notifyDataSetChanged();
        // An empty list shows the button block, and any item hides it.
        _buttons.setVisibility(_data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _data = Activity_guarantee_list.get_instance().get_data();
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_guarantee_list, container, false);
        _buttons = (LinearLayout) _body.findViewById(R.id.guarantee_buttons);
        fresh_view = (FreshListView) _body.findViewById(R.id.guarantee_list);
        _adapter = new Adapter_guarantee_list(getActivity(), _data);
        _adapter.setOnChangetListener("guarantee", this);
        fresh_view.setAdapter(_adapter);
        fresh_view.setOnUpdateListener(Activity_guarantee_list.get_instance());
        // setContent runs at creation so the button block matches the data before any load.
        setContent();
        return _body;
    }

    @Override
    public void onChange(String params, String... values) {
        // values[0] is the row position as text, and values[2] is the id of the tapped button;
        // values[1] is not read. For example, "1" with button_apply's id withdraws for row 1. The
        // position is final so the reply handler can use it.
        final int _position = Integer.parseInt(values[0]);
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("protocolId", _data.get(_position).get_protocolId());
        // Apply takes the guarantee back; pay puts it in.
        HttpUtil.async("POST", C.URL_guarantee + (R.id.button_apply == Integer.parseInt(values[2]) ? "withdraw" : "recharge"),
                _params, null, reply_handler(new Reply() {
                    public void done(JSONObject _obj) throws JSONException {
                        // The row is replaced with a GuaranteeInfo built from the reply's "data"
                        // object. A missing key throws JSONException out of done before the result
                        // is set.
                        _data.set(_position, new GuaranteeInfo(_obj.getJSONObject("data")));
                        // Tells the activity that started this screen that a guarantee changed.
                        getActivity().setResult(Activity.RESULT_OK);
                        setContent();
                    }
                }), 0, 0);
    }

    /**
     * Redraws, updates the button block, and ends both list indicators.
     */
    public void refresh() {
        setContent();
        fresh_view.onRefreshComplete();
        fresh_view.onLoadMoreComplete();
    }


}
