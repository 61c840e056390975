package com.raldabex.android.activity;

import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.model.UserInfo;
import com.raldabex.android.utils.UserManager;
import com.raldabex.frame.http.StringCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callback bound to one Activity_main that overrides both the success and the failure
 * path: the user info loaded when the main screen opens, whose role picks the personal centre.
 * A refused request means the kept login is no longer valid.
 */
class MainRequestCallBack extends StringCallBack
{
    
    final Activity_main _activity;
    
    static
    {
        fixHelper.fixfunc(new int[] { 1042, 1043 });
    }
    
    MainRequestCallBack(Activity_main activity)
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
            if (!Activity_main.get_code(_activity, _obj))
            {
                _activity.logout();
                return;
            }
            UserManager.set_user_info(new UserInfo(_obj.getJSONArray("data").getJSONObject(0)));
            _activity.change_role();
        }
        catch (JSONException e)
        {
            onFailure(e, -1, t);
        }
    }
    
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        Toast.makeText(_activity, "连接服务器失败。", Toast.LENGTH_SHORT).show();
    }
    
}
