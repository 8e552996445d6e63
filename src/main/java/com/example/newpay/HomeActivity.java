package com.example.newpay;

import com.newland.lqq.activity.BasePartTabFragmentActivity;
import com.newland.xmpos_standard.fragment.Fragment1;
import com.newland.xmpos_standard.fragment.Fragment2;

/**
 * Home screen after login: tab 0 is the home grid (Fragment1), tab 1 the transaction list in
 * query mode (Fragment2 without arguments, so cancelmode stays false). LoginActivity passes the
 * reader's battery level as the "battery" extra; no layout of this screen has a place for it.
 */
public class HomeActivity extends BasePartTabFragmentActivity {

	@Override
	public void initParams() {
		fragments = new Class<?>[] { Fragment1.class, Fragment2.class };
		titles = new String[] { "首页", "明细" };
	}

}
