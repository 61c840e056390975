package com.raldabex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.raldabex.android.activity.Activity_main;

/**
 * The launcher: opens the main screen, and on the first launch the guide pages above it.
 */
public class AppStart extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, Activity_main.class));
		SharedPreferences _preferences = getSharedPreferences("app", MODE_PRIVATE);
		if (_preferences.getBoolean("first_launch", true)) {
			_preferences.edit().putBoolean("first_launch", false).apply();
			startActivity(new Intent(this, SplashGuideActivity.class));
		}
		finish();
	}
}
