package com.raldabex.android.activity;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.frame.http.StringCallBack;
import com.raldabex.frame.ui.widget.BadgeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback bound to one Activity_main; only success is overridden here: the count of unread
 * notices, put on the notice tab's badge.
 */
class MainSuccessCallBack extends StringCallBack
{
    
    final Activity_main _activity;
    
    static
    {
        fixHelper.fixfunc(new int[] { 1124, 1 });
    }
    
    MainSuccessCallBack(Activity_main activity)
    {
        
        this._activity = activity;
    }
    
    @Override
    public void onSuccess(String t)
    {
        Activity_main.handle_msg(_activity, t);
        try
        {
            JSONObject _obj = new JSONObject(t);
            if (Activity_main.get_code(_activity, _obj))
                ((BadgeView) _activity.findViewById(R.id.main_badge)).setBadgeCount(_obj.getInt("data"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
