package com.raldabex.android.basic;

public final class Setting {
	public static final int PAGE_SIZE = 10;
	public static final int BUY_LOUFENG = 1;
	public static final int BUY_JIAOFANG = 2;
	public static final int USER_TYPE_SELLER = 13;
}
