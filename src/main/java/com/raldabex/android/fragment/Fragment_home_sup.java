/*
 * Shows a profile homepage with fan and follow counts and a single work page, built from
 * Activity_home_sup.get_data(). onCreateView caches views from the fragment_home_owner layout,
 * init wires the listeners, creates the one page fragment and passes it to Homepage.pager, then
 * setContent fills the header. The inner FragmentAdapter shares TITLES, _fragments and _pages with
 * this fragment and builds the page through Homepage.instantiate. Scrolling calls Homepage.sticky;
 * onChange repaints on "attention" and otherwise resizes the pager, which the layout listener
 * triggers on each layout pass.
 */
package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_home_sup;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.HomepageInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.widget.Linearlayout_tabs;
import com.raldabex.android.widget.ScrollView_listener;
import com.raldabex.app.ui.ChatActivity;

import java.util.ArrayList;

/**
 * 供应商主页
 */
public class Fragment_home_sup extends DEBUG_Fragment implements ScrollView_listener.OnScrollChangedListener, OnChangeListener, View.OnClickListener {
	// 内容
	private LinearLayout _body;
	private LinearLayout _buttons;
	private SmartImageView _header;
	private ImageView _sex;
	private TextView _name;
	private TextView _xiuyou;
	private TextView _guanzhu;
	private Linearlayout_tabs _tabs_top;
	private Linearlayout_tabs _tabs;
	private TextView _text_attention;
	private ViewPager _viewpager;
	private FragmentAdapter _adapter;
	private LinearLayout _item_whisper;
	private LinearLayout _item_attention;
	private ScrollView_listener _scrollview;
	// 内容页
	private final String[] TITLES = { "工地" };
	/**
	 * Holds one fragment matching the single TITLES entry 工地; getCount returns this size.
	 */
	private ArrayList<VIEWPAGE_Fragment> _fragments = new ArrayList<>();
	/**
	 * Page containers used by Homepage.pager and Homepage.instantiate.
	 */
	private ArrayList<LinearLayout> _pages = new ArrayList<>();
	// 数据
	private HomepageInfo _data;

	// 注册本地方法
	static {
		fixHelper.fixfunc(new int[]{1720, 1721, 1722, 1723, 1724, 1725});
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before init, which builds the work page from _data.get_work().
		_data = Activity_home_sup.get_instance().get_data();
		// Shares the fragment_home_owner layout and ids with Fragment_home_owner, so layout
		// changes affect both screens.
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_home_owner, container, false);
		_scrollview = (ScrollView_listener) _body.findViewById(R.id.home_scrollview);
		_header = (SmartImageView) _body.findViewById(R.id.home_header);
		_sex = (ImageView) _body.findViewById(R.id.home_sex);
		_name = (TextView) _body.findViewById(R.id.home_name);
		_xiuyou = (TextView) _body.findViewById(R.id.home_xiuyou);
		_guanzhu = (TextView) _body.findViewById(R.id.home_guanzhu);
		_tabs_top = (Linearlayout_tabs) _body.findViewById(R.id.home_tabs_top);
		_tabs = (Linearlayout_tabs) _body.findViewById(R.id.home_tabs);
		_viewpager = (ViewPager) _body.findViewById(R.id.home_viewpager);
		_buttons = (LinearLayout) _body.findViewById(R.id.home_buttons);
		_item_whisper = (LinearLayout) _body.findViewById(R.id.home_item_whisper);
		_item_attention = (LinearLayout) _body.findViewById(R.id.home_item_attention);
		_text_attention = (TextView) _body.findViewById(R.id.home_text_attention);
		init();
		setContent();
		return _body;
	}

	@Override
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public void onScrollChanged(int x, int y, int oldx, int oldy) {
		// Only y is forwarded; the other offsets are ignored.
		Homepage.sticky(_tabs_top, _tabs, y);
	}

	@Override
	public void setContent() {
		_header.setImageUrl(_data.get_headerIcon());
		// Selected only when get_sex() returns exactly 2.
		_sex.setSelected(2 == _data.get_sex());
		_name.setText(_data.get_userShowName());
		// A fan count of 7 shows as 修友 7; the follow count uses the same pattern.
		_xiuyou.setText("修友 " + _data.get_fansNum());
		_guanzhu.setText("关注 " + _data.get_watchsNum());
		// onChange("attention") reruns this method, which is how the label is refreshed.
		_text_attention.setText(_data.is_attention() ? "取消关注" : "关注");
	}

	private void init() {
		_scrollview.setOnScrollChangedListener(this);
		// Only the whisper and attention items use onClick, so its last branch is always the
		// whisper item.
		_item_whisper.setOnClickListener(this);
		_item_attention.setOnClickListener(this);
		_fragments.add(new Fragment_page_work(getActivity(), _data.get_work()));
		_adapter = new FragmentAdapter(getChildFragmentManager());
		Homepage.pager(_viewpager, _adapter, _pages, TITLES, _tabs, _tabs_top);
		// Stays registered, so every layout pass resizes the pager through onChange("height").
		_body.getViewTreeObserver().addOnGlobalLayoutListener(new Fragment_home_sup_layout_listener(this));
	}

	@Override
	public void onClick(View v_click) {
		// The follow toggle skips the login check; logged out, a whisper tap asks the host to log
		// in, logged in it opens ChatActivity with uid and nickname.
		if (v_click == _item_attention)
			Activity_home_sup.get_instance().set_attention(_data.get_userId(), !_data.is_attention());
		else if (!UserManager.is_login())
			Activity_home_sup.get_instance().login();
		else
			startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("uid", _data.get_userId()).putExtra("nickname", _data.get_userShowName()));
	}

	@Override
	public void onChange(String key, String... values) {
		// A null key goes to the resize branch too, since equals runs on the literal.
		if ("attention".equals(key))
			setContent();
		else
			Homepage.resize(_viewpager, _fragments);
	}

	// 适配器
	public class FragmentAdapter extends PagerAdapter {
		// 初始化标识
		private boolean isInit = false;
		// FM
		private FragmentManager _manager;

		static {
			fixHelper.fixfunc(new int[]{6086, 6087, 6088, 6089, 6090});
		}

		/**
		 * 构造方法
		 *
		 * @param fm
		 */
		public FragmentAdapter(FragmentManager fm) {
			_manager = fm;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Only position 0 is valid, as getCount returns one.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return _fragments.size();
		}

		@Override
		public boolean isViewFromObject(View injectView, Object object) {
			// instantiateItem must return the page view itself for this identity check and for
			// destroyItem's cast.
			return injectView == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// isInit is false for the first call only, then true for every later one.
			Object _page = Homepage.instantiate(_manager, container, position, _pages, _fragments, isInit);
			isInit = true;
			return _page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the view only; the lists keep their entries.
			container.removeView((View) object);
		}
	}
}
