package com.raldabex.app.ui;

import android.app.Activity;
import android.os.Bundle;

public class ChatActivity extends Activity {

	@Override
	protected native void onCreate(Bundle savedInstanceState);
}
