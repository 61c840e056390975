/*
 * Lists the user's offers from "/offer/list" and opens each on the construction quotation screen
 * to change or view it, or starts a new one on Activity_offer_auto. _data is created once and
 * shared with the adapter; refresh() refills it in place after a good reply, and setContent()
 * notifies the adapter. Every activity result, whatever its code, reloads the list.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_offer_auto;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.adapter.Adapter_offer_list;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * House offer list that also takes change events as an OnChangeListener: the logged-in provider's
 * saved quotations, each to change or view. The personal centre shows it over its screen
 * (DEBUG_Activity.add_fragment with the back stack).
 */
public class Fragment_offer_list extends DEBUG_Fragment implements OnChangeListener {

    /**
     * These codes only tell a change and a view apart; onActivityResult reloads for both.
     */
    private static final int REQUEST_CHANGE = 0;
    private static final int REQUEST_VIEW = 1;

    private LinearLayout _body;
    private LinearLayout _buttons;
    private ListView _list;

    private Adapter_offer_list _adapter;

    private ArrayList<HouseInfo> _data;

    static {
        fixHelper.fixfunc(new int[]{2957, 2958, 2959, 2960, 2961});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_offer_list, container, false);
        _list = (ListView) _body.findViewById(R.id.list);
        _buttons = (LinearLayout) _body.findViewById(R.id.buttons);
        _buttons.findViewById(R.id.button_commit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), Activity_offer_auto.class), REQUEST_CHANGE);
            }
        });
        // The adapter keeps this list, so refresh() must clear and refill it rather than assign a
        // new one.
        _data = new ArrayList<HouseInfo>();
        _adapter = new Adapter_offer_list(getActivity(), _data);
        // Row actions come back through onChange with the action "offer".
        _adapter.setOnChangetListener("offer", this);
        _list.setAdapter(_adapter);
        refresh();
        return _body;
    }

    @Override
    public void setContent() {
        _adapter.notifyDataSetChanged();
    }

    public void refresh() {
        HttpUtil.async("GET", "/offer/list", null, null, new Handler() {
            public void handleMessage(Message msg) {
                try {
                    JSONObject _obj = new JSONObject((String) msg.obj);
                    // get_code decides success from the reply. On failure the server's "msg", or
                    // the default text, is shown, and the rows already loaded stay.
                    if (!DEBUG_Activity.get_code(getActivity(), _obj)) {
                        Toast.makeText(getActivity(), JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray _array = JsonUtil.get_array(_obj, "data");
                    // Cleared only after a good reply, so a failed reload keeps the old rows.
                    _data.clear();
                    for (int i = 0; i < _array.length(); i++)
                        _data.add(new HouseInfo(_array.getJSONObject(i)));
                    setContent();
                } catch (JSONException e) {
                    // A reply that is not valid JSON gets the same default message.
                    Toast.makeText(getActivity(), "连接服务器失败。", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1, 0);
    }

    /**
     * Whatever came of a change or a view (saved, submitted or left), the list is loaded again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refresh();
    }

    @Override
    public void onChange(final String action, final String... params) {
        // params[0] is the row position and params[2] the id of the tapped view. Only
        // R.id.item_change opens the "change" mode with REQUEST_CHANGE; any other view opens
        // "view" with REQUEST_VIEW. For example, a tap on the view with id item_change in row 3
        // changes the offer at adapter position 3.
        boolean _change = Integer.parseInt(params[2]) == R.id.item_change;
        Intent _intent = new Intent(getActivity(), Activity_quotation_list_cons.class);
        _intent.putExtra("type", _change ? "change" : "view");
        _intent.putExtra("quotationId", _adapter.get_item(Integer.parseInt(params[0])).get_id());
        startActivityForResult(_intent, _change ? REQUEST_CHANGE : REQUEST_VIEW);
    }
}
