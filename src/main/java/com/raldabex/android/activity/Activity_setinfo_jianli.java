/*
 * Edits the user's profile across two step fragments placed in separate containers of one layout.
 * The steps report changes through onChange into a static UserInfo copy, which they also read
 * through get_data. The title's save entry presses the layout's commit button, and replies come
 * through the handler to handle_string. On CHANGE_SUCCESSFUL, both steps get an "update" result
 * and the caller gets RESULT_OK with "refresh" set.
 */
package com.raldabex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.fragment.Fragment_setinfo_jianli_step1;
import com.raldabex.android.fragment.Fragment_setinfo_jianli_step2;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.model.UserInfo;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_setinfo_jianli extends DEBUG_Activity implements OnChangeListener
{

    public static final int CHANGE_SUCCESSFUL = 1;

    public static final int CHANGE_FAILED = 0;

    public static Handler _handler;

    /**
     * Holds the two steps in order. handle_string loops over exactly two entries, so the list must
     * keep both.
     */
    private ArrayList<DEBUG_Fragment> _array_fragment = new ArrayList<DEBUG_Fragment>();

    private int _selected = 0;

    private static Activity_setinfo_jianli _instance;

    /**
     * Shared with the step fragments through get_data, and edited only through onChange.
     */
    private static UserInfo _data;

    //本地方法由 fixHelper 在运行时提供实现
    static
    {
        fixHelper.fixfunc(new int[]{81, 82});
        init_handler();
    }

    static void init_handler()
    {
        _handler = new Activity_setinfo_jianli_handler();
    }

    static void handle_reply(int _what, String _str)
    {
        handle_string(_what, _str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setinfo_jianli);

        setTitleFragment("个人信息","保存");

        // Only one profile screen stays alive: an earlier one is finished, so _instance and _data
        // belong to this screen.
        if (_instance != null)
        {
            _instance.finish();
        }
        _instance = this;

        // Each new screen starts from the logged-in user's profile, dropping edits made on a
        // previous one; an empty one would blank on save what the steps leave untouched.
        try
        {
            // Parsing the user's JSON text builds a separate UserInfo, so onChange edits do not
            // touch the logged-in user's object. A parse failure falls back to an empty UserInfo.
            _data = new UserInfo(new JSONObject(UserManager.get_user_info().toString()));
        }
        catch (JSONException e)
        {
            _data = new UserInfo();
        }

        _array_fragment.add(new Fragment_setinfo_jianli_step1());
        _array_fragment.add(new Fragment_setinfo_jianli_step2());
        // Each step goes into its own container, both in one transaction.
        get_fragment_manager().beginTransaction().add(R.id.activity_setinfo_step1,_array_fragment.get(0))
                .add(R.id.activity_setinfo_step2,_array_fragment.get(1)).commit();
    }

    @Override
    public void menu_click()
    {
        // The title's "保存" reuses the layout's commit button, so both start the same action.
        findViewById(R.id.button_commit).performClick();
    }

    private static void handle_string(int _what,String _str)
    {
        handle_msg(_instance,_str);
        try
        {
            JSONObject _obj = new JSONObject(_str);
            if (get_code(_instance,_obj))
            {
                switch (_what)
                {
                    case CHANGE_SUCCESSFUL:
                        Toast.makeText(_instance,"提交成功",Toast.LENGTH_SHORT).show();
                        int _temp_i = 0;
                        // Both steps get request 100 with an "update" intent.
                        while (_temp_i < 2)
                        {
                            if (_instance._array_fragment.get(_temp_i) != null)
                            {
                                _instance._array_fragment.get(_temp_i).onActivityResult(100,Activity.RESULT_OK,new Intent("update"));
                            }
                            _temp_i++;
                        }
                        // The caller gets RESULT_OK with "refresh" set to true, but the screen
                        // stays open. Unlike the quotation screens, a failed reply here shows a
                        // toast and also leaves the screen open.
                        _instance.setResult(Activity.RESULT_OK,new Intent().putExtra("refresh",true));
                        break;
                }
            }
            else
            {
                Toast.makeText(_instance,JsonUtil.get_string(_obj,
                        "msg","连接服务器失败。"),Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(_instance,"连接服务器失败。",Toast.LENGTH_SHORT).show();
        }
    }

    public static Activity_setinfo_jianli get_instance()
    {
        return _instance;
    }

    public static UserInfo get_data()
    {
        return _data;
    }

    @Override
    public void onChange(String key,String... value)
    {
        // Keys sent by the steps: "zhiye" sets the career, "jianjie" sets the jianjie field, and
        // "showphoto" edits a picture list chosen by value[0]. Unknown keys are ignored.
        switch (key)
        {
            case "zhiye":
                _data.set_career(value[0]);
                break;
            case "jianjie":
                _data.set_jianjie(value[0]);
                break;
            case "showphoto":
                // "1" edits qualification and "2" edits otherAuthPics, creating the list if it is
                // null. Further values are appended after the existing entries: ("1","a","b") adds
                // a and b. A bare "1" clears the list.
                switch (value[0])
                {
                    case "1":
                        if (_data.get_qualification() == null)
                        {
                            _data.set_qualification(new ArrayList<String>());
                        }
                        if (value.length > 1)
                        {
                            int _temp_i = 1;
                            while (_temp_i < value.length)
                            {
                                _data.get_qualification().add(value[_temp_i]);
                                _temp_i++;
                            }
                        }
                        else
                            _data.get_qualification().clear();
                        break;
                    case "2":
                        if (_data.get_otherAuthPics() == null)
                        {
                            _data.set_otherAuthPics(new ArrayList<String>());
                        }
                        if (value.length > 1)
                        {
                            int _temp_i = 1;
                            while (_temp_i < value.length)
                            {
                                _data.get_otherAuthPics().add(value[_temp_i]);
                                _temp_i++;
                            }
                        }
                        else
                            _data.get_otherAuthPics().clear();
                        break;
                }
                break;
        }
    }
}
