/*
 * Holds the community's question form: a title, a content field and a one-picture box, with the
 * title bar set to a submit action. The button row opens the system picker; a picked image is
 * copied into the cache directory and shown in the box, replacing any earlier one. The host reads
 * the form back through the getters, and check tells whether both text fields hold non-blank text.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.Img_info;
import com.raldabex.android.widget.LinearLayout_picturebox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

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
		fixHelper.fixfunc(new int[]{1092, 1093, 1094, 1095, 1096, 1097, 1098});
	}

	/*--------------------------------------生命周期--------------------------------------*/
	/**
	 * The picked picture is kept as "<name>_raw.jpg", which is sent; the box's tag names "<name>.jpg".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (Activity.RESULT_OK != resultCode || null == data)
			return;
		// The name carries the current time in milliseconds, so each pick gets its own cache file.
		String _path = new File(getActivity().getCacheDir(), "ask_" + System.currentTimeMillis() + ".jpg").getPath();
		File _raw = copy_picture(getActivity(), data.getData(), _path.replace(".jpg", "_raw.jpg"));
		// A failed copy leaves the box as it was, earlier picture included.
		if (null == _raw)
			return;
		// The box holds at most one picture: the earlier one is cleared before the new one goes in
		// at index 0.
		_pictures.clear();
		_pictures.setPicture(Uri.fromFile(_raw).toString(), 0);
		// get_image reads this tag, so the path it returns is the tagged name, not the file that
		// is shown.
		_pictures.getChildAt(0).setTag(new Img_info(_path));
	}

	/**
	 * @return the picture copied to path, null when it can't be read.
	 */
	static File copy_picture(Context context, Uri uri, String path)
	{
		// try-with-resources closes both streams, even when the read or the write throws.
		try (InputStream _in = context.getContentResolver().openInputStream(uri); OutputStream _out = new FileOutputStream(path))
		{
			byte[] _buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns -1 at the end of the stream; a return of 0
			// also ends the loop.
			for (int _n; (_n = _in.read(_buffer)) > 0; )
				_out.write(_buffer, 0, _n);
			return new File(path);
		}
		catch (IOException e)
		{
			// Any IOException, whether opening or copying, gives null.
			e.printStackTrace();
			return null;
		}
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		((DEBUG_Activity) getActivity()).setTitleFragment("提问", "提交");
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_community_ask_edit, container, false);
		_buttons = (LinearLayout) _body.findViewById(R.id.fragment_community_ask_edit_buttons);
		_edit_title = (EditText) _body.findViewById(R.id.fragment_community_ask_edit_title);
		_edit_content = (EditText) _body.findViewById(R.id.fragment_community_ask_edit_content);
		_pictures = (LinearLayout_picturebox) _body.findViewById(R.id.fragment_community_ask_edit_pictures);
		_buttons.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
			}
		});
		setContent();
		return _body;
	}

	/**
	 * 获取文章标题
	 */
	public String get_title()
	{
		return _edit_title.getText().toString();
	}

	public String get_content()
	{
		return _edit_content.getText().toString();
	}

	public ArrayList<String> get_image()
	{
		ArrayList<String> _images = new ArrayList<String>();
		for (int _temp_i = 0; _temp_i < _pictures.getChildCount(); _temp_i++)
			if (_pictures.getChildAt(_temp_i).getTag() instanceof Img_info)
				_images.add(((Img_info) _pictures.getChildAt(_temp_i).getTag()).img_path);
		return _images;
	}
	public boolean check()
	{
		// Both fields need text besides whitespace; the pictures are optional.
		return get_title().trim().length() > 0 && get_content().trim().length() > 0;
	}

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
