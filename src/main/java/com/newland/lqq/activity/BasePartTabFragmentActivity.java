/*
 * Base activity for a page with a row of fragment tabs, a position indicator, and replaceable top
 * and bottom areas. onCreate sets default flags, lets the subclass fill fragments and titles in
 * initParams, builds styled TextView tab buttons, then inflates the layout and adds one tab per
 * fragment, tagged with its index. Tab changes feed the parsed index to the indicator and go
 * through tab(), which recolours the old and new tab views via onTabClick.
 */
package com.newland.lqq.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.view.Indicator1;

public abstract class BasePartTabFragmentActivity extends FragmentActivity {

	protected FragmentManager fm;
	protected FragmentTabHost mTabHost;
	protected Class<?>[] fragments;
	protected String[] titles;
	protected View[] icons;
	protected boolean showDefaultTab;
	protected boolean showRdtop;
	protected boolean showRdbottom;

	/**
	 * 当前tab
	 */
	protected View currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The defaults are set before initParams, so values a subclass assigns there win.
		showDefaultTab = true;
		showRdtop = false;
		showRdbottom = false;
		// This must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.initParams();

		// Generated buttons replace any icons set in initParams, but only with two or more
		// fragments. With a single fragment, icons stays as initParams left it.
		if (fragments != null && fragments.length > 1) {
			icons = new View[fragments.length];
			// titles needs at least fragments.length entries, or titles[i] throws.
			for (int i = 0; i < fragments.length; i++) {
				TextView tv = new TextView(this);
				tv.setGravity(Gravity.CENTER);
				tv
						.setTextColor(this.getResources().getColor(
								AppResources.Color2.white));
				tv.setText(titles[i]);
				// For 3 fragments: index 0 gets btn_tl, 1 gets btn_tm, 2 gets btn_tr. For 2, they
				// get btn_tl and btn_tr.
				if (i == 0) {
					tv.setBackgroundResource(AppResources.Drawable2.btn_tl);
				} else if (i == fragments.length - 1 && i != 0) {
					tv.setBackgroundResource(AppResources.Drawable2.btn_tr);
				} else {
					tv.setBackgroundResource(AppResources.Drawable2.btn_tm);
				}
				icons[i] = tv;
			}
		}
		super.onCreate(savedInstanceState);

		fm = getSupportFragmentManager();

		setContentView(AppResources.Layout.tab_view);

		// toplay and bottomlay are what setTopView and setBottomView fill. They exist only after
		// this point.
		toplay = (LinearLayout) findViewById(AppResources.Id.topviewlayout);
		bottomlay = (LinearLayout) findViewById(AppResources.Id.bottomviewlayout);
		indicator = (Indicator1) findViewById(AppResources.Id.indicator);
		// fragments must be non-null by now. This line and initView read its length unguarded.
		indicator.setSize(fragments.length);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		// setup has to run before any addTab call in initView.
		mTabHost.setup(this, fm, AppResources.Id.realtabcontent);
		mTabHost.setBackgroundColor(Color.TRANSPARENT);
		mTabHost.setPadding(2, 2, 2, 2);

		// Hiding the host still leaves every tab added and selectable in code.
		if (!showDefaultTab) {
			mTabHost.setVisibility(View.GONE);
		}

		initView();

	}

	private void initView() {

		int count = fragments.length;

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// 给每个Tab按钮设置图标、文字和内容
				TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "");
				if (this.showDefaultTab) {
					if (this.icons != null && this.icons.length > i) {
						tabSpec.setIndicator(icons[i]);
					} else {
						// Falls back to a 1-based number, e.g. "2" for the second tab. A hidden
						// tab host uses the 0-based index instead.
						tabSpec.setIndicator((i + 1) + "");
					}
				} else {
					tabSpec.setIndicator(i + "");
				}
				// 将Tab按钮添加进Tab选项卡中
				mTabHost.addTab(tabSpec, fragments[i], null);

			}

			if (fragments.length > 0) {
				// The first tab is selected and highlighted before the listener is attached, so
				// this initial selection does not reach tab() or the indicator.
				mTabHost.setCurrentTab(0);
				currentTab = mTabHost.getCurrentTabView();
				onTabClick(null, currentTab);
			}

			mTabHost
					.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

						@Override
						public void onTabChanged(String tabId) {

							indicator.setCurSelected(Integer.parseInt(tabId));
							tab(tabId);
						}
					});
		}
	}

	/**
	 * Subclasses can call this to switch tabs by tag. onTabClick must see the previous currentTab
	 * before it is overwritten, or the old tab keeps its highlight.
	 */
	protected void tab(String cur) {

		mTabHost.setCurrentTabByTag(cur);

		onTabClick(currentTab, mTabHost.getCurrentTabView()); // mTabHost.getCurrentTabView()为当前选中卡
		currentTab = mTabHost.getCurrentTabView();

	}

	public Class<?>[] getFragments() {
		return fragments;
	}

	public String[] getTitles() {
		return titles;
	}

	/**
	 * These title setters look up titlelay in the inflated layout, so call them only after
	 * onCreate has set the content view.
	 */
	public void setTitleBackground(int color) {
		this.findViewById(AppResources.Id.titlelay).setBackgroundColor(color);
	}

	public void setTitleBackground(Drawable drawable) {
		this.findViewById(AppResources.Id.titlelay).setBackgroundDrawable(
				drawable);
	}

	public void setTitleBackgroundRes(int res) {
		this.findViewById(AppResources.Id.titlelay).setBackgroundResource(res);
	}

	/**
	 * 在这个方法中给参数赋值(fragments, titles,icons)
	 */
	public abstract void initParams();

	/**
	 * tab 点击事件
	 * 
	 * @param old
	 * @param current
	 */
	protected void onTabClick(View old, View current) {

		// The casts apply only when the tab views are TextViews, as for the icons built in
		// onCreate.
		if (old instanceof TextView) {
			// Old tab text goes back to white and the new one turns blue. The null old view on the
			// first call is skipped by the instanceof test.
			TextView oldview = (TextView) old;
			oldview.setTextColor(this.getResources().getColor(
					AppResources.Color2.white));
		}
		if (current instanceof TextView) {
			TextView newview = (TextView) current;
			newview.setTextColor(this.getResources().getColor(
					AppResources.Color2.blue));
		}
	}

	protected void setTopView(View v) {

		// Clears the container first, so each call leaves exactly the given view. It is valid only
		// after onCreate.
		toplay.removeAllViews();
		toplay.addView(v);
	}

	protected void setBottomView(View v) {

		bottomlay.removeAllViews();
		bottomlay.addView(v);
	}

	private LinearLayout toplay;
	private LinearLayout bottomlay;
	protected Indicator1 indicator;

}
