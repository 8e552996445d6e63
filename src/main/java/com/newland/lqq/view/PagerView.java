/*
 * Inflates the folder layout into this LinearLayout and binds its ViewPager to the views list
 * through an anonymous adapter that reads the list directly. Adding a page appends to the list,
 * notifies the adapter, then resizes the dot indicator; a page change moves the selected dot.
 * getViews hands out the live list, so any change made through it also needs notifyDataSetChanged
 * on the pager's adapter, as addPager does.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.resources2.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of views that are swiped sideways, with a dot indicator below (layout iphonefolder).
 */
public class PagerView extends LinearLayout {

	private ViewPager pager;
	private Indicator1 indicator;
	private List<View> views = new ArrayList<View>();

	public PagerView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(AppResources.Layout.iphonefolder, this);
		pager = (ViewPager) findViewById(AppResources.Id.viewpaper);
		indicator = (Indicator1) findViewById(AppResources.Id.indicator);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page keys are the views themselves, so the object returned by
				// instantiateItem is matched by identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A view may have only one parent; destroyItem removes it from the container
				// before the pager can add it again.
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based and match indexes in views.
				indicator.setCurSelected(position);
			}
		});
	}

	/**
	 * Appends a page; the indicator shows one dot per page.
	 */
	public void addPager(View view) {
		views.add(view);
		// Must follow views.add, because the adapter's getCount reads the list size.
		pager.getAdapter().notifyDataSetChanged();
		indicator.setSize(views.size());
	}

	public List<View> getViews() {
		return views;
	}
}
