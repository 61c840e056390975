/*
 * Collects a house's details and its rooms' areas and sends them as JSON to the construction
 * quotation screen. On creation it fills fields from an optional "data" tender, then loads the
 * user's saved houses. _index selects one of those houses or, when out of range, a new house typed
 * by hand, and setContent() shows the house picker or the name field to match. Pickers and the
 * room-count bar report through onChange, and commit() checks the input before starting the
 * quotation screen. An OK result from that screen closes the host activity with OK.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_location;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.adapter.Adapter_rooms_area;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.BidInfo;
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.CommonUtil;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.widget.EditBar_choice_text;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.EditBar_edit_text;
import com.raldabex.android.widget.EditBar_house;
import com.raldabex.android.widget.Widget_listview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_offer_auto_set extends DEBUG_Fragment implements View.OnClickListener, OnChangeListener {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; they only
     * have to differ from each other.
     */
    private static final int REQUEST_CHANGE = 1;
    private static final int REQUEST_LOCATION = 0;

    private LinearLayout _body;
    private EditBar_choice_text _location;
    private EditBar_edit_double _area;
    private EditBar_edit_double _usearea;
    private EditBar_house _house;
    private EditBar_edit_text _name_edit;
    private EditBar_choice_text _name_choice;
    private EditBar_choice_text _state;
    private EditBar_choice_text _house_type;
    private Widget_listview _list;
    private Button _button_other;
    private Button _button_commit;


    /**
     * The "type" extra, or "new" when it is absent, passed on as is to the quotation screen.
     */
    private String _type;
    /**
     * Tender from the "data" extra, or null; null lets the house-list reply pick the first house,
     * and it sends an empty homeId.
     */
    private BidInfo _data;

    private Adapter_rooms_area _adapter;

    private ArrayList<HouseInfo> _houselist = new ArrayList<HouseInfo>();
    /**
     * Index into _houselist: 0 to size-1 means a saved house is chosen and the name field is
     * hidden; -1 or any value out of range means a new house typed by hand. Starting at 0 makes
     * the first loaded house the default.
     */
    private int _index = 0;

    /**
     * Holds only the city from the location screen, or the tender's region, while _location shows
     * the full text; commit() checks and sends this value, not the shown one.
     */
    private String _houseRegion = "";

    static {
        fixHelper.fixfunc(new int[]{7376, 7377, 7378, 7379, 7380});
    }

    /**
     * The host's extras: "type" for the quotation screen, "data" a tender (JSON) to quote for.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_offer_auto_set, container, false);
        _body = (LinearLayout) _view.findViewById(R.id.body);
        _location = (EditBar_choice_text) _body.findViewById(R.id.location);
        _name_choice = (EditBar_choice_text) _body.findViewById(R.id.name_choice);
        _name_edit = (EditBar_edit_text) _body.findViewById(R.id.name_edit);
        _area = (EditBar_edit_double) _body.findViewById(R.id.area);
        _usearea = (EditBar_edit_double) _body.findViewById(R.id.usearea);
        _state = (EditBar_choice_text) _body.findViewById(R.id.state);
        _house_type = (EditBar_choice_text) _body.findViewById(R.id.house_type);
        _house = (EditBar_house) _body.findViewById(R.id.house);
        _list = (Widget_listview) _body.findViewById(R.id.list);
        _button_other = (Button) _view.findViewById(R.id.button_other);
        _button_commit = (Button) _view.findViewById(R.id.button_commit);
        _location.setTitle("所在地区");
        _name_choice.setTitle("选择房屋");
        _name_edit.setTitle("房屋名称");
        _area.setTitle("建筑面积(㎡)");
        _usearea.setTitle("使用面积(㎡)");
        _state.setTitle("房屋现状");
        _house_type.setTitle("施工方式");
        _house.setTitle("户型");
        _state.setText(HouseInfo.STATES[0]);
        _house_type.setText(CommonUtil.CONS_TYPES[0]);
        // onClick treats any view it does not match as the commit button, so a new clickable view
        // needs its own branch there.
        for (View _v : new View[] {_location, _name_choice, _state, _house_type, _button_other, _button_commit})
            _v.setOnClickListener(this);
        // Room counts come back through onChange with the action "house".
        _house.setOnChangetListener("house", this);

        Intent _intent = getActivity().getIntent();
        _type = _intent.hasExtra("type") ? _intent.getStringExtra("type") : "new";
        try {
            if (_intent.hasExtra("data")) {
                _data = new BidInfo(new JSONObject(_intent.getStringExtra("data")));
                // With a tender the name taken from it stays: -1 keeps the name field shown, and
                // the house-list reply skips its auto-pick because _data is set.
                _index = -1;
                _name_edit.setText(_data.get_name());
                _area.setValue(_data.get_area());
                _location.setText(_houseRegion = _data.get_region());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This first pass runs before the houses load: the picker is hidden for the empty list,
        // and the name field is shown because no index is in range yet.
        setContent();

        // An empty userId is sent when nobody is logged in.
        HttpUtil.async("GET", C.URL_getAlternativeHouseList,
                Collections.singletonMap("userId", UserManager.is_login() ? UserManager.get_user_info().get_id() : ""), null,
                new Handler() {
                    public void handleMessage(Message msg) {
                        try {
                            JSONArray _array = JsonUtil.get_array(new JSONObject((String) msg.obj), "data");
                            for (int i = 0; i < _array.length(); i++)
                                _houselist.add(new HouseInfo(_array.getJSONObject(i)));
                            // Auto-pick happens only without a tender: onChange("name", "0")
                            // selects house 0, fills its area and hides the name field. For
                            // example, 3 houses and no tender give _index 0.
                            if (!_houselist.isEmpty() && _data == null)
                                onChange("name", String.valueOf(_index));
                            // Still needed when nothing was auto-picked, so the picker appears
                            // once houses exist.
                            setContent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 1, 0);
        return _view;
    }

    @Override
    public void setContent() {
        _name_choice.setVisibility(_houselist.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: with 2 houses, _index 0 or 1 hides the name field, and -1 or 2 shows it.
        _name_edit.setVisibility(_index >= 0 && _index < _houselist.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == _location) {
            startActivityForResult(new Intent(getActivity(), Activity_location.class), REQUEST_LOCATION);
        } else if (v == _name_choice) {
            // One slot more than there are houses: the last entry, 新房屋, has index size(), which
            // onChange turns into -1.
            String[] _names = new String[_houselist.size() + 1];
            for (int i = 0; i < _houselist.size(); i++)
                _names[i] = _houselist.get(i).get_name();
            _names[_houselist.size()] = "新房屋";
            CommonUtil.choose(getActivity(), "选择房屋", _names, this, "name");
        } else if (v == _state) {
            CommonUtil.choose(getActivity(), "房屋现状", HouseInfo.STATES, this, "state");
        } else if (v == _house_type) {
            CommonUtil.choose(getActivity(), "施工方式", CommonUtil.CONS_TYPES, this, "type");
        } else if (v == _button_other) {
            getActivity().finish();
        } else {
            commit();
        }
    }

    /**
     * The house and its rooms go to the quotation screen as its "json" (shutteringId empty: the
     * default template of the consType).
     */
    private void commit() {
        // True only when a saved house is chosen; then its name and id are used instead of the
        // typed name.
        boolean _chosen = _index >= 0 && _index < _houselist.size();
        String _name = _chosen ? _houselist.get(_index).get_name() : _name_edit.getText().trim();
        // The checks run in order and keep only the first failure: region, name, a building area
        // above 0, then at least one room. _adapter stays null until the room-count bar has
        // reported once.
        String _error = _houseRegion.isEmpty() ? "请选择所在地区" : _name.isEmpty() ? "请输入房屋名称"
                : _area.getValue() <= 0 ? "请输入建筑面积" : _adapter == null || _adapter.getCount() == 0 ? "请填写户型" : null;
        try {
            JSONArray _rooms = new JSONArray();
            int[] _nums = _house.getNums();
            // k walks the flat room list that onChange built, so room type i covers the next
            // _nums[i] rows. For example, counts [2,1] give k 0 and 1 for type 0 and k 2 for type
            // 1. The inner loop stops at the first room with an empty area and never runs once an
            // earlier check has failed.
            for (int i = 0, k = 0; i < _nums.length; i++)
                for (int j = 0; j < _nums[i] && _error == null; j++, k++) {
                    if (_adapter.get_area(k).isEmpty())
                        _error = "请填写" + _adapter.get_item(k) + "的面积";
                    else
                        _rooms.put(new JSONObject().put("type", CommonUtil.ROOMTYPE.values()[i].name())
                                .put("name", _adapter.get_item(k)).put("area", Double.parseDouble(_adapter.get_area(k))));
                }
            // On any failure only the message is shown and nothing is sent.
            if (_error != null) {
                Toast.makeText(getActivity(), _error, Toast.LENGTH_SHORT).show();
                return;
            }
            // consType is the 1-based position of the shown construction type in CONS_TYPES: the
            // first entry gives 1, and text not found gives -1 + 1 = 0. homeId and houseId are
            // empty strings when there is no tender or no chosen house.
            JSONObject _json = new JSONObject()
                    .put("consType", Arrays.asList(CommonUtil.CONS_TYPES).indexOf(_house_type.getText()) + 1)
                    .put("shutteringId", "")
                    .put("homeId", _data == null ? "" : _data.get_id())
                    .put("houseId", _chosen ? _houselist.get(_index).get_id() : "")
                    .put("houseName", _name)
                    .put("region", _houseRegion)
                    .put("area", _area.getValue())
                    .put("usearea", _usearea.getValue())
                    .put("state", _state.getText())
                    .put("rooms", _rooms);
            Intent _intent = new Intent(getActivity(), Activity_quotation_list_cons.class);
            _intent.putExtra("type", _type);
            _intent.putExtra("json", _json.toString());
            // An OK result for REQUEST_CHANGE closes this screen too, in onActivityResult.
            startActivityForResult(_intent, REQUEST_CHANGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the caller passes no extra arguments, params arrives as a zero-length array, not null.
     * "house" with the room counts, or "state", "type", "name" with the index chosen.
     */
    @Override
    public void onChange(final String action, final String... params) {
        if (action.equals("house")) {
            ArrayList<String> _rooms = new ArrayList<String>();
            // Names use each room type's base name, numbered only when that type has more than
            // one. Counts ["2","1"] give ROOM_NAMES[0]+"1", ROOM_NAMES[0]+"2" and ROOM_NAMES[1].
            // Each change builds a new adapter with every area blank, so areas typed before are
            // dropped.
            for (int i = 0; i < params.length; i++)
                for (int j = 1, _n = Integer.parseInt(params[i]); j <= _n; j++)
                    _rooms.add(CommonUtil.ROOM_NAMES[i] + (_n > 1 ? String.valueOf(j) : ""));
            _list.setAdapter(_adapter = new Adapter_rooms_area(getActivity(), _rooms,
                    new ArrayList<String>(Collections.nCopies(_rooms.size(), ""))));
            return;
        }
        // The pickers send the chosen index as params[0].
        int _which = Integer.parseInt(params[0]);
        if (action.equals("state")) {
            _state.setText(HouseInfo.STATES[_which]);
        } else if (action.equals("type")) {
            _house_type.setText(CommonUtil.CONS_TYPES[_which]);
        } else if (action.equals("name")) {
            // The 新房屋 entry, at index size(), or anything larger becomes -1.
            _index = _which < _houselist.size() ? _which : -1;
            _name_choice.setText(_index >= 0 ? _houselist.get(_index).get_name() : "新房屋");
            // A saved house's area replaces the building area only when it is not empty.
            if (_index >= 0 && !_houselist.get(_index).get_area().isEmpty())
                _area.setValue(Double.parseDouble(_houselist.get(_index).get_area()));
            setContent();
        }
    }

    /**
     * requestCode is the value given when the request was started, so compare it with the
     * constants above. The location comes as "province", "city" and "county".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_LOCATION) {
            // Only the city is kept for commit(); the shown text joins province, city and county
            // with no separator.
            _houseRegion = data.getStringExtra("city");
            _location.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("county"));
        } else if (requestCode == REQUEST_CHANGE) {
            // The quotation went through, so the host activity passes OK to its own caller and
            // closes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
