/*
 * A row of five unsigned number fields, one per room kind, each followed by its unit label. Reads
 * turn the fields into counts, a comma list for the server, or numbered room names. Every edit of
 * any field reports the whole set of counts to one listener.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.android.model.OnChangeListener;

import java.util.ArrayList;

/**
 * 户型: room, parlour, kitchen, toilet and balcony counts, in that order.
 */
public class EditBar_house extends LinearLayout implements TextWatcher {

	private static final String[] UNITS = {"室", "厅", "厨", "卫", "阳台"};
	private static final String[] ROOMS = {"卧室", "客厅", "厨房", "卫生间", "阳台"};

	private TextView _title;
	/**
	 * Index i here, in UNITS and in ROOMS refers to the same room kind.
	 */
	private EditText[] _nums = new EditText[UNITS.length];
	private OnChangeListener _listener;
	private String _tag = "";

	public EditBar_house(Context context) {
		this(context, null);
	}

	public EditBar_house(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		_title = new TextView(context);
		addView(_title);
		for (int i = 0; i < UNITS.length; i++) {
			_nums[i] = new EditText(context);
			_nums[i].setSingleLine(true);
			_nums[i].setInputType(InputType.TYPE_CLASS_NUMBER);
			_nums[i].addTextChangedListener(this);
			addView(_nums[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			TextView unit = new TextView(context);
			unit.setText(UNITS[i]);
			addView(unit);
		}
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	public void setNums(int... nums) {
		// Fills only as many fields as both arrays have: three values set the first three fields
		// and leave toilet and balcony as they were.
		for (int i = 0; i < _nums.length && i < nums.length; i++) {
			// Each setText fires afterTextChanged, so a listener that is already set is called
			// once per field filled.
			_nums[i].setText(String.valueOf(nums[i]));
		}
	}

	/**
	 * An empty field counts as 0.
	 */
	public int[] getNums() {
		int[] nums = new int[_nums.length];
		for (int i = 0; i < _nums.length; i++) {
			try {
				// Text too long for an int also fails to parse and counts as 0.
				nums[i] = Integer.parseInt(_nums[i].getText().toString().trim());
			} catch (NumberFormatException e) {
				nums[i] = 0;
			}
		}
		return nums;
	}

	/**
	 * The counts as the server keeps them, e.g. "2,1,1,1,1".
	 */
	public String getValue() {
		StringBuilder value = new StringBuilder();
		// The list always holds five numbers; with every field empty it gives "0,0,0,0,0".
		for (int num : getNums())
			value.append(value.length() > 0 ? "," : "").append(num);
		return value.toString();
	}

	/**
	 * The rooms the counts make: 2室1厅 gives 卧室1, 卧室2, 客厅1.
	 */
	public ArrayList<String> getRooms() {
		ArrayList<String> rooms = new ArrayList<String>();
		int[] nums = getNums();
		// With counts 0,0,1,2,0 this yields 厨房1, 卫生间1, 卫生间2.
		for (int i = 0; i < nums.length; i++)
			for (int j = 1; j <= nums[i]; j++)
				rooms.add(ROOMS[i] + j);
		return rooms;
	}

	/**
	 * Each typed count reaches listener.onChange(tag, the counts as texts).
	 */
	public void setOnChangetListener(String tag, OnChangeListener listener) {
		_tag = tag;
		_listener = listener;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (_listener == null)
			return;
		// These are parsed values, so an emptied field is reported as "0".
		int[] nums = getNums();
		String[] values = new String[nums.length];
		for (int i = 0; i < nums.length; i++)
			values[i] = String.valueOf(nums[i]);
		_listener.onChange(_tag, values);
	}
}
