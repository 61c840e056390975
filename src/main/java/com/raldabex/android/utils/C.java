package com.raldabex.android.utils;

/**
 * Server paths. HOST is the server's address, the one setting that points the app at it
 * (-Dapp.host, or assign it before the first request).
 */
public class C {
	public static String HOST = System.getProperty("app.host", "http://127.0.0.1:8090");

	public static final String URL_getHomepageInfo = "/homepage/getHomepageInfo";
	public static final String URL_getAlternativeHouseList = "/house/getAlternativeHouseList";
	public static final String URL_getJobDetail = "/job/getJobDetail";
	public static final String URL_setStageState = "/job/setStageState";
	public static final String URL_uploadCaseImages = "/job/uploadCaseImages";
	public static final String URL_editCaseImage = "/job/editCaseImage";
	public static final String URL_deleteCaseImage = "/job/deleteCaseImage";
	public static final String URL_getJobList = "/job/getJobList";
	public static final String URL_saveJob = "/job/saveJob";
	public static final String URL_getBidList = "/bid/getBidList";
	public static final String URL_getProviderAppoints = "/appointment/getProviderAppoints";
	public static final String URL_getSellerOrderList = "/order/getSellerOrderList";
	public static final String URL_getOrderDetail = "/order/getOrderDetail";
}
