package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.android.basic.DEBUG_Fragment;

public class Fragment_my_appointment_yezhu extends DEBUG_Fragment {

	@Override
	public native View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	@Override
	public native void setContent();
}
