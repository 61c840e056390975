package com.raldabex.android.activity;

import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;

/**
 * Settings screen: the layout, the title and the logout button.
 */
public class Activity_set extends DEBUG_Activity
{
    //本地方法由 fixHelper 在运行时提供实现
    static
    {
        fixHelper.fixfunc(new int[]{7675, 1});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set);

        setTitleFragment("设置","");

    }

    /**
     * The layout's logout button: the personal centre that opened this screen logs out on RESULT_OK.
     */
    public void logout(View view)
    {
        setResult(RESULT_OK);
        finish();
    }
}
