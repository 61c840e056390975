package com.raldabex.android.activity;

import android.os.Bundle;

import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_offer_auto_set;

/**
 * Automatic quotation: the house and its rooms (Fragment_offer_auto_set), then the quotation.
 * Extras, both optional: "type" for the quotation screen, "data" the tender (bidInfo) as JSON.
 */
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
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _instance = this;
        setTitleFragment("自动报价", "");
        add_fragment(this, new Fragment_offer_auto_set(), false);
    }
}
