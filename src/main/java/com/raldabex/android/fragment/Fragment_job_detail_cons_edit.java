package com.raldabex.android.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.adapter.Adapter_job_detail_editable;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.JobDetail;

public class Fragment_job_detail_cons_edit extends DEBUG_Fragment implements View.OnClickListener
{
	/**
	 * Request code for the image result. Any other request code this fragment uses must differ
	 * from 0.
	 */
	private static final int REQUEST_IMAGE = 0;

	private LinearLayout _body;
	private Adapter_job_detail_editable _adapter;
	private EditText _edittext_dialog;
	private AlertDialog _dialog;
	private Button _button_commit;

	private ListView _list;
	private TwinklingRefreshLayout _refreshLayout;

	private JobDetail _data;

	// binds the native method implementations
	static
	{
		// Runs once on class initialization, before any native method below can be called. It
		// lists seven ids, the same number as the native methods declared here.
		fixHelper.fixfunc(new int[]{1327, 1328, 1329, 1330, 1331, 1332, 1333});
	}

	private native void show_dialog(String p_description);

	private native void add_textview(LinearLayout p_parent, String p_text, String p_hint);

	@Override
	public native View onCreateView(LayoutInflater p_inflater, ViewGroup p_container, Bundle p_save);

	@Override
	public native void setContent();

	public native void refresh();

	public static native int getIndex();

	@Override
	public native void onClick(View p_view);

	/**
	 * p_data may be null when the started activity finishes without setting data, as on cancel.
	 */
	@Override
	public native void onActivityResult(int p_request, int p_result, Intent p_data);
}
