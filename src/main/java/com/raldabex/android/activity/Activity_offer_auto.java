package com.raldabex.android.activity;

import android.os.Bundle;

import com.raldabex.android.basic.DEBUG_Activity;

public class Activity_offer_auto extends DEBUG_Activity
{
    
    /**
     * Set in onCreate; Activity_quotation_list_cons closes this screen through it.
     */
    private static Activity_offer_auto _instance;
    
    public static Activity_offer_auto get_instance()
    {
        return _instance;
    }
    
    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
