package com.raldabex.android.activity;

import android.os.Bundle;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.fragment.Fragment_my_wallet_cons;
import com.raldabex.android.fragment.Fragment_my_wallet_owner;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields: onCreate shows the wallet of the user's role, whose fragments ask the server
 * through wallet_request.
 */
public class Activity_my_wallet extends DEBUG_Activity
{
    
    // Binds the native implementations of this class's methods
    static
    {
        fixHelper.fixfunc(new int[] { 4012, 1 });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleFragment("我的钱包", "");
        add_fragment(this, 11 == UserManager.get_user_info().get_userType() ? new Fragment_my_wallet_owner() : new Fragment_my_wallet_cons(), false);
    }

    /**
     * Sends a wallet fragment's request; done gets the reply's data on the screen's thread, a
     * refusal shows the server's msg.
     */
    public static void wallet_request(DEBUG_Fragment fragment, String method, String url, Map<String, String> params, final DEBUG_Fragment.Reply done)
    {
        HttpUtil.async(method, url, params, null, fragment.reply_handler(new DEBUG_Fragment.Reply()
        {
            public void done(JSONObject _obj) throws JSONException
            {
                done.done(_obj.getJSONObject("data"));
            }
        }), 0, 0);
    }

    public static String money(JSONObject data, String key)
    {
        return String.format("¥%.2f", JsonUtil.get_double(data, key, 0.0));
    }
}
