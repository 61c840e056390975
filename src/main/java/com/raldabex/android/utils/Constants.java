package com.raldabex.android.utils;

public class Constants {
	/** Stage progress of a construction stage that needs no live photos. */
	public static final int CONS_STAGE_NO_NEED_FOR_PIC = 3;
}
