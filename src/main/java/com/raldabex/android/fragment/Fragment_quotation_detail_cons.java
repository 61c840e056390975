/*
 * Shows one package of the bill as an expandable list of its spaces, under a heading with its name
 * and area, and closes when the commit button is pressed. show packs type, name, index and area
 * into the arguments. refresh uses them to look the package up again in
 * Activity_quotation_list_cons's current bill, so type and index must still point at a package
 * there. add_part is also used by the list fragments, which build the bill's rows through it and
 * map the returned ids to their own click items. Closing sends RESULT_OK to the target fragment,
 * if there is one, and then pops the back stack.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.adapter.Adapter_quotation_detail_cons;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.RoomDetail;
import com.raldabex.android.utils.CommonUtil;

import java.util.ArrayList;

public class Fragment_quotation_detail_cons extends DEBUG_Fragment implements View.OnClickListener {
    /**
     * Cached table, null until roomtype_case_table first runs.
     */
    private static int[] _roomtype_case_table;
    private RoomDetail _data;
    private Adapter_quotation_detail_cons _adapter;
    private LinearLayout _body;
    private ExpandableListView _list;
    private Button _button_commit;

    static {
        fixHelper.fixfunc(new int[]{4786, 4787, 4788, 4789});
    }

    // Maps ROOMTYPE ordinals to the case numbers used by switches over CommonUtil.ROOMTYPE
    static int[] roomtype_case_table() {
        int[] table = _roomtype_case_table;
        if (table == null) {
            // Sized by the enum so that every ordinal can index it; an entry that is never set
            // stays 0, which matches no case, so that type falls to the switch's default.
            table = new int[CommonUtil.ROOMTYPE.values().length];
            try {
                // Each store has its own try, so a constant missing from ROOMTYPE at run time
                // skips only its own entry and the rest of the table is still filled.
                table[CommonUtil.ROOMTYPE.BALCONY.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.COST.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                // Case 6 is the one the group listener checks to open the hydropower change form.
                table[CommonUtil.ROOMTYPE.HYDROPOWER.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.KITCHEN.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.MOUNT.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.PARLOUR.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.ROOM.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.TAX.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                table[CommonUtil.ROOMTYPE.TOILET.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            _roomtype_case_table = table;
        }
        return table;
    }

    /**
     * Shows one package of the bill (its ROOMTYPE name and index among that type) over the screen.
     * target, when there is one, hears REQUEST_DETAIL once the user is done.
     */
    public static void show(Activity activity, Fragment target, String type, String name, int index, double area) {
        Bundle _args = new Bundle();
        _args.putString("type", type);
        _args.putString("name", name);
        _args.putInt("index", index);
        _args.putDouble("area", area);
        Fragment_quotation_detail_cons _detail = new Fragment_quotation_detail_cons();
        _detail.setArguments(_args);
        // The view screen passes a null target; onClick then skips the result and only pops the
        // back stack.
        _detail.setTargetFragment(target, Fragment_quotation_list_cons.REQUEST_DETAIL);
        DEBUG_Activity.add_fragment(activity, _detail, true);
    }

    /**
     * A part of the bill: its name, then a row for each package; the rows' ids in order.
     */
    static int[] add_part(LinearLayout body, ArrayList<com.raldabex.android.model.Package> packages, String name, View.OnClickListener listener) {
        // One slot per package, so id i belongs to package i; set_part relies on that order to
        // build its click items.
        int[] _ids = new int[packages.size()];
        // An empty part adds no views, not even its title, and returns a zero-length array.
        if (packages.isEmpty())
            return _ids;
        TextView _title = new TextView(body.getContext());
        _title.setText(name);
        body.addView(_title);
        for (int i = 0; i < packages.size(); i++) {
            TextView _row = new TextView(body.getContext());
            // Each row gets a fresh generated id, which the caller uses as the key for what a tap
            // on that row opens.
            _row.setId(_ids[i] = View.generateViewId());
            _row.setText("    " + packages.get(i).get_name() + "  " + packages.get(i).get_area() + "㎡  "
                    + CommonUtil.price(packages.get(i).get_price()) + "元");
            _row.setOnClickListener(listener);
            body.addView(_row);
        }
        return _ids;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because setContent inserts the heading at index 0, above the inflated
        // list.
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_quotation_detail_cons, container, false);
        _list = (ExpandableListView) _body.findViewById(R.id.list);
        _button_commit = (Button) _body.findViewById(R.id.button_commit);
        _list.setOnGroupClickListener(new Fragment_quotation_detail_cons_group_listener(this));
        _button_commit.setOnClickListener(this);
        // Must run after _list is set, since refresh sets the list's adapter.
        setContent();
        return _body;
    }

    public void setContent() {
        TextView _title = new TextView(getActivity());
        _title.setText(getArguments().getString("name") + "  " + getArguments().getDouble("area") + "㎡");
        _body.addView(_title, 0);
        // Fills the list for the first time, through the same lookup used when the bill changes.
        refresh();
    }

    public void onClick(View v) {
        // Reports with REQUEST_DETAIL, the code set in show, and no Intent, so the list screen
        // rebuilds itself from the shared bill.
        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        getFragmentManager().popBackStack();
    }

    /**
     * The package again from the bill the screen holds now.
     */
    public void refresh() {
        // Reads through the shared bill rather than a saved copy, so edits made in the change
        // forms show up here; index must still be in range for that type's list.
        _data = Activity_quotation_list_cons.get_data().get_packages(getArguments().getString("type"))
                .get(getArguments().getInt("index")).get_detail();
        // A new adapter is built each time so the list shows the newly fetched _data.
        _adapter = new Adapter_quotation_detail_cons(getActivity(), _data);
        _list.setAdapter(_adapter);
        // Groups start collapsed after setAdapter, so each one is opened to show every space at
        // once.
        for (int i = 0; i < _adapter.getGroupCount(); i++)
            _list.expandGroup(i);
    }
}
