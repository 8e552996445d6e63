/*
 * Exercises PullableListView's pull-to-refresh and its load-more footer inside a plain Activity,
 * counting listener calls in one-element arrays. setUp builds the list with three items, both
 * listeners and refresh enabled, then measures it and lays it out at 480×800, so the header and
 * footer have sizes before any touch. pull replays a down, two moves and an up at x 100, giving
 * the list a gesture of the given length.
 */
package com.newland.mpos.jsums.component;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.example.newpay.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullableListViewTest {

	private PullableListView list;
	private final int[] refreshes = new int[1];
	private final int[] loads = new int[1];

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullableListView(activity);
		list.setCanRefresh(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		list.setOnRefreshListener(new PullableListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes[0]++;
			}
		});
		list.setOnLoadListener(new PullableListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loads[0]++;
			}
		});
		activity.setContentView(list);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
	}

	private void pull(int distance) {
		long t = SystemClock.uptimeMillis();
		// Starts at y 10 and moves first by half the distance, then by all of it; for example,
		// pull(1000) moves to 510 and then 1010.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
	}

	@Test
	public void onlyAPullPastTheHeaderHeightRefreshes() {
		// A 6 px pull stays under the header height, so nothing refreshes; a 1000 px pull goes
		// past it.
		pull(6);
		assertEquals(0, refreshes[0]);
		pull(1000);
		assertEquals(1, refreshes[0]);
		// Ends the refresh that the long pull started.
		list.onRefreshComplete();
	}

	@Test
	public void footerLoadsMoreUntilAllIsLoaded() {
		// The clickable view is the footer's parent, found through R.id.load_more.
		android.view.View footer = list.findViewById(R.id.load_more);
		((android.view.View) footer.getParent()).performClick();
		assertEquals(1, loads[0]);
		// true marks everything as loaded, so the next footer click must not call onLoadMore and
		// the count stays at 1.
		list.onLoadMoreComplete(true);
		((android.view.View) footer.getParent()).performClick();
		assertEquals(1, loads[0]);
	}
}
