package com.raldabex.android.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.app.ui.NoticeFragment;
import com.raldabex.frame.ui.widget.BadgeView;

import java.util.ArrayList;

/**
 * Main screen with five tab labels. It implements the click listener and the location listener for
 * its LocationClient.
 */
public class Activity_main extends DEBUG_Activity implements View.OnClickListener, BDLocationListener
{
    
    /**
     * Static so other classes can reach the screen through get_instance(). It is null until
     * assigned.
     */
    private static Activity_main        _instance           = null;
    
    /**
     * The 5 only presizes the list. It starts empty, so get() fails until fragments are added.
     */
    private ArrayList<Fragment>         _array_fragment     = new ArrayList<Fragment>(5);
    
    private TextView                    _text_home          = null;
    private TextView                    _text_square        = null;
    private TextView                    _text_publish       = null;
    private TextView                    _text_notice       = null;
    private TextView                    _text_my            = null;
    
    private int                         _selected           = 1;
    
    private LocationClient              _locationClient     = null;
    private BadgeView badge;
    private NoticeFragment notice;
    
    // Binds the native implementations of this class's methods
    static
    {
        fixHelper.fixfunc(new int[] { 1224, 1225, 1226, 1227, 1228, 1229, 1230, 1231, 1232, 1233, 1234, 1235, 1236, 1237,
                1238 });
    }
    
    /**
     * Returns null until _instance has been assigned.
     */
    public static Activity_main get_instance()
    {
        return _instance;
    }
    
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    
    @Override
    public native void onReceiveLocation(BDLocation location);
    
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);
    
    /**
     * A chat with this user has closed: the count of unread messages may have changed.
     */
    public void chatActivityFinished(String uid, String nickname, String username, String gender, String headimg, String url)
    {
        getNotReadMsgs();
    }
    
    private native void change_fragment(int index);
    
    private native void change_state(int state);
    
    public native void change_role();
    
    @Override
    protected native void onDestroy();
    
    public native void change_title();
    
    @Override
    public native void onClick(View v);
    
    @Override
    public native void onConnectHotSpotMessage(String connectHotSpotMessage, int hasDefaultContent);
    
    @Override
    public native void menu_click();
    
    public native void getNotReadMsgs();
    
    @Override
    public native void onBackPressed();
    
    public native void logout();
    
}
