/*
 * Base activity for a vertical fragment-tab page with an optional title bar and two optional radio
 * groups. onCreate sets default flags, lets the subclass set fragments, labels and flags in
 * initParams, inflates the layout, and builds one tab per fragment tagged by index. It then calls
 * initComponent once all views exist. On each tab change the listener hands the previous and new
 * tab views to the empty onTabClick hook.
 */
package com.newland.lqq.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.resources2.AppResources;

public abstract class BaseTabFragmentActivity extends FragmentActivity {

	protected FragmentManager fm;
	protected FragmentTabHost mTabHost;
	protected Class<?>[] fragments;
	protected String[] titles;
	protected View[] icons;
	protected boolean showDefaultTab;
	protected boolean showTitle;
	protected boolean showRdtop;
	protected boolean showRdbottom;
	private RadioGroup rdtop;
	private RadioGroup rdbottom;

	private TextView title;

	/**
	 * 当前tab
	 */
	protected View currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The defaults come before initParams so that subclass assignments override them.
		showDefaultTab = true;
		showTitle = false;
		showRdtop = false;
		showRdbottom = false;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.initParams();
		super.onCreate(savedInstanceState);

		fm = getSupportFragmentManager();

		setContentView(AppResources.Layout.activity_tab_vertical);

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		mTabHost.setup(this, fm, AppResources.Id.realtabcontent);

		if (!showDefaultTab) {
			mTabHost.setVisibility(View.GONE);
		}

		// initComponent runs after the tabs, title and radio groups are bound, so subclasses can
		// use getTitleView, getRdtop and getRdbottom there.
		initView();

		this.initComponent();
	}

	private void initView() {

		rdtop = (RadioGroup) findViewById(AppResources.Id.radiogroup_top);
		rdbottom = (RadioGroup) findViewById(AppResources.Id.radiogroup_bottom);

		// The flags only switch these views to visible. When false, the layout's own visibility
		// stands.
		if (showRdtop) {
			rdtop.setVisibility(View.VISIBLE);
		}
		if (showRdbottom) {
			rdbottom.setVisibility(View.VISIBLE);
		}
		if (showTitle) {

			this.findViewById(AppResources.Id.titlelay).setVisibility(
					View.VISIBLE);

			// title is bound only when showTitle is set, so getTitleView otherwise returns null.
			title = (TextView) this.findViewById(AppResources.Id.title);
		}

		// fragments must be non-null after initParams.
		int count = fragments.length;

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// 给每个Tab按钮设置图标、文字和内容
				TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "");

				// Label precedence is titles, then icons, then a 1-based number. For example, with
				// 3 fragments, 2 titles and no icons, the labels are titles[0], titles[1] and "3".
				if (this.titles != null && this.titles.length > i) {
					tabSpec.setIndicator(titles[i]);
				} else if (this.icons != null && this.icons.length > i) {
					tabSpec.setIndicator(icons[i]);
				} else {
					tabSpec.setIndicator((i + 1) + "");
				}
				// 将Tab按钮添加进Tab选项卡中
				mTabHost.addTab(tabSpec, fragments[i], null);

			}

			if (fragments.length > 0) {
				mTabHost.setCurrentTab(0);
				currentTab = mTabHost.getCurrentTabView();
				onTabClick(null, currentTab);
			}

			mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {

					mTabHost.setCurrentTabByTag(tabId);
					// currentTab is updated only after onTabClick, so the hook receives the
					// previously selected view as old.
					onTabClick(currentTab, mTabHost.getCurrentTabView());
					currentTab = mTabHost.getCurrentTabView();

				}
			});
		}
	}

	public Class<?>[] getFragments() {
		return fragments;
	}

	public String[] getTitles() {
		return titles;
	}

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
	 * Hook for subclass setup that needs the finished layout and tabs.
	 */
	public abstract void initComponent();

	/**
	 * tab 点击事件
	 * 
	 * @param old
	 * @param current
	 */
	protected void onTabClick(View old, View current) {

	}

	public TextView getTitleView() {
		return title;
	}

	/**
	 * The radio groups are returned whether or not they were made visible.
	 */
	public RadioGroup getRdtop() {
		return rdtop;
	}

	public RadioGroup getRdbottom() {
		return rdbottom;
	}

}
