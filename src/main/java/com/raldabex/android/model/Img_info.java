package com.raldabex.android.model;

/**
 * A picture by its path or url.
 */
public class Img_info
{
	public String img_path;

	public Img_info(String img_path)
	{
		this.img_path = img_path;
	}

	public String get_slider_deco()
	{
		return img_path;
	}
}
