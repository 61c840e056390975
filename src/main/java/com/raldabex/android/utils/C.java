package com.raldabex.android.utils;

/**
 * Server paths. HOST is the server's address, the one setting that points the app at it
 * (-Dapp.host, or assign it before the first request).
 */
public class C {
	public static String HOST = System.getProperty("app.host", "http://127.0.0.1:8090");

	public static final String URL_getHomepageInfo = "/homepage/getHomepageInfo";
	public static final String URL_setAttention = "/homepage/setAttention";
	public static final String URL_getNewsList = "/news/list";
	public static final String URL_guarantee = "/guarantee/";
	public static final String URL_getWalletInfo = "/wallet/info";
	public static final String URL_applyCash = "/cash/apply";
	public static final String URL_getAlternativeHouseList = "/house/getAlternativeHouseList";
	public static final String URL_saveHouse = "/house/save";
	public static final String URL_publishBid = "/bid/publish";
	public static final String URL_getOwnerAppointment = "/appointment/owner";
	public static final String URL_getOwnerOrderList = "/order/owner/list";
	public static final String URL_getOrderDetail = "/order/detail";
	public static final String URL_inspectStage = "/order/inspect";
	public static final String URL_getJobProcessTag = "/jobreport/owner/tags";
	public static final String URL_publishJobReport = "/jobreport/owner/publish";
	public static final String URL_getJobDetail = "/job/getJobDetail";
	public static final String URL_setStageState = "/job/setStageState";
	public static final String URL_uploadCaseImages = "/job/uploadCaseImages";
	public static final String URL_editCaseImage = "/job/editCaseImage";
	public static final String URL_deleteCaseImage = "/job/deleteCaseImage";
	public static final String URL_getSupJobList = "/sup/getJobList";
	public static final String URL_getJobReport = "/sup/getJobReport";
	public static final String URL_getJobReportProcess = "/sup/getJobReportProcess";
	public static final String URL_getJobReportStep = "/sup/getJobReportStep";
	public static final String URL_commitJobReport = "/sup/commitJobReport";
	public static final String URL_setUserInfo = "/user/setInfo";
}
