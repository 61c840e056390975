/*
 * Edits a construction bill. It lists every ROOMTYPE's packages as clickable rows and offers a
 * discount choice with the discounted total, a note box, and save and submit buttons. setContent
 * reads the bill from Activity_quotation_list_cons each time and builds rows through
 * Fragment_quotation_detail_cons.add_part, mapping each row's id to a click_item in _items.
 * Tapping a row opens that package's detail with this fragment as target, and a RESULT_OK from it
 * makes onActivityResult rebuild everything. Save and submit ask for confirmation first, and their
 * listeners read _data, _dis and _info through the static getters.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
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
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.OfferBill;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.CommonUtil;
import com.raldabex.android.widget.EditBar_choice_text;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.Linearlayout_editbox;

import java.util.ArrayList;

public class Fragment_quotation_list_cons extends DEBUG_Fragment implements View.OnClickListener, OnChangeListener {
    /**
     * The request code the detail fragment sends back when it closes.
     */
    public static final int REQUEST_DETAIL = 0;
    /**
     * Discount labels indexed by _dis; index n means the price is (100 − n)% of the total.
     */
    private String[] _off;
    private OfferBill _data;
    /**
     * Index into _off, from 0 to 10.
     */
    private int _dis;
    private LinearLayout _body;
    private Button _button_other;
    private EditBar_edit_double _price;
    private EditBar_choice_text _discount;
    private Linearlayout_editbox _info;
    private Button _button_commit;
    /**
     * Maps each row's generated view id to the package that tapping the row opens.
     */
    private SparseArray<click_item> _items;

    static {
        fixHelper.fixfunc(new int[]{6707, 6708, 6709, 6710, 6711, 6712, 6713});
    }

    public Fragment_quotation_list_cons() {
        // Eleven labels: index 0 means no discount, then 9.9折 down to 9.0折.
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
     * Static accessors let the confirmation listeners, which are separate classes, read this
     * fragment's private state.
     */
    static Linearlayout_editbox get_info(Fragment_quotation_list_cons fragment) {
        return fragment._info;
    }

    static OfferBill get_data(Fragment_quotation_list_cons fragment) {
        return fragment._data;
    }

    static int get_dis(Fragment_quotation_list_cons fragment) {
        return fragment._dis;
    }

    public void onResume() {
        super.onResume();
        // A bill with state 1 shows the resubmit label; any other state shows the first-submit
        // label.
        _button_commit.setText(_data.get_state() == 1 ? "重新提交" : "提交报价");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_quotation_list_cons, container, false);
        _body = (LinearLayout) _view.findViewById(R.id.body);
        _price = (EditBar_edit_double) _view.findViewById(R.id.price);
        _discount = (EditBar_choice_text) _view.findViewById(R.id.discount);
        _info = (Linearlayout_editbox) _view.findViewById(R.id.info);
        _button_other = (Button) _view.findViewById(R.id.button_other);
        _button_commit = (Button) _view.findViewById(R.id.button_commit);
        _price.setTitle("折后总价(元)");
        _discount.setTitle("折扣");
        _info.setHint("备注");
        _discount.setOnClickListener(this);
        _button_other.setOnClickListener(this);
        _button_commit.setOnClickListener(this);

        _data = Activity_quotation_list_cons.get_data();
        // The stored discount is loaded before setContent, which applies it through onChange.
        _dis = _data.get_discount();
        _info.setText(_data.get_note());
        setContent();
        return _view;
    }

    /**
     * The bill's parts and price, and the part shown over this screen, if any, again.
     */
    public void setContent() {
        // Read again on each rebuild, since the shared bill may have changed after the detail
        // screens returned.
        _data = Activity_quotation_list_cons.get_data();
        // Views and the id map are cleared together so that no old id points at a row that was
        // removed.
        _body.removeAllViews();
        _items.clear();
        TextView _house = new TextView(getActivity());
        _house.setText(_data.get_houseName() + "  " + _data.get_area() + "㎡");
        _body.addView(_house);
        for (CommonUtil.ROOMTYPE _type : CommonUtil.ROOMTYPE.values())
            set_part(_data.get_packages(_type.name()), _type.name(), CommonUtil.ROOM_NAMES[_type.ordinal()]);
        // Recomputes the discounted price against the total, which may have changed.
        onChange("discount", String.valueOf(_dis));

        // A detail fragment still sitting in the content container is refreshed too, so it matches
        // the rebuilt bill.
        Fragment _top = getFragmentManager().findFragmentById(android.R.id.content);
        if (_top instanceof Fragment_quotation_detail_cons)
            ((Fragment_quotation_detail_cons) _top).refresh();
    }

    private void set_part(ArrayList<com.raldabex.android.model.Package> packages, String type, String name) {
        int[] _ids = Fragment_quotation_detail_cons.add_part(_body, packages, name, this);
        for (int i = 0; i < _ids.length; i++)
            _items.put(_ids[i], new click_item(type, packages.get(i).get_name(), i, packages.get(i).get_area()));
    }

    public void onClick(View v) {
        if (v == _discount) {
            // The chooser reports the picked index back through onChange with the path "discount".
            CommonUtil.choose(getActivity(), "折扣", _off, this, "discount");
        } else if (v == _button_other) {
            new AlertDialog.Builder(getActivity()).setMessage("确定保存报价吗？")
                    .setPositiveButton("确定", new Fragment_quotation_list_cons_save_listener(this)).setNegativeButton("取消", null).show();
        } else if (v == _button_commit) {
            new AlertDialog.Builder(getActivity()).setMessage("提交后业主即可看到报价，确定提交吗？")
                    .setPositiveButton("确定", new Fragment_quotation_list_cons_submit_listener(this)).setNegativeButton("取消", null).show();
        } else if (_items.get(v.getId()) != null) {
            click_item _item = _items.get(v.getId());
            Fragment_quotation_detail_cons.show(getActivity(), this, _item._type, _item._name, _item._index, _item._area);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK)
            setContent();
    }

    /**
     * "discount" with the index of the chosen label: the price shown is the total × (100 − index)%.
     */
    public void onChange(String path, String... args) {
        if (path.equals("discount")) {
            // The index must be from 0 to 10, because it indexes _off.
            _dis = Integer.parseInt(args[0]);
            _discount.setText(_off[_dis]);
            // Rounds to cents, for example total 1234.56 with _dis 5: 1234.56 × 95 = 117283.2,
            // rounded to 117283, then / 100.0 = 1172.83.
            _price.setValue(Math.round(_data.get_total() * (100 - _dis)) / 100.0);
        }
    }

    /**
     * What one row opens: the package's type name, display name, index within that type, and area.
     */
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
