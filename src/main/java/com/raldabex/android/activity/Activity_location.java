/*
 * Reads three text fields and, once all are filled, returns them and finishes; otherwise it shows
 * a hint and stays open.
 */
package com.raldabex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.basic.DEBUG_Activity;

/**
 * The place typed in goes back as the extras province, city and county.
 */
public class Activity_location extends DEBUG_Activity
{
	private EditText _province;
	private EditText _city;
	private EditText _county;

	// Registers the hot-fixed native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{6693, 6694});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		setTitleFragment("所在地区", "");
		_province = (EditText) findViewById(R.id.location_province);
		_city = (EditText) findViewById(R.id.location_city);
		_county = (EditText) findViewById(R.id.location_county);
	}

	/**
	 * Public with a View parameter so it can serve as a click handler.
	 */
	public void commit(View view) {
		String _p = _province.getText().toString().trim(), _c = _city.getText().toString().trim(),
				_k = _county.getText().toString().trim();
		// Values are trimmed first, so a field holding only spaces counts as empty, and one empty
		// field is enough to reject all three.
		if (_p.isEmpty() || _c.isEmpty() || _k.isEmpty()) {
			Toast.makeText(this, "请填写省份、城市和区县", Toast.LENGTH_SHORT).show();
			return;
		}
		// This method only ever sets RESULT_OK, and always with all three extras present.
		setResult(RESULT_OK, new Intent().putExtra("province", _p).putExtra("city", _c).putExtra("county", _k));
		finish();
	}
}
