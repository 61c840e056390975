package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.widget.LinearLayout_picturebox;

import java.util.ArrayList;

/**
 * Form with a title, a body and a picture box. Its public getters let the host read what was
 * entered.
 */
public class Fragment_community_ask_edit extends DEBUG_Fragment
{
	/*--------------------------------------指针--------------------------------------*/
	//实例化
	private LinearLayout _body;
	private LinearLayout _buttons;
	private EditText _edit_title;
	private EditText _edit_content;
	private LinearLayout_picturebox _pictures;

	//注册本地方法实现
	static
	{
		// Binds the native methods, including the public getters, before any of them can be
		// called.
		fixHelper.fixfunc(new int[]{1092, 1093, 1094, 1095, 1096, 1097, 1098});
	}

	/*--------------------------------------生命周期--------------------------------------*/
	@Override
	public native void onActivityResult(int requestCode, int resultCode, Intent data);

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public native void setContent();

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 获取文章标题
	 */
	public native String get_title();

	/**
	 * These getters read private view fields. The fields are null until this class assigns them,
	 * so call the getters only once the views exist.
	 */
	public native String get_content();

	public native ArrayList<String> get_image();
	public native boolean check();

	public EditText get_editTitle()
	{
		return _edit_title;
	}

	public EditText get_editContent()
	{
		return _edit_content;
	}

	public LinearLayout get_imageList()
	{
		return _pictures;
	}
}
