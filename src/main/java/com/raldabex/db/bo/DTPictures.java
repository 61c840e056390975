package com.raldabex.db.bo;

/**
 * Table and column names of the DTPics table, for SNDB where clauses and intent extras.
 */
public final class DTPictures {

	public static final String TABLE_NAME = "DTPics";
	public static final String ID_COLUMN = "id";
	public static final String TAG_COLUMN = "tag";
	public static final String TAGID_COLUMN = "tagid";
	public static final String IMAGEID_COLUMN = "imageid";

	private DTPictures() {
	}
}
