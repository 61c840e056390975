/*
 * Shows a grid of the pictures the caller passes, through PicsReviewAdapter, under a title that
 * adds the picture count.
 */
package com.raldabex.app.ui;

import android.widget.GridView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.app.R;
import com.raldabex.app.ui.adapter.PicsReviewAdapter;
import com.raldabex.frame.ui.BindView;
import com.raldabex.frame.ui.activity.ASNBaseActivity;

import java.util.List;

public class PicsReviewActivity extends ASNBaseActivity {

	@BindView(id = R.id.pics_review_grid)
	private GridView grid;
	
	@BindView(id = R.id.pics_review_title)
	private TextView title;
	private List<String> pics;

	static {
		fixHelper.fixfunc(new int[]{11395, 11396, 11397});
	}
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_pics_review);
	}

	/**
	 * The pictures ("pics", uris or paths) under their title ("title").
	 */
	@Override
	protected void initWidget() {
		pics = getIntent().getStringArrayListExtra("pics");
		// The count follows in full-width brackets: the title "卧室" with 4 pictures shows "卧室（4张）".
		// The "pics" extra must be present, since its size is read here.
		title.setText(getIntent().getStringExtra("title") + "（" + pics.size() + "张）");
		grid.setAdapter(new PicsReviewAdapter(this, pics));
	}

}
