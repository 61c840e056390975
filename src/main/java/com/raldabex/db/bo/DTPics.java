package com.raldabex.db.bo;

/**
 * A picture of the photo album, grouped by tag. Stored by SNDB in table DTPictures.TABLE_NAME.
 */
public class DTPics {

	private String id;
	private String tag;
	private String tagid;
	private String imageid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}
}
