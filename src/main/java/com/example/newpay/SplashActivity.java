/*
 * Customises the base splash screen: init registers a Qtopay object as the app-wide extension and
 * shows the app version prefixed with "v", and goOn opens the login screen and closes the splash.
 */
package com.example.newpay;

import android.content.Intent;
import android.widget.TextView;

import com.newland.qtopay.newobj.Qtopay;
import com.newland.xmpos.systemrun.AppRunStore;

public class SplashActivity extends com.newland.xmpos.standard.activity.SplashActivity {

	private TextView versionText;
	
	@Override
	public void init() {
		super.init();
		AppRunStore.getInstance().setExtendobj(new Qtopay());
		setContentView(R.layout.activity_splash);
		versionText = (TextView) findViewById(R.id.tv_version);
		versionText.setText("v" + versionManager.getAppVersion());
	}

	@Override
	protected void goOn() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
