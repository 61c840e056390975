/*
 * Swaps the item of one space of a package in the quotation held by Activity_quotation_list_cons.
 * It lists the template's options for that space; tapping a row picks it and retitles the number
 * bar, and the commit button sends the pick with the number. Arguments are "type", "index",
 * "name", "space" (a SPACETYPE name) and optionally "area". The static commit is shared with
 * Fragment_quotation_change_cons. It validates the input, posts through the activity's
 * request_post_2 with GET_SUCCESSFUL, and pops the back stack without waiting for the reply.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.adapter.Adapter_quotation_change;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.ItemDetail;
import com.raldabex.android.utils.CommonUtil;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.Widget_listview;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_quotation_change extends DEBUG_Fragment implements View.OnClickListener
{
    /* 参数传递 */
    private String _quotationId;
    /**
     * Parsed from the "space" argument; selects both the options shown and the package's current
     * items.
     */
    private CommonUtil.SPACETYPE _spacetype;
    /**
     * Null until a row is tapped; commit then sends "", which triggers the choose prompt.
     */
    private ItemDetail _new_item;
    /**
     * Position of the package within the activity's packages of _type.
     */
    private int _room_index;
    private String _room;
    private String _type;

    /* 界面 */
    private LinearLayout _body;
    private Adapter_quotation_change _adapter;
    private Widget_listview _list;
    private EditBar_edit_double _number;
    private Button _button_commit;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{2641, 2642, 2643});
    }

    /*-------------以下为框架及功能------------*/
    /* 点击事件 */
    /**
     * A row chooses the template's item for the space.
     */
    @Override
    public void onClick(View v)
    {
        if (v != _button_commit)
        {
            // The row's position among the list's children is taken as its adapter position.
            _new_item = _adapter.get_item(_list.indexOfChild(v));
            _number.setTitle(_room + "：" + _new_item.get_name() + "（" + _new_item.get_unit() + "）");
            return;
        }
        commit(this, _quotationId, _type, _room_index, _new_item == null ? "" : _new_item.get_id(), _number.getValue());
    }

    /**
     * items (the template's, by id) with the number take the place of the package's items of their
     * spaces; the new bill comes back to the screen as GET_SUCCESSFUL.
     */
    static void commit(DEBUG_Fragment fragment, String quotationId, String type, int index, String items, double number)
    {
        // Items are checked first: "" gives the choose prompt whatever the number; a pick with
        // number 0 or less gives the quantity prompt.
        String _error = items.isEmpty() ? "请选择要更换的项目" : number <= 0 ? "请输入数量" : null;
        if (_error != null)
        {
            Toast.makeText(fragment.getActivity(), _error, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("quotationId", quotationId);
        _params.put("type", type);
        _params.put("index", String.valueOf(index));
        _params.put("items", items);
        _params.put("number", String.valueOf(number));
        // Posts through the activity's shared instance and returns to the previous screen at once;
        // the activity handles the reply.
        Activity_quotation_list_cons.get_instance().request_post_2("/quotation/cons/item", Activity_quotation_list_cons.GET_SUCCESSFUL, _params);
        fragment.getFragmentManager().popBackStack();
    }

    /**
     * Arguments: "type", "index" and "name" of the package, and "space".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View _view = inflater.inflate(R.layout.fragment_quotation_change, container, false);
        _body = (LinearLayout) _view.findViewById(R.id.body);
        _list = (Widget_listview) _body.findViewById(R.id.list);
        _number = (EditBar_edit_double) _view.findViewById(R.id.number);
        _button_commit = (Button) _view.findViewById(R.id.button_commit);
        _button_commit.setOnClickListener(this);
        _quotationId = Activity_quotation_list_cons.get_quotationId();
        _type = getArguments().getString("type");
        _room = getArguments().getString("name");
        _room_index = getArguments().getInt("index");
        // SPACETYPE.valueOf throws if "space" is not exactly a constant's name.
        _spacetype = CommonUtil.SPACETYPE.valueOf(getArguments().getString("space"));
        setContent();
        return _view;
    }

    @Override
    public void setContent()
    {
        // The items the package now has in this space; only the first one's number is used below.
        ArrayList<ItemDetail> _old = Activity_quotation_list_cons.get_data().get_packages(_type).get(_room_index)
                .get_detail().get_items(_spacetype);
        _adapter = new Adapter_quotation_change(getActivity(), Activity_quotation_list_cons.get_data().get_options(_type, _spacetype.name()));
        _adapter.setOnClickListener(this);
        _list.setAdapter(_adapter);
        _number.setTitle(_room + CommonUtil.SPACE_NAMES[_spacetype.ordinal()] + "数量");
        // If the space has no item yet, the number starts from the "area" argument (0.0 when
        // absent); otherwise it keeps the current item's number.
        _number.setValue(_old.isEmpty() ? getArguments().getDouble("area") : _old.get(0).get_number());
    }
}
