/*
 * Builds a non-cancelable dialog holding a password keyboard whose confirm key dismisses the
 * dialog and then reports to the caller's ClickNext.
 */
package com.newland.mpos.jsums.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.view.MyPasswordKB;
import com.newland.view.iface.ClickNext;
import com.newland.xmpos.systemrun.AppRunStore;

public class PsKeyboardDialog {
	public static Dialog create(Context context, final ClickNext cn) {
		View view = LayoutInflater.from(context).inflate(R.layout.pskb, null);
		MyPasswordKB mkb = (MyPasswordKB) view.findViewById(R.id.mkb);
		mkb.setSelfbuild(false);
		
		TextView tv = (TextView) view.findViewById(R.id.temp);
		mkb.setShowview(tv);
		final Dialog kb = new Dialog(context, R.style.loading_dialog);

		mkb.setOnConfirmClick(new ClickNext() {

			@Override
			public void onclick(String ed) {
				kb.dismiss();
				// Outside demo mode the caller gets only null as a signal that entry finished, and
				// only if text was entered and a temp key is present. In demo mode the typed text
				// itself is passed on.
				if (!AppRunStore.getInstance().getRunparams().isDemo()) {

					if (cn != null && !SuitKit.isEmpty(ed)
							&& !SuitKit.isEmpty(AppRunStore.getInstance()
									.getTempkey()))
						cn.onclick(null);
				} else {
					if (cn != null)
						cn.onclick(ed);
				}
			}
		});
		kb.setCancelable(false);
		kb.setContentView(view);
		return kb;
	}
}
