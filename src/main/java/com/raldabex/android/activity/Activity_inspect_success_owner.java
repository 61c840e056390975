package com.raldabex.android.activity;

import android.os.Bundle;

import com.raldabex.android.basic.DEBUG_Activity;

public class Activity_inspect_success_owner extends DEBUG_Activity
{
    
    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
