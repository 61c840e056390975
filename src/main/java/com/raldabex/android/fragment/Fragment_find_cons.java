package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.ConsInfo;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;

public class Fragment_find_cons extends DEBUG_Fragment {
    public FreshListView fresh_view;
    /**
     * Has no initializer, so it is null until assigned; access$0 can return null.
     */
    private ArrayList<ConsInfo> _data;
    private BaseAdapter _adapter;
    private Button _button_commit;
    private LinearLayout _body;

    static {
        fixHelper.fixfunc(new int[]{6193, 6194, 6195});
    }

    /**
     * Package-level accessor exposing the private list to other classes in this package.
     */
    static ArrayList access$0(Fragment_find_cons fragment) {
        return fragment._data;
    }

    @Override
    public native void setContent();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native void refresh();

}
