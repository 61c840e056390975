package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.adapter.Adapter_guarantee_list;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.GuaranteeInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;

public class Fragment_guarantee_list extends DEBUG_Fragment implements OnChangeListener {
    private Adapter_guarantee_list _adapter;
    public FreshListView fresh_view;
    private LinearLayout _body, _buttons;
    /**
     * Has no initializer, so it is null until assigned.
     */
    private ArrayList<GuaranteeInfo> _data;

    static {
        fixHelper.fixfunc(new int[]{3435, 3436, 3437, 3438});
    }

    @Override
    public native void setContent();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * values is an empty array, not null, when the caller passes only params.
     */
    @Override
    public native void onChange(String params, String... values);

    public native void refresh();


}
