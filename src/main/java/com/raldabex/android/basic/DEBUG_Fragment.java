package com.raldabex.android.basic;

import android.app.Fragment;

public class DEBUG_Fragment extends Fragment {

	/**
	 * Fills the fragment's views from its host's data.
	 */
	public void setContent() {
	}
}
