/*
 * First step of publishing a renovation bid: the user picks one of their houses, and its details
 * fill the house form. setContent loads the user's houses into _data asynchronously, and does so
 * again when the fragment is shown after being hidden. The name bar opens a dialog of those houses
 * only after they have arrived, and the chosen index flows through onChange, which sets _houseId
 * and fills the form via HouseForm.show. HouseForm.init wires the form widgets to report to
 * onChange and returns the rooms adapter. The next button requires a chosen house, then passes
 * get_values to Fragment_publish_yezhu_setp2 as the "values" argument.
 */
package com.raldabex.android.fragment;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.adapter.Adapter_rooms_area;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.widget.EditBar_choice_text;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.EditBar_house;
import com.raldabex.android.widget.HouseForm;
import com.raldabex.android.widget.Widget_listview;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_publish_yezhu_setp1 extends DEBUG_Fragment implements View.OnClickListener, OnChangeListener
{
    /* 界面框架 */
    private String _houseId;
    /**
     * Null until the first reply arrives; each reply replaces it with a new list in the reply's
     * order, which the dialog relies on to map positions back to houses.
     */
    private ArrayList<HouseInfo> _data;
    private LinearLayout _body;
        private EditBar_house _house;
        private EditBar_edit_double _areas;
        private EditBar_edit_double _usearea;
        private EditBar_choice_text _state;
            private EditBar_choice_text _location;
            private EditBar_choice_text _name;
            private EditBar_choice_text _type;
        private Widget_listview _list;
            private Adapter_rooms_area _adapter;
        private Button _button_commit;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{4359, 4360, 4361, 4362, 4363});
    }

    /* 生成数值 */
    public ContentValues get_values()
    {
        // Reads the form widgets, so it only works after onCreateView has set them. houseId may
        // still be null here; the next button checks that before calling this.
        ContentValues _values = HouseForm.values(_location, _type, _state, _areas, _usearea, _house, _adapter);
        _values.put("houseId", _houseId);
        return _values;
    }

    /*-------------以下为框架及功能------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View _view = inflater.inflate(R.layout.fragment_publish_yezhu_setp1, null);
        _body = (LinearLayout) _view.findViewById(R.id.publish_body);
        _name = (EditBar_choice_text) _body.findViewById(R.id.publish_name);
        _location = (EditBar_choice_text) _body.findViewById(R.id.publish_location);
        _type = (EditBar_choice_text) _body.findViewById(R.id.publish_type);
        _state = (EditBar_choice_text) _body.findViewById(R.id.publish_state);
        _areas = (EditBar_edit_double) _body.findViewById(R.id.publish_areas);
        _usearea = (EditBar_edit_double) _body.findViewById(R.id.publish_usearea);
        _house = (EditBar_house) _body.findViewById(R.id.publish_house);
        _list = (Widget_listview) _body.findViewById(R.id.publish_rooms);
        _button_commit = (Button) _body.findViewById(R.id.publish_next);
        _name.setTitle("选择房屋");
        // Passing this makes form changes arrive in onChange; the returned adapter is kept for
        // get_values and for refreshing the rooms.
        _adapter = HouseForm.init(_list, _location, _type, _state, _areas, _usearea, _house, this);
        _name.setOnClickListener(this);
        _button_commit.setOnClickListener(this);
        // Starts loading the houses as soon as the view exists.
        setContent();
        return _view;
    }

    /**
     * Each call sends a fresh GET carrying the user's id; the reply handler built by reply_handler
     * runs done with the parsed reply.
     */
    @Override
    public void setContent()
    {
        // The owner's houses, to choose the one to renovate.
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("userId", UserManager.get_user_info().get_id());
        HttpUtil.async("GET", C.URL_getAlternativeHouseList, _params, null, reply_handler(new Reply()
            {
                public void done(JSONObject _obj) throws JSONException
                {
                    // The list is replaced before parsing, so a reply without a "data" array
                    // leaves an empty list, and the dialog then offers no houses.
                    _data = new ArrayList<HouseInfo>();
                    JSONArray _array = _obj.getJSONArray("data");
                    for (int i = 0; i < _array.length(); i++)
                        _data.add(new HouseInfo(_array.getJSONObject(i)));
                }
            }), 1, 0);
    }

    /* 发布 tab shown again: the houses as they are now */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Only reloads when the fragment becomes visible, not when it is hidden.
        if (!hidden)
            setContent();
    }

    /* 监听 */
    @Override
    public void onClick(View v)
    {
        // Until the first reply has set _data, a tap on the name bar does nothing.
        if (v == _name && null != _data)
        {
            String[] _names = new String[_data.size()];
            for (int i = 0; i < _names.length; i++)
                _names[i] = _data.get(i).get_name();
            // The names are built in _data's order, so the dialog's position equals the house's
            // index in _data.
            new AlertDialog.Builder(getActivity()).setItems(_names, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // The pick goes through onChange with info "house", the same path any other
                    // caller of onChange would use for a house choice.
                    onChange("house", String.valueOf(which));
                }
            }).show();
        }
        else if (v == _button_commit)
        {
            // Without a picked house the user gets a prompt and stays on this step.
            if (null == _houseId)
            {
                Toast.makeText(getActivity(), "请选择房屋", Toast.LENGTH_SHORT).show();
                return;
            }
            Fragment_publish_yezhu_setp2 _step2 = new Fragment_publish_yezhu_setp2();
            Bundle _args = new Bundle();
            // ContentValues is Parcelable, so the whole form travels in the Bundle; step two reads
            // it back under "values".
            _args.putParcelable("values", get_values());
            _step2.setArguments(_args);
            DEBUG_Activity.add_fragment(getActivity(), _step2, true);
        }
    }

    @Override
    public void onChange(String info, String... changed)
    {
        // Any info other than "house" comes from the form widgets and only reloads the rooms
        // adapter from _house's current rooms.
        if (!info.equals("house"))
        {
            _adapter.set_rooms(_house.getRooms(), null);
            return;
        }
        // changed[0]: the chosen house's place in _data.
        HouseInfo _chosen = _data.get(Integer.parseInt(changed[0]));
        _houseId = _chosen.get_id();
        _name.setText(_chosen.get_name());
        // Fills every form widget from the chosen house, including the rooms adapter.
        HouseForm.show(_chosen, _location, _type, _state, _areas, _usearea, _house, _adapter);
    }
}
