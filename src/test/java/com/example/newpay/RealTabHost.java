package com.example.newpay;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting for tests that switch the home screen's tabs: Robolectric's own TabHost shadow puts
 * the tab indicators outside the TabWidget (so a tap does nothing) and calls the tab listener even
 * for the current tab (HomeActivity's listener re-selects it, endlessly). These empty shadows
 * replace it, so Android's real TabHost and TabSpec run. Use with
 * {@code @Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
