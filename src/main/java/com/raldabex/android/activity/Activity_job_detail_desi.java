/*
 * Shows one design job fetched from the job-detail endpoint and lets the user act on its current
 * stage. onCreate reads job_id and mode from the intent, picks a layout and sends the first GET.
 * Every server reply comes back through _handler into handle_string, which stores the JobDetail in
 * _data and then adds or refreshes the view or edit fragment. In edit mode a drop-down popup
 * offers two rows: picking an image runs through onActivityResult, upload_image, a stage-state
 * POST and finally onRefresh, while the other row asks for confirmation and DialogClickListener
 * posts the stage state directly. The request state (_URL and the URL params) lives in the base
 * class, so each request sets it just before calling GET or POST.
 */
package com.raldabex.android.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.Constants;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import org.json.JSONObject;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_job_detail_desi_edit;
import com.raldabex.android.fragment.Fragment_job_detail_desi_view;
import com.raldabex.android.model.JobDetail;

import java.util.HashMap;

public class Activity_job_detail_desi extends DEBUG_Activity
	implements View.OnClickListener
{
	
	public static final String MODE_VIEW = "view";
	public static final String MODE_EDIT = "edit";
	
	/**
	 * Set in onCreate to the most recently created instance so other classes can reach it through
	 * get_instance; null until then.
	 */
	private static Activity_job_detail_desi _instance = null;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{2526, 2527, 2528, 2529, 2530, 2531, 2532, 2533, 2534, 2535, 2536, 2537, 2538, 2539,
				2540});
	}
	
	public static Activity_job_detail_desi get_instance() {
		return _instance;
	}

	/**
	 * Static bridges that let other classes of the package, such as the dialog listener, reach this
	 * activity's private members.
	 */
	static String get_jobId(Activity_job_detail_desi activity) {
		return activity._jobId;
	}

	static Handler get_handler(Activity_job_detail_desi activity) {
		return activity._handler;
	}
	
	/**
	 * Null until a REFRESH_SUCCESSFUL reply arrives, and null again while onRefresh reloads, so
	 * onActivityResult and readers using get_data can see null in that window.
	 */
	private JobDetail _data;
	private String _jobId;
	/**
	 * Only MODE_EDIT selects the new layout, the popup menu and the edit fragment; any other
	 * value, including the default when the extra is missing, gets the old layout and the view
	 * fragment.
	 */
	private String _mode;
	
	/**
	 * At most one of these two is set in an instance: onCreate sets _fragment_edit in edit mode,
	 * and the first successful load sets _fragment_view otherwise. handle_string checks which one
	 * is non-null to decide between refreshing and adding.
	 */
	private Fragment_job_detail_desi_view _fragment_view;
	private Fragment_job_detail_desi_edit _fragment_edit;
	
	private int _page_index = 0;
	private int _page_count = 1;
	
	/**
	 * Stays null in view mode, which is why menu_click returns early there.
	 */
	private PopupWindow _popupwindow;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		// A missing job_id becomes an empty string, which is still sent as the jobId parameter.
		_jobId = getIntent().hasExtra("job_id") ? getIntent().getStringExtra("job_id") : "";
		_mode = getIntent().hasExtra("mode") ? getIntent().getStringExtra("mode") : MODE_VIEW;
		// Edit mode builds the popup before any data has arrived, so its stage lines show an empty
		// stage name until the first refresh rebuilds it.
		if (_mode.equals(MODE_EDIT)) {
			setContentView(R.layout.activity_job_detail_new);
			create_popupwindow();
			set_menu(R.drawable.button_catalog, new View.OnClickListener() {
				public void onClick(View v) {
					menu_click();
				}
			});
			show_fragment(1);
		} else
			setContentView(R.layout.activity_job_detail_old);
		_URL = C.URL_getJobDetail;
		setMethod("GET");
		setNeedLogin(true);
		setUrlParams("userId", UserManager.get_user_info().get_id());
		setUrlParams("jobId", _jobId);
		// The reply comes back on _handler as message REFRESH_SUCCESSFUL or REFRESH_FAILED.
		GET(_handler, REFRESH_SUCCESSFUL, REFRESH_FAILED);
	}
	
	/**
	 * Index 0 adds the view fragment and any other index the edit fragment, keeping a reference so
	 * later loads refresh it instead of adding a second copy.
	 */
	private void show_fragment(int index) {
		if (index == 0)
			add_fragment(this, _fragment_view = new Fragment_job_detail_desi_view(), false);
		else
			add_fragment(this, _fragment_edit = new Fragment_job_detail_desi_edit(), false);
	}
	
	@Override
	public void onClick(View view) {
		// Both popup rows close the menu first. In this class these rows are the only views wired
		// to this listener, and add_textview gives each one a string resource id so they can be
		// told apart. The upload row opens the content picker for images with REQUEST_EDIT. The
		// other row shows a confirmation whose wording depends on whether the stage progress
		// equals CONS_STAGE_NO_NEED_FOR_PIC, and only its positive button has a listener.
		_popupwindow.dismiss();
		if (view.getId() == R.string.activity_job_detail_cons_please_take_live_photo)
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_EDIT);
		// The job is loaded, not reloading.
		else if (null != _data)
			new AlertDialog.Builder(this)
					.setMessage("是否确认本节点" + (Constants.CONS_STAGE_NO_NEED_FOR_PIC == _data.get_stageProgress() ? "需要" : "不需要") + "上传设计图？")
					.setPositiveButton("确定", new DialogClickListener(this))
					.setNegativeButton("取消", null)
					.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a cancelled picker, leaves the screen untouched.
		if (requestCode != REQUEST_EDIT || resultCode != RESULT_OK)
			return;
		// A picked design drawing is uploaded; an edited job reloads, here and in the job list that opened this screen.
		setResult(RESULT_OK);
		// With no picked content there is nothing to upload, so the job just reloads.
		if (data == null || data.getData() == null) {
			onRefresh();
			return;
		}
		HashMap<String, String> _controls = new HashMap<String, String>();
		// The stage name becomes the upload title and the comment is left empty; this reads _data,
		// so it expects a loaded job.
		_controls.put(KEY_text1, _data.get_stageName());
		_controls.put(KEY_text2, "");
		HashMap<String, String> _files = new HashMap<String, String>();
		// Only the first file slot is filled; upload_image still walks all five keys.
		_files.put(KEY_file1, data.getData().getPath());
		upload_image(_controls, _files);
	}
	
	public JobDetail get_data() {
		return _data;
	}


    public void onLoad() {
		if (_page_index < _page_count - 1)
			((ImageView) findViewById(R.id.image_pager)).setImageLevel((++_page_index) * _page_count + 1);
	}
	
	/**
	 * Clearing _data first means onClick shows no dialog until the new reply arrives. The loading
	 * view shown here is hidden again in handle_string on REFRESH_SUCCESSFUL, and no URL params
	 * are set here.
	 */
	public void onRefresh() {
		_data = null;
		findViewById(R.id.view_loading).setVisibility(View.VISIBLE);
		_URL = C.URL_getJobDetail;
		GET(_handler, REFRESH_SUCCESSFUL, REFRESH_FAILED);
	}
	

	/**
	 * Each pair is the success and failure message id passed to GET or POST and returned as
	 * msg.what. LOAD_SUCCESSFUL and LOAD_FAILED are package-visible because DialogClickListener
	 * posts with them.
	 */
	private static final int REFRESH_FAILED = 0;
	private static final int REFRESH_SUCCESSFUL = 1;
	static final int LOAD_FAILED = 2;
	static final int LOAD_SUCCESSFUL = 3;
	
	private static final int DELETE_FAILED = 4;
	private static final int DELETE_SUCCESSFUL = 5;
	
	private static final int UPLOAD_FAILED = 6;
	private static final int UPLOAD_SUCCESSFUL = 7;
	
	private static final int EDIT_IMG_FAILED = 8;
	private static final int EDIT_IMG_SUCCESSFUL = 9;
	
	private static final int DELETE_IMG_FAILED = 10;
	private static final int DELETE_IMG_SUCCESSFUL = 11;

	/**
	 * Request code for the image picker started in onClick and checked in onActivityResult.
	 */
	public static final int REQUEST_EDIT = 12;
	
	/**
	 * Both rows show the same stage line, taken from _data, or empty before the first load. Runs
	 * from onCreate and again after each successful refresh in edit mode, replacing the previous
	 * window and its dismiss listener.
	 */
	private void create_popupwindow() {
		String _stageName = _data == null ? "" : _data.get_stageName();
		_popupwindow = new PopupWindow(create_window_view(
				new int[] {R.string.activity_job_detail_cons_please_take_live_photo, R.string.activity_job_detail_cons_no_need_for_live_photo},
				new String[] {"上传设计图", "本节点无需上传"},
				new String[] {"阶段：" + _stageName, "阶段：" + _stageName}),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_popupwindow.setOnDismissListener(new PopupDismissListener(this));
	}
	
	/**
	 * The three arrays are read in parallel by index and ids.length sets the row count, so
	 * key_names and values need at least that many entries.
	 */
	private View create_window_view(int[] ids, String[] key_names, String[] values) {
		LinearLayout _v = new LinearLayout(this);
		_v.setOrientation(LinearLayout.VERTICAL);
		_v.setBackgroundColor(Color.WHITE);
		_v.setPadding(20, 0, 20, 0);
		for (int i = 0; i < ids.length; i++)
			add_textview(_v, ids[i], key_names[i], values[i]);
		return _v;
	}
	
	/**
	 * new Handler() binds to the looper of the thread that builds the activity, so handle_string
	 * runs there; the reply text travels in the message data under "result".
	 */
	private Handler _handler = new Handler()
	{
		static {
			fixHelper.fixfunc(new int[]{4245, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			handle_string(msg.what, msg.getData().getString("result"));
		}
	};
	
	/**
	 * handle_msg sees every reply first. A reply that fails the code check shows the server's msg,
	 * or a default, and stops, and any parse or runtime exception shows the default toast. Ids
	 * with no case, namely the failure ids and DELETE_SUCCESSFUL, do nothing after the check.
	 */
	private void handle_string(int id, String msg) {
		handle_msg(this, msg);
		try {
			JSONObject _obj = new JSONObject(msg);
			if (!get_code(this, _obj)) {
				Toast.makeText(this, JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				return;
			}
			switch (id) {
				case REFRESH_SUCCESSFUL:
					_data = new JobDetail(_obj.getJSONObject("data"));
					// In edit mode the fragment already exists, so it refreshes and the popup is
					// rebuilt with the new stage name; in view mode the first load adds the view
					// fragment and later loads refresh it.
					if (_fragment_edit != null) {
						_fragment_edit.refresh();
						create_popupwindow();
					} else if (_fragment_view != null)
						_fragment_view.refresh();
					else
						show_fragment(0);
					findViewById(R.id.view_loading).setVisibility(View.GONE);
					break;
				// A finished upload is followed by a stage-state POST for this job, and its
				// LOAD_SUCCESSFUL reply then reloads the job, so one upload leads to two more
				// requests.
				case UPLOAD_SUCCESSFUL:
					setUrlParams("userId", UserManager.get_user_info().get_token());
					setUrlParams("jobId", _jobId);
					_URL = C.URL_setStageState;
					POST(_handler, LOAD_SUCCESSFUL, LOAD_FAILED);
					break;
				// Stage changes and image edits or deletions all end in a full reload rather than
				// patching _data.
				case LOAD_SUCCESSFUL:
				case EDIT_IMG_SUCCESSFUL:
				case DELETE_IMG_SUCCESSFUL:
					onRefresh();
					break;
			}
		} catch (Exception e) {
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * content carries the image under the keys id, title and description, and description is sent
	 * as the comment parameter; an EDIT_IMG_SUCCESSFUL reply reloads the job.
	 */
	public void edit_image(ContentValues content) {
		setUrlParams("userId", UserManager.get_user_info().get_token());
		setUrlParams("jobId", _jobId);
		setUrlParams("imgId", content.getAsString("id"));
		setUrlParams("title", content.getAsString("title"));
		setUrlParams("comment", content.getAsString("description"));
		_URL = C.URL_editCaseImage;
		POST(_handler, EDIT_IMG_SUCCESSFUL, EDIT_IMG_FAILED);
	}
	
	/**
	 * Only the id key of content is read; a DELETE_IMG_SUCCESSFUL reply reloads the job.
	 */
	public void delete_image(ContentValues content) {
		setUrlParams("userId", UserManager.get_user_info().get_token());
		setUrlParams("jobId", _jobId);
		setUrlParams("imgId", content.getAsString("id"));
		_URL = C.URL_deleteCaseImage;
		POST(_handler, DELETE_IMG_SUCCESSFUL, DELETE_IMG_FAILED);
	}
	
	@Override
	public void menu_click() {
		// The menu button toggles the popup: when opened it drops below the title menu button and
		// the button is marked selected, and PopupDismissListener unmarks it.
		if (_popupwindow == null)
			return;
		if (_popupwindow.isShowing())
			_popupwindow.dismiss();
		else {
			set_menu_selected(true);
			_popupwindow.showAsDropDown(findViewById(R.id.title_button_menu));
		}
	}
	
	/**
	 * The row text puts the label above the value on two lines, and the string resource id doubles
	 * as the view id that onClick matches.
	 */
	private void add_textview(LinearLayout layout, int id, String key, String value) {
		TextView _tv = new TextView(this);
		_tv.setPadding(12, 8, 0, 8);
		_tv.setText(key + "\n" + value);
		_tv.setId(id);
		_tv.setOnClickListener(this);
		layout.addView(_tv);
	}

	/**
	 * controls holds the title and description (KEY_text1, KEY_text2), files the pictures
	 * (KEY_file1..KEY_file5).
	 */
	public void upload_image(HashMap<String, String> controls, HashMap<String, String> files) {
		// All five file keys go to setUrlImage, including keys missing from files, for which
		// files.get yields null.
		setUrlParams("userId", UserManager.get_user_info().get_token());
		setUrlParams("jobId", _jobId);
		setUrlParams("title", controls.get(KEY_text1));
		setUrlParams("comment", controls.get(KEY_text2));
		for (String _key : new String[] {KEY_file1, KEY_file2, KEY_file3, KEY_file4, KEY_file5})
			setUrlImage(_key, files.get(_key));
		_URL = C.URL_uploadCaseImages;
		POST(_handler, UPLOAD_SUCCESSFUL, UPLOAD_FAILED);
	}
}
