/*
 * Builds the home tab in onCreateView: one ImageView and one dot per banner drawable, a
 * replacement scroller set through reflection, the shortcut views, two capped-height lists, and a
 * single GET of /home/main. _handler does two jobs: REQUEST_IMAGE messages from ScrollTask move
 * the pager on the main thread, and the server reply refills both data lists before the adapters
 * are notified. currentItem is shared: the timer advances it, and the page listener resets it
 * after user swipes.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_find_cons;
import com.raldabex.android.activity.Activity_find_desi;
import com.raldabex.android.activity.Activity_news_list;
import com.raldabex.android.activity.Activity_offer_auto;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.adapter.Adapter_news_list;
import com.raldabex.android.adapter.Adapter_workingshow_list;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.Home_topic;
import com.raldabex.android.model.NewsInfo;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.widget.Listview_maxheight;
import com.raldabex.app.R;
import com.raldabex.app.ui.FindBidActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab: banner pages turned by a timer, shortcuts into the find, bid, offer and news
 * screens, and the latest news and site-live topics from the server.
 * One click handler serves all the item layouts, so onClick must tell them apart by the view.
 */
public class Fragment_main extends DEBUG_Fragment implements OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{7861, 7862, 7863});
	}

	/**
	 * Must differ from GET_FAILED and GET_SUCCESSFUL, because one handler receives all three what
	 * codes.
	 */
	private static final int REQUEST_IMAGE = 2;

	private static final int GET_FAILED = 0;
	private static final int GET_SUCCESSFUL = 1;

	/**
	 * Created without a Looper, it is bound to the looper of the thread that builds the fragment,
	 * which is where the pager and lists are updated.
	 */
	private Handler _handler = new Handler() {
		static {
			fixHelper.fixfunc(new int[]{1737, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			if (REQUEST_IMAGE == msg.what) {
				// ScrollTask runs on the executor's thread, so the page change is delivered here
				// instead of being made there.
				viewPager.setCurrentItem(currentItem);
				return;
			}
			// A reply that arrives after the fragment has left its activity is dropped.
			if (null == getActivity())
				return;
			try {
				// msg.obj must be the reply text; a failure reply is parsed too, so its msg field
				// can be shown.
				JSONObject _obj = new JSONObject((String) msg.obj);
				if (GET_SUCCESSFUL != msg.what || !DEBUG_Activity.get_code(getActivity(), _obj)) {
					Toast.makeText(getActivity(), JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
					return;
				}
				// Both arrays are read before either list is cleared, so a missing key throws
				// before any change and the old rows stay.
				JSONArray _news = _obj.getJSONObject("data").getJSONArray("news");
				JSONArray _shows = _obj.getJSONObject("data").getJSONArray("shows");
				// Cleared and refilled in place, because the adapters hold these same list
				// objects.
				_data_news.clear();
				for (int _temp_i = 0; _temp_i < _news.length(); _temp_i++)
					_data_news.add(new NewsInfo(_news.getJSONObject(_temp_i)));
				_data_show.clear();
				for (int _temp_i = 0; _temp_i < _shows.length(); _temp_i++)
					_data_show.add(new Home_topic(_shows.getJSONObject(_temp_i)));
				_adapter_news.notifyDataSetChanged();
				_adapter_show.notifyDataSetChanged();
			} catch (JSONException e) {
				Toast.makeText(getActivity(), "连接服务器失败。", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * The number of entries sets the number of pages and dots, and the modulo in ScrollTask and
	 * onPageScrolled.
	 */
	private int[] _images = { R.drawable.banner_1, R.drawable.banner_2,
			R.drawable.banner_3 };

	private LinearLayout _item_offer, _item_step, _item_quality, _item_bid,
			_item_bid_desi, _item_bid_cons;

	private ImageView _item_adv;

	private Listview_maxheight _list_news, _list_show;

	private ArrayList<NewsInfo> _data_news = new ArrayList<NewsInfo>();
	private ArrayList<Home_topic> _data_show = new ArrayList<Home_topic>();

	private Adapter_news_list _adapter_news;
	private Adapter_workingshow_list _adapter_show;

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_main, container, false);
		viewPager = (ViewPager) _view.findViewById(R.id.main_viewpager);
		containerView = (LinearLayout) _view.findViewById(R.id.main_dots);
		for (int _image : _images) {
			ImageView _imageview = new ImageView(getActivity());
			_imageview.setImageResource(_image);
			_imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(_imageview);
			View _dot = new View(getActivity());
			// The first dot starts white to match page 0; all others are light grey.
			_dot.setBackgroundColor(dots.isEmpty() ? Color.WHITE : Color.LTGRAY);
			// The size and margins are raw pixels, not dp.
			LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(16, 16);
			_params.setMargins(6, 6, 6, 12);
			containerView.addView(_dot, _params);
			dots.add(_dot);
		}
		viewPager.setAdapter(new ImageAdapter());
		viewPager.addOnPageChangeListener(new MyPageChangeListener());
		try {
			// Replaces the private mScroller field of the support ViewPager; if reflection fails,
			// the error is only printed and the pager keeps its default scroller.
			Field _scroller = ViewPager.class.getDeclaredField("mScroller");
			_scroller.setAccessible(true);
			_scroller.set(viewPager, new Fragment_main_scroller(this, getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		_item_offer = (LinearLayout) _view.findViewById(R.id.main_item_offer);
		_item_step = (LinearLayout) _view.findViewById(R.id.main_item_step);
		_item_quality = (LinearLayout) _view.findViewById(R.id.main_item_quality);
		_item_bid = (LinearLayout) _view.findViewById(R.id.main_item_bid);
		_item_bid_desi = (LinearLayout) _view.findViewById(R.id.main_item_bid_desi);
		_item_bid_cons = (LinearLayout) _view.findViewById(R.id.main_item_bid_cons);
		_item_adv = (ImageView) _view.findViewById(R.id.main_item_adv);
		_text_news = (TextView) _view.findViewById(R.id.main_text_news);
		_text_show = (TextView) _view.findViewById(R.id.main_text_show);
		// All nine views share onClick, which tells them apart by id.
		for (View _item : new View[]{_item_offer, _item_step, _item_quality, _item_bid, _item_bid_desi,
				_item_bid_cons, _item_adv, _text_news, _text_show})
			_item.setOnClickListener(this);
		_list_news = (Listview_maxheight) _view.findViewById(R.id.main_list_news);
		_adapter_news = new Adapter_news_list(getActivity(), _data_news, false);
		_list_news.setAdapter(_adapter_news);
		_list_news.setOnItemClickListener(new Fragment_main_news_item_listener(this));
		_list_show = (Listview_maxheight) _view.findViewById(R.id.main_list_show);
		_adapter_show = new Adapter_workingshow_list(getActivity(), _data_show);
		_list_show.setAdapter(_adapter_show);
		_list_show.setOnItemClickListener(new Fragment_main_show_item_listener(this));
		// The home data is requested once per view creation; the reply goes to _handler.
		HttpUtil.async("GET", "/home/main", null, null, _handler, GET_SUCCESSFUL, GET_FAILED);
		return _view;
	}

	public void onClick(View v) {
		Intent _intent;
		switch (v.getId()) {
		case R.id.main_item_offer:
			_intent = new Intent(getActivity(), Activity_offer_auto.class);
			break;
		case R.id.main_item_step:
			_intent = Activity_webview.page(getActivity(), "step", "装修流程");
			break;
		case R.id.main_item_quality:
			_intent = Activity_webview.page(getActivity(), "quality", "质量保障");
			break;
		case R.id.main_item_adv:
			_intent = Activity_webview.page(getActivity(), "adv", "活动");
			break;
		case R.id.main_item_bid:
			_intent = new Intent(getActivity(), FindBidActivity.class);
			break;
		case R.id.main_item_bid_desi:
			_intent = new Intent(getActivity(), Activity_find_desi.class);
			break;
		case R.id.main_item_bid_cons:
			_intent = new Intent(getActivity(), Activity_find_cons.class);
			break;
		case R.id.main_text_news:
			_intent = new Intent(getActivity(), Activity_news_list.class);
			break;
		default:
			// Reached by _text_show and any other id: it clicks main_text_square in the host
			// activity, so that activity must contain a view with that id.
			getActivity().findViewById(R.id.main_text_square).performClick();
			return;
		}
		startActivity(_intent);
	}

	private ViewPager viewPager;
	private LinearLayout containerView;
	private ArrayList<View> dots = new ArrayList<View>();
	private ScheduledExecutorService scheduledExecutorService;
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	private TextView _text_news, _text_show;

	private class MyPageChangeListener implements OnPageChangeListener {

		static {
			fixHelper.fixfunc(new int[]{3014, 3015, 3016});
		}

		private int oldPosition = 0;

		public void onPageSelected(int position) {
			currentItem = position;
		}

		/**
		 * The dot of the page mostly shown is the white one.
		 */
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The page more than half in view owns the white dot: at position 1 with an offset of
			// 0.6, round gives 1, and (1 + 1) % 3 selects dot 2.
			int _shown = (position + Math.round(positionOffset)) % dots.size();
			// Greys the old dot before whitening the new one, so when the two are the same dot it
			// ends white.
			dots.get(oldPosition).setBackgroundColor(Color.LTGRAY);
			dots.get(_shown).setBackgroundColor(Color.WHITE);
			oldPosition = _shown;
		}

		/**
		 * After a swipe that ends on the same page, the timer goes on from there.
		 */
		public void onPageScrollStateChanged(int state) {
			if (ViewPager.SCROLL_STATE_IDLE == state)
				currentItem = viewPager.getCurrentItem();
		}
	}

	/**
	 * The page the timer moves to next; ScrollTask advances it and the page listener overwrites
	 * it.
	 */
	private int currentItem = 0;

	private class ScrollTask implements Runnable {

		static {
			fixHelper.fixfunc(new int[]{2604, 1});
		}

		public void run() {
			// Wraps around: with three images, page 2 is followed by page 0.
			currentItem = (currentItem + 1) % imageViews.size();
			_handler.obtainMessage(REQUEST_IMAGE).sendToTarget();
		}
	}

	private class ImageAdapter extends PagerAdapter {
		static {
			fixHelper.fixfunc(new int[]{4782, 4783, 4784, 4785});
		}

		public int getCount() {
			return imageViews.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The object returned here is what isViewFromObject and destroyItem later get as object,
		 * so all three must agree.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is the same ImageView instance each time, added here and removed in
			// destroyItem, so it is never in two containers at once.
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Turns the banner every three seconds; a ticker of an earlier start is stopped first.
	 */
	public void onStart() {
		super.onStart();
		if (null != scheduledExecutorService)
			scheduledExecutorService.shutdown();
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first turn comes after 3 s and then every 3 s, each one run on the executor's single
		// thread.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
	}
}
