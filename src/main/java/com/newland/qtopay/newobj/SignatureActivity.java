/*
 * Customises the base pen-signature screen: init sets a minimum size of 500, a confirm-to-exit
 * dialog, a loading dialog, a prompt shown when nothing is signed, and JBIG output, and the back
 * key opens the exit dialog instead of leaving the screen.
 */
package com.newland.qtopay.newobj;

import android.os.Bundle;
import android.view.KeyEvent;

import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;

/**
 * 重写退出确认和等待框
 */
public class SignatureActivity extends com.newland.pay.tools.pensigner.SignatureActivity {

	private CommonDialog exittip;

	@Override
	public void init() {
		MIN_SIZE = 500;
		exittip = new CommonDialog(SignatureActivity.this);
		exittip.setMessage("您确定要退出当前交易吗？");
		exittip.setOnLeftClickListener("取消", null);
		exittip.setOnRightClickListener("确定", new MessageClick() {
			@Override
			public void onclick(MessageInterface dialog, Bundle bd) {
				// Confirming the exit returns result code 102 to the caller before finishing; the
				// cancel button is given no listener.
				setResult(102);
				SignatureActivity.this.finish();
			}
		});

		waiting = new LoadingDialog(SignatureActivity.this);
		((LoadingDialog) waiting).setLoadMsg("请稍候...");
		unsigntip = CommonDialog.createConfirmDialog(SignatureActivity.this,
				"请签名！", null);

		outputmode = OutputMode.JBIG;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so the base activity never receives it; every
		// other key goes to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exittip.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
