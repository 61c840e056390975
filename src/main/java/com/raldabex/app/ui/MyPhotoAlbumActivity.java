/*
 * Shows the locally stored pictures as albums. initData loads every DTPics row from the SNDB
 * database, progressData groups them by tag id, and initWidget gives the groups to
 * MyPhotoAlbumAdapter. progressData reads picList, so initData must have run first.
 */
package com.raldabex.app.ui;

import android.widget.ListView;

import com.ali.fixHelper;
import com.raldabex.app.R;
import com.raldabex.app.ui.adapter.MyPhotoAlbumAdapter;
import com.raldabex.db.bo.DTPics;
import com.raldabex.frame.db.SNDB;
import com.raldabex.frame.ui.BindView;
import com.raldabex.frame.ui.activity.ASNBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyPhotoAlbumActivity extends ASNBaseActivity {

	@BindView(id = R.id.my_photo_album_list)
	private ListView photoAlbumList;
	private SNDB db;
	private List<DTPics> picList;

	static {
		fixHelper.fixfunc(new int[]{3197, 3198, 3199, 3200, 3201});
	}

	@Override
	protected void initData() {
		db = SNDB.create(this);
		picList = db.findAll(DTPics.class);
	}

	/**
	 * Returns DTPics lists grouped under Integer keys; any key can map to a list.
	 * One album per tag id, in the order of the tag ids.
	 */
	private Map<Integer, List<DTPics>> progressData() {
		// A TreeMap keeps keys in ascending order: pictures tagged 5, 2, 5 give the album for 2
		// first, then the album for 5 with two pictures. Within an album, pictures keep their load
		// order; with no pictures there are no albums.
		Map<Integer, List<DTPics>> albums = new TreeMap<Integer, List<DTPics>>();
		for (DTPics pic : picList) {
			Integer key = Integer.valueOf(pic.getTagid());
			if (!albums.containsKey(key)) {
				albums.put(key, new ArrayList<DTPics>());
			}
			albums.get(key).add(pic);
		}
		return albums;
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_my_photo_album);
	}

	@Override
	protected void initWidget() {
		// The map's values are copied into a new list, so the adapter gets the albums in tag
		// order.
		photoAlbumList.setAdapter(new MyPhotoAlbumAdapter(this, new ArrayList<List<DTPics>>(progressData().values())));
	}

}
