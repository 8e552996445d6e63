/*
 * Extends the HTTP transfer with two confirm dialogs, one for no network and one for a host that
 * does not answer, and both constructors install them. The click handlers read the listener fields
 * only when clicked, so setOnNoNetClick and setOnNoHostClick may be called after construction. If
 * a listener is unset, the click runs no callback.
 */
package com.newland.qtopay.newobj;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.HttpTransListener;
import com.newland.lqq.sep.netutil.HttpTransfer;
import com.newland.lqq.viewInterface.NextWithNothing;

public class MyHttpTransfer extends HttpTransfer{
    private View.OnClickListener nonetlistener;
	private NextWithNothing next;

	public MyHttpTransfer(Context context,
			String msg,
			BaseRequestObj bro,
			HttpTransListener transListener) {
		super(context, msg, bro,transListener);
		// The no-network listener is called with a null View, so it must not use its argument.
		Dialog nonet = CommonDialog.createConfirmDialog(context,
				"当前无可用网络，请检查！", new MessageClick() {
					@Override
					public void onclick(MessageInterface dialog, Bundle bd) {
						if (nonetlistener != null)
							nonetlistener.onClick(null);
					}
				});
		this.setNoNetTipDialog(nonet);

		this.setNoHostTipDialog(CommonDialog.createConfirmDialog(context,
				"当前服务无响应！", new MessageClick() {
					@Override
					public void onclick(MessageInterface dialog, Bundle bd) {
						if (next != null)
							next.donext();
					}
				}));
		
	}
	/**
	 * Installs the same dialogs as the first constructor and passes the socket and connect
	 * timeouts on to the superclass.
	 */
	public MyHttpTransfer(Context context,
			String msg,
			BaseRequestObj bro,
			HttpTransListener transListener,
			int sockettimeout,int connecttimeout) {
		super(context, msg, bro,transListener,sockettimeout,connecttimeout);
		this.setNoNetTipDialog(CommonDialog.createConfirmDialog(context,
				"当前无可用网络，请检查！", new MessageClick() {
					@Override
					public void onclick(MessageInterface dialog, Bundle bd) {
						if (nonetlistener != null)
							nonetlistener.onClick(null);
					}
				}));

		this.setNoHostTipDialog(CommonDialog.createConfirmDialog(context,
				"当前服务无响应！", new MessageClick() {
					@Override
					public void onclick(MessageInterface dialog, Bundle bd) {
						if (next != null)
							next.donext();
					}
				}));
	}

	public void setOnNoHostClick(NextWithNothing next) {
		this.next = next;
	}

	public void setOnNoNetClick(View.OnClickListener c) {
		this.nonetlistener = c;
	}

}
