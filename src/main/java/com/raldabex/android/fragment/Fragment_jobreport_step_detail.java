/*
 * Builds a fill-in form for one job-report step from the check points the host
 * Activity_jobreport_step_detail holds, choosing one widget per point by its type, and adds a
 * picture box below it. Each editable point becomes an Item in _items that links its widget to the
 * point's key and type. On commit, picture items go into a file map and every other item's value
 * goes into a params map, and both maps go to the host's commit_jobreport. Pictures picked from
 * the gallery return through onActivityResult and are added both to the box and to _items.
 * setContent depends on _body and _picture, so it runs only after onCreateView has found them.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_jobreport_step_detail;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.JobReportStepInfo;
import com.raldabex.android.utils.Common;
import com.raldabex.android.widget.EditBar_choice_text;
import com.raldabex.android.widget.LinearLayout_picturebox;
import com.raldabex.android.widget.Linearlayout_editbox;
import com.raldabex.android.widget.RadioTextBar;
import com.raldabex.android.widget.ScoreBar;
import com.raldabex.frame.ui.widget.ColoredRatingBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Fragment_jobreport_step_detail extends DEBUG_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{4537, 4538, 4539, 4540, 4541, 4542, 4543, 4544, 4545, 4546, 4547});
	}

	/**
	 * The step read from the host in setContent; its check points drive the form and its pics fill
	 * the picture box.
	 */
	private JobReportStepInfo _data;
	private Button _button_commit;
	private LinearLayout_picturebox _picture;
	private LinearLayout _body;
	private int _padding_horizontal;
	/**
	 * Holds the items in drawing order, followed by picked pictures in the order they were picked;
	 * the commit loop walks this order and stops at the first empty non-picture value.
	 */
	private ArrayList<Item> _items = new ArrayList<Item>();

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_jobreport_step_detail, container, false);
		_body = (LinearLayout) _view.findViewById(R.id.body);
		_picture = (LinearLayout_picturebox) _view.findViewById(R.id.picture);
		_button_commit = (Button) _view.findViewById(R.id.button_commit);
		// Converts 16 dp to pixels, so a density of 2.0 gives 32 px; add_item uses it for side
		// padding and half of it for the title's top padding.
		_padding_horizontal = (int) (16 * getResources().getDisplayMetrics().density);
		_picture.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		// Runs only now because it adds views to _body and _picture, which are found just above.
		setContent();
		return _view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.picture:
				// onActivityResult does not check this request code, so any OK result that carries
				// data is taken as a picked picture.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
				break;
			case R.id.button_commit:
				HashMap<String, String> _params = new HashMap<String, String>();
				HashMap<String, String> _files = new HashMap<String, String>();
				// A picture item's object is the path string stored in onActivityResult; any other
				// item with a null or empty value shows a toast and ends the commit with nothing
				// sent.
				for (Item _item : _items) {
					// If two items share a key, the later put replaces the earlier value in its
					// map.
					if ("picture".equals(_item.get_type()))
						_files.put(_item.get_key(), (String) _item.get_obj());
					else if (TextUtils.isEmpty(_item.get_values())) {
						Toast.makeText(getActivity(), "请完成所有检查项", Toast.LENGTH_SHORT).show();
						return;
					} else
						_params.put(_item.get_key(), _item.get_values());
				}
				Activity_jobreport_step_detail.get_instance().commit_jobreport(_params, _files);
				break;
		}
	}

	@Override
	public void setContent() {
		_data = Activity_jobreport_step_detail.get_instance().get_data();
		for (JobReportStepInfo.CheckPoint _point : _data.get_checkPoints()) {
			// get_type must not be null, because a switch on a null String throws
			// NullPointerException; unknown types fall to draw_normal, which shows text only and
			// adds nothing to _items, so those points are neither checked nor sent.
			switch (_point.get_type()) {
				case "input": draw_input(_body, _point); break;
				case "textarea": draw_textarea(_body, _point); break;
				case "flower": draw_flower(_body, _point); break;
				case "score": draw_score(_body, _point); break;
				case "date": draw_date(_body, _point); break;
				case "radio": draw_radio(_body, _point); break;
				default: draw_normal(_body, _point);
			}
		}
		// Reported pictures are placed at indexes 0 to size minus 1 in list order.
		for (int i = 0; i < _data.get_pics().size(); i++)
			_picture.setPicture(_data.get_pics().get(i), i);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled pick, or one with no data or no Uri, leaves the form unchanged.
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;
		String _path = Common.get_path(getActivity(), data.getData());
		// The key and the index on the next line both read the box's child count, and nothing
		// between the two reads changes the box; with two children, the key is pic2 and the
		// picture goes to index 2.
		_items.add(new Item(_path, "pic" + _picture.getChildCount(), "picture"));
		_picture.setPicture("file://" + _path, _picture.getChildCount());
	}

	/**
	 * Puts the check point's title and its view into parent, and keeps the view as an Item that
	 * starts from the value already reported.
	 */
	private Item add_item(LinearLayout parent, View view, JobReportStepInfo.CheckPoint info) {
		TextView _title = new TextView(getActivity());
		_title.setText(info.get_title());
		_title.setPadding(_padding_horizontal, _padding_horizontal / 2, _padding_horizontal, 0);
		parent.addView(_title);
		view.setPadding(_padding_horizontal, 0, _padding_horizontal, 0);
		parent.addView(view);
		// For input, textarea and score, get_values reads the widget itself, so this starting
		// value only matters for flower, date and radio.
		Item _item = new Item(view, info.get_key(), info.get_type()).set_values(info.get_value());
		_items.add(_item);
		return _item;
	}
	

	private void draw_input(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		EditText _edit = new EditText(getActivity());
		_edit.setSingleLine(true);
		_edit.setText(info.get_value());
		add_item(parent, _edit, info);
	}

	private void draw_textarea(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		Linearlayout_editbox _edit = new Linearlayout_editbox(getActivity());
		_edit.setText(info.get_value());
		add_item(parent, _edit, info);
	}

	private void draw_flower(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		ColoredRatingBar _bar = new ColoredRatingBar(getActivity());
		// The item is created first so the listener can capture it, and the stored rating is
		// applied only after the listener is attached.
		final Item _item = add_item(parent, _bar, info);
		_bar.setOnRatingBarChangeListener(new ColoredRatingBar.OnRatingBarChangeListener() {
			public void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser) {
				// Math.round rounds half up, so a rating of 3.5 is stored as 4 and 2.4 as 2.
				_item.set_values(String.valueOf(Math.round(rating)));
			}
		});
		// A value that is present but not numeric makes parseFloat throw NumberFormatException.
		if (!TextUtils.isEmpty(info.get_value()))
			_bar.setRating(Float.parseFloat(info.get_value()));
	}

	private void draw_score(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		ScoreBar _bar = new ScoreBar(getActivity());
		// The value must be whole-number text; text such as 3.0 makes parseInt throw
		// NumberFormatException.
		if (!TextUtils.isEmpty(info.get_value()))
			_bar.setScore(Integer.parseInt(info.get_value()));
		add_item(parent, _bar, info);
	}

	private void draw_date(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		final EditBar_choice_text _bar = new EditBar_choice_text(getActivity());
		_bar.setText(info.get_value());
		final Item _item = add_item(parent, _bar, info);
		_bar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog always opens on today's date, not on the value the bar already shows.
				Calendar _now = Calendar.getInstance();
				new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// DatePicker months start at 0, so 1 is added, and %02d pads to two
						// digits: month 8 with day 3 gives 09-03.
						_bar.setText(String.format("%d-%02d-%02d", year, month + 1, day));
						_item.set_values(_bar.getText());
					}
				}, _now.get(Calendar.YEAR), _now.get(Calendar.MONTH), _now.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	private void draw_radio(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		RadioTextBar _bar = new RadioTextBar(getActivity());
		_bar.setOptions(info.get_options());
		// Selects the option equal to the reported value; if several are equal the last one stays
		// checked, and a null or unmatched value selects nothing here.
		for (int i = 0; i < info.get_options().length; i++)
			if (info.get_options()[i].equals(info.get_value()))
				_bar.setChecked(i);
		final Item _item = add_item(parent, _bar, info);
		_bar.setOnCheckedChangeListener(new RadioTextBar.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioTextBar bar, int index) {
				// The stored value is the option text at the chosen index, not the index itself.
				_item.set_values(info.get_options()[index]);
			}
		});
	}

	private void draw_normal(LinearLayout parent,
			final JobReportStepInfo.CheckPoint info) {
		TextView _text = new TextView(getActivity());
		// Joins title and value with a full-width colon; this line is shown only and is never
		// checked or sent.
		_text.setText(info.get_title() + "：" + info.get_value());
		_text.setPadding(_padding_horizontal, _padding_horizontal / 2, _padding_horizontal, 0);
		parent.addView(_text);
	}

	/**
	 * Links one form entry to its key and type; _obj is the widget, or the file path String for
	 * type picture.
	 */
	private class Item {

		static {
			fixHelper.fixfunc(new int[]{7742, 7743, 7744, 7745, 7746});
		}

		public Item(Object obj, String key, String type) {
			_obj = obj;
			_key = key;
			_type = type;
		}
		public String get_key() {
			return _key;
		}
		public String get_type() {
			return _type;
		}
		/**
		 * Typed views give what is in them now; the others what their listeners set.
		 */
		public String get_values() {
			switch (_type) {
				case "input": return ((EditText) _obj).getText().toString();
				case "textarea": return ((Linearlayout_editbox) _obj).getText();
				case "score": return String.valueOf(((ScoreBar) _obj).getScore());
				default: return _values;
			}
		}
		public Object get_obj() {
			return _obj;
		}
		public Item set_values(String str) {
			_values = str;
			return this;
		}
		private Object _obj;
		private String _values;
		private String _type;
		private String _key;
	}
}
