/*
 * Builds a Topbar on the application context and checks that its back button and its action button
 * each report their TopbarItem to the listener.
 */
package com.newland.mpos.jsums.component;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.example.newpay.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopbarTest {

	@Test
	public void backAndActionClicksReachTheListener() {
		Topbar topbar = new Topbar(RuntimeEnvironment.getApplication());
		final List<Topbar.TopbarItem> clicked = new ArrayList<Topbar.TopbarItem>();
		topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
			@Override
			public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
				clicked.add(topbarItem);
			}
		});
		topbar.findViewById(R.id.ib_back).performClick();
		topbar.getBtnAction().performClick();
		// Comparing the whole list also checks order and count: back then action, one call per
		// click, and none from the constructor.
		assertEquals(Arrays.asList(Topbar.TopbarItem.back, Topbar.TopbarItem.action), clicked);
	}
}
