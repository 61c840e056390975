package com.raldabex.app.ui;

import android.app.Fragment;

/**
 * The main screen's notice tab.
 */
public class NoticeFragment extends Fragment {
}
