package com.raldabex.android.basic;

public final class Setting {
	public static final int PAGE_SIZE = 10;
	public static final int BUY_LOUFENG = 1;
	public static final int BUY_JIAOFANG = 2;
	public static final int USER_TYPE_SELLER = 13;

	/** The three things a provider of the type is scored on. */
	public static String[] grade_names(int userType) {
		return 12 == userType ? new String[]{"设计水平", "服务态度", "沟通效率"} : 14 == userType ? new String[]{"专业水平", "服务态度", "责任心"}
				: new String[]{"施工质量", "服务态度", "施工进度"};
	}
}
