/*
 * Variant of the item swap that shows one closeable table per space type that has options, with
 * the tapped space first, so several spaces can change in one commit. Each table's list carries as
 * its tag the id of the item the package now uses in that space. A row tap passes the table index
 * and row index to onChange, which records the pick in _change and retitles the number bar "old →
 * new (unit)". Commit joins the picks of tables still open and hands them, with the number bar's
 * value, to Fragment_quotation_change.commit. The number starts from the room's area.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.adapter.Adapter_quotation_change;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.ItemDetail;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.model.RoomDetail;
import com.raldabex.android.utils.CommonUtil;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.Widget_closeable_view;
import com.raldabex.android.widget.Widget_listview;

import java.util.ArrayList;
import java.util.Arrays;

public class Fragment_quotation_change_cons extends DEBUG_Fragment implements View.OnClickListener, OnChangeListener
{
    /* 参数传递 */
    private String _quotationId;
    /**
     * The tapped space, moved to the front of the table order in setContent.
     */
    private CommonUtil.SPACETYPE _spacetype;
    /**
     * The item now in the last touched table's space, or null when no room item matches that
     * table's tag.
     */
    private ItemDetail _hydropower_old;
    private ItemDetail _hydropower_new;
    private ItemDetail _new_item;
    private int _room_index;
    private String _room;
    private String _type;

    /* 界面 */
    private LinearLayout _body;
        /**
         * Parallel with _lists: entry i of each belongs to table i, and both are added together in
         * creat_list.
         */
        private ArrayList<Adapter_quotation_change> _adapters = new ArrayList<Adapter_quotation_change>();
        private ArrayList<Widget_listview> _lists = new ArrayList<Widget_listview>();      //项目表格集合
            /**
             * Maps a table index to its picked item id; a later tap in the same table overwrites
             * the earlier pick.
             */
            private SparseArray<String> _change = new SparseArray<String>();
        private EditBar_edit_double _number;
        private Button _button_commit;

    /* 以下native方法由fixHelper注册实现 */
    static
    {
        fixHelper.fixfunc(new int[]{5642, 5643, 5644, 5645, 5646, 5647});
    }

    /* 生成内容 */
    private Widget_closeable_view creat_tab(String vice)
    {
        // Tabs are added to _body in creation order, which is also the order of the table indices.
        Widget_closeable_view _tab = new Widget_closeable_view(getActivity());
        _tab.setTitle(vice);
        _body.addView(_tab);
        return _tab;
    }

    /**
     * itemId: the package's item now in this space, kept as the list's tag.
     */
    private Widget_listview creat_list(Widget_closeable_view tab, String itemId, ArrayList<ItemDetail> names)
    {
        Adapter_quotation_change _adapter = new Adapter_quotation_change(getActivity(), names);
        _adapter.setOnClickListener(this);
        Widget_listview _list = new Widget_listview(getActivity());
        // "" when the space has no item, so onChange compares the room's item ids with "".
        _list.setTag(itemId);
        _list.setAdapter(_adapter);
        tab.addView(_list);
        _adapters.add(_adapter);
        _lists.add(_list);
        return _list;
    }

    private RoomDetail get_room()
    {
        // Re-read from the activity on each call, so it reflects the activity's current data.
        return Activity_quotation_list_cons.get_data().get_packages(_type).get(_room_index).get_detail();
    }

    /* 点击事件 */
    /**
     * info: the table's index; changed[0]: the row chosen in it.
     */
    @Override
    public void onChange(String info, String... changed)
    {
        // For example, info "1" with changed[0] "3" picks the fourth row of the second table.
        int _index = Integer.parseInt(info);
        _hydropower_new = _adapters.get(_index).get_item(Integer.parseInt(changed[0]));
        _hydropower_old = null;
        // With several matches, the last one wins.
        for (ItemDetail _item : get_room().get_items())
            if (_item.get_id().equals(_lists.get(_index).getTag()))
                _hydropower_old = _item;
        _new_item = _hydropower_new;
        _change.put(_index, _new_item.get_id());
        // For example, an old item A and a new item B with unit m give the title "A → B（m）"; with
        // no old item, only "B（m）" shows.
        _number.setTitle((_hydropower_old == null ? "" : _hydropower_old.get_name() + " → ") + _new_item.get_name()
                + "（" + _new_item.get_unit() + "）");
    }

    /**
     * Commit sends the choice of each table still open (a closed one drops its choice).
     */
    @Override
    public void onClick(View v)
    {
        if (v != _button_commit)
        {
            // A row's parent is its table's list, so the list's index gives the table index and
            // the row's position gives the pick.
            Widget_listview _list = (Widget_listview) v.getParent();
            onChange(String.valueOf(_lists.indexOf(_list)), String.valueOf(_list.indexOfChild(v)));
            return;
        }
        StringBuilder _items = new StringBuilder();
        for (int i = 0; i < _change.size(); i++)
            if (_lists.get(_change.keyAt(i)).getParent().getParent() != null)
                _items.append(_items.length() > 0 ? "," : "").append(_change.valueAt(i));
        // Through the shared commit, an empty id string or a number of 0 or less is refused with a
        // prompt.
        Fragment_quotation_change.commit(this, _quotationId, _type, _room_index, _items.toString(), _number.getValue());
    }

    /**
     * Arguments as Fragment_quotation_change's; the space tapped comes first among the tables.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View _view = inflater.inflate(R.layout.fragment_quotation_change, container, false);
        _body = (LinearLayout) _view.findViewById(R.id.body);
        _number = (EditBar_edit_double) _view.findViewById(R.id.number);
        _button_commit = (Button) _view.findViewById(R.id.button_commit);
        _button_commit.setOnClickListener(this);
        _quotationId = Activity_quotation_list_cons.get_quotationId();
        _type = getArguments().getString("type");
        _room = getArguments().getString("name");
        _room_index = getArguments().getInt("index");
        _spacetype = CommonUtil.SPACETYPE.valueOf(getArguments().getString("space"));
        setContent();
        return _view;
    }

    /**
     * Builds the tables and fills the number bar; it runs once per view creation.
     */
    @Override
    public void setContent()
    {
        ArrayList<CommonUtil.SPACETYPE> _spaces = new ArrayList<CommonUtil.SPACETYPE>(Arrays.asList(CommonUtil.SPACETYPE.values()));
        _spaces.remove(_spacetype);
        // For spaces [A, B, C] with B tapped, the order becomes [B, A, C].
        _spaces.add(0, _spacetype);
        for (CommonUtil.SPACETYPE _space : _spaces)
        {
            ArrayList<ItemDetail> _names = Activity_quotation_list_cons.get_data().get_options(_type, _space.name());
            ArrayList<ItemDetail> _old = get_room().get_items(_space);
            // Spaces without options get no table, so table indices need not match SPACETYPE
            // ordinals.
            if (!_names.isEmpty())
                creat_list(creat_tab(CommonUtil.SPACE_NAMES[_space.ordinal()]), _old.isEmpty() ? "" : _old.get(0).get_id(), _names);
        }
        _number.setTitle(_room + "面积(㎡)");
        // Unlike the single-space screen, the number starts from the room's area rather than an
        // item's quantity.
        _number.setValue(get_room().get_area());
    }
}
