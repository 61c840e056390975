package com.raldabex.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_my_wallet_cons;
import com.raldabex.android.fragment.Fragment_my_wallet_owner;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import java.util.Map;
import java.util.function.Consumer;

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
    public static void wallet_request(Fragment fragment, String method, String url, Map<String, String> params, final Consumer<JSONObject> done)
    {
        final Activity _activity = fragment.getActivity();
        HttpUtil.async(method, url, params, null, false, (ok, body) -> _activity.runOnUiThread(() -> {
            try
            {
                JSONObject _obj = new JSONObject(body);
                if (get_code(_activity, _obj)) done.accept(_obj.getJSONObject("data"));
                else Toast.makeText(_activity, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
            }
            catch (JSONException _e)
            {
                Toast.makeText(_activity, "连接服务器失败。", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public static String money(JSONObject data, String key)
    {
        return String.format("¥%.2f", JsonUtil.get_double(data, key, 0.0));
    }
}
