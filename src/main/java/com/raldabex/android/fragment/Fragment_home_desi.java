/*
 * Shows a profile homepage with ratings, work years, a works count and a four-tab pager, built
 * from the HomepageInfo that Activity_home_desi.get_data() returns. onCreateView caches the views,
 * then init wires the listeners, creates the introduction, photo, comment and blog pages and
 * passes them to Homepage.pager, and setContent fills the header. The inner FragmentAdapter shares
 * TITLES, _fragments and _pages with this fragment and builds pages through Homepage.instantiate.
 * Scrolling calls Homepage.sticky with both tab bars. onChange repaints the header on "attention"
 * and otherwise resizes the pager, which is what the layout listener triggers on every layout
 * pass.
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_home_desi;
import com.raldabex.android.activity.Activity_my_appointment_yezhu;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.model.HomepageInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.widget.Linearlayout_tabs;
import com.raldabex.android.widget.ScrollView_listener;
import com.raldabex.app.ui.ChatActivity;

import java.util.ArrayList;

public class Fragment_home_desi extends DEBUG_Fragment implements ScrollView_listener.OnScrollChangedListener, OnChangeListener, View.OnClickListener {
	// 内容
	private LinearLayout _body;
	private LinearLayout _buttons;
	private SmartImageView _header;
	private ImageView _sex;
	private TextView _name;
	private ImageView _auth;
	private ImageView _secure;
	private TextView _year;
	private TextView _number;
	private RatingBar _ratingbar;
	private TextView _comment_1;
	private TextView _comment_2;
	private TextView _comment_3;
	private LinearLayout _item_whisper;
	private LinearLayout _item_appointment;
	private LinearLayout _item_attention;
	private TextView text_appointment;
	private TextView text_attention;
	/**
	 * Both tab bars travel together into Homepage.pager and Homepage.sticky; this class does not
	 * switch between them itself.
	 */
	private Linearlayout_tabs _tabs_top;
	private Linearlayout_tabs _tabs;
	private ViewPager _viewpager;
	private FragmentAdapter _adapter;
	private ScrollView_listener _scrollview;
	// 内容页
	private final String[] TITLES = { "简介", "作品", "评价", "文章" };
	/**
	 * Page fragments in TITLES order; getCount returns this size while getPageTitle indexes
	 * TITLES, so the two must stay the same length (four).
	 */
	private ArrayList<VIEWPAGE_Fragment> _fragments = new ArrayList<>();
	/**
	 * Page containers used by Homepage.pager and Homepage.instantiate; nothing here adds to the
	 * list directly.
	 */
	private ArrayList<LinearLayout> _pages = new ArrayList<>();
	// 数据
	private HomepageInfo _data;

	// 注册本地方法
	static {
		fixHelper.fixfunc(new int[]{569, 570, 571, 572, 573, 574});
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read first, because init builds all four page fragments from _data and setContent reads
		// it too.
		_data = Activity_home_desi.get_instance().get_data();
		// Uses the same fragment_home_cons layout and view ids as Fragment_home_cons, so a change
		// to that layout affects both screens.
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_home_cons, container, false);
		_scrollview = (ScrollView_listener) _body.findViewById(R.id.home_scrollview);
		_header = (SmartImageView) _body.findViewById(R.id.home_header);
		_sex = (ImageView) _body.findViewById(R.id.home_sex);
		_name = (TextView) _body.findViewById(R.id.home_name);
		_auth = (ImageView) _body.findViewById(R.id.home_auth);
		_secure = (ImageView) _body.findViewById(R.id.home_secure);
		_year = (TextView) _body.findViewById(R.id.home_year);
		_number = (TextView) _body.findViewById(R.id.home_number);
		_ratingbar = (RatingBar) _body.findViewById(R.id.home_ratingbar);
		_comment_1 = (TextView) _body.findViewById(R.id.home_comment_1);
		_comment_2 = (TextView) _body.findViewById(R.id.home_comment_2);
		_comment_3 = (TextView) _body.findViewById(R.id.home_comment_3);
		_tabs_top = (Linearlayout_tabs) _body.findViewById(R.id.home_tabs_top);
		_tabs = (Linearlayout_tabs) _body.findViewById(R.id.home_tabs);
		_viewpager = (ViewPager) _body.findViewById(R.id.home_viewpager);
		_buttons = (LinearLayout) _body.findViewById(R.id.home_buttons);
		_item_whisper = (LinearLayout) _body.findViewById(R.id.home_item_whisper);
		_item_appointment = (LinearLayout) _body.findViewById(R.id.home_item_appointment);
		_item_attention = (LinearLayout) _body.findViewById(R.id.home_item_attention);
		text_appointment = (TextView) _body.findViewById(R.id.home_text_appointment);
		text_attention = (TextView) _body.findViewById(R.id.home_text_attention);
		init();
		setContent();
		return _body;
	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public void onScrollChanged(int x, int y, int oldx, int oldy) {
		// Only the vertical offset reaches Homepage.sticky; x, oldx and oldy are ignored.
		Homepage.sticky(_tabs_top, _tabs, y);
	}

	@Override
	public void setContent() {
		_header.setImageUrl(_data.get_headerIcon());
		// Selected only when get_sex() returns exactly 2; every other value leaves the icon
		// unselected.
		_sex.setSelected(2 == _data.get_sex());
		_name.setText(_data.get_userShowName());
		_auth.setVisibility(_data.is_authenticated() ? View.VISIBLE : View.GONE);
		_secure.setVisibility(_data.is_secured() ? View.VISIBLE : View.GONE);
		// A work year of 3 produces 从业3年; the works line below likewise produces 作品20个 for 20.
		_year.setText("从业" + _data.get_workYear() + "年");
		_number.setText("作品" + _data.get_jobNumTotal() + "个");
		// The grade is cast to float because RatingBar.setRating takes a float.
		_ratingbar.setRating((float) _data.get_gradePraise());
		_comment_1.setText("职业规范 " + _data.get_gradeParamF());
		_comment_2.setText("施工质量 " + _data.get_gradeParamS());
		_comment_3.setText("口碑形象 " + _data.get_gradeParamT());
		// onChange("attention") calls this method again, which is how the label is refreshed after
		// a follow toggle.
		text_attention.setText(_data.is_attention() ? "取消关注" : "关注");
	}

	private void init() {
		_scrollview.setOnScrollChangedListener(this);
		// Only the whisper, appointment and attention items use onClick, so its last else branch
		// is always the whisper item.
		_item_whisper.setOnClickListener(this);
		_item_appointment.setOnClickListener(this);
		_item_attention.setOnClickListener(this);
		// Order must match TITLES (简介, 作品, 评价, 文章); getActivity() is available since this runs
		// inside onCreateView.
		_fragments.add(new Fragment_page_introduction(getActivity(), _data.get_introduction(), _data.get_userId(), _data.get_userType()));
		_fragments.add(new Fragment_page_photo(getActivity(), _data.get_photoAlbum(), _data.get_userId(), _data.get_userType()));
		_fragments.add(new Fragment_page_comment(getActivity(), _data.get_commentary(), _data.get_userId(), _data.get_userType()));
		_fragments.add(new Fragment_page_blog(getActivity(), _data.get_blog()));
		// The child fragment manager is kept by the adapter and passed to Homepage.instantiate.
		_adapter = new FragmentAdapter(getChildFragmentManager());
		Homepage.pager(_viewpager, _adapter, _pages, TITLES, _tabs, _tabs_top);
		// Registered for the life of the view tree: each layout pass sends "height" to onChange
		// and resizes the pager.
		_body.getViewTreeObserver().addOnGlobalLayoutListener(new Fragment_home_desi_layout_listener(this));
	}

	@Override
	public void onClick(View v_click) {
		// The follow toggle needs no login; logged-out taps on the other two items only show a
		// toast, while logged-in taps open the appointment screen or ChatActivity with uid and
		// nickname.
		if (v_click == _item_attention)
			Activity_home_desi.get_instance().set_attention(_data.get_userId(), !_data.is_attention());
		else if (!UserManager.is_login())
			Toast.makeText(getActivity(), "您尚未登录", Toast.LENGTH_SHORT).show();
		else if (v_click == _item_appointment)
			startActivity(new Intent(getActivity(), Activity_my_appointment_yezhu.class));
		else
			startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("uid", _data.get_userId()).putExtra("nickname", _data.get_userShowName()));
	}

	@Override
	public void onChange(String key, String... values) {
		// A null key goes to the resize branch as well, since equals is called on the literal.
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
			fixHelper.fixfunc(new int[]{691, 692, 693, 694, 695});
		}

		/**
		 * 构造方法
		 *
		 * @param fm
		 */
		public FragmentAdapter(FragmentManager fm) {
			// Kept only for instantiateItem.
			_manager = fm;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions 0 to 3 are safe while getCount reports four fragments.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return _fragments.size();
		}

		@Override
		public boolean isViewFromObject(View injectView, Object object) {
			// Identity check, so the object returned by instantiateItem must be the page view,
			// which destroyItem also casts to View.
			return injectView == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// isInit is false on the first call only; e.g. the first page built passes false and
			// every later page passes true.
			Object _page = Homepage.instantiate(_manager, container, position, _pages, _fragments, isInit);
			isInit = true;
			return _page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only removes the view; _pages and _fragments keep their entries.
			container.removeView((View) object);
		}
	}
}
