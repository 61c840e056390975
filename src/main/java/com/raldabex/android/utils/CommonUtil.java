package com.raldabex.android.utils;

public class CommonUtil {

	/** The rows of a construction quotation, in the order the quotation lists them. */
	public enum ROOMTYPE { ROOM, PARLOUR, KITCHEN, TOILET, BALCONY, HYDROPOWER, MOUNT, COST, TAX }

	/** The kinds of space an item of a quotation is priced for. */
	public enum SPACETYPE { ROOM, PARLOUR, KITCHEN, TOILET, BALCONY }
}
