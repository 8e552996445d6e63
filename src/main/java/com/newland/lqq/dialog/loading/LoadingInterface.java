/*
 * Common contract for loading dialogs: message text, cancel callback and cancel visibility.
 */
package com.newland.lqq.dialog.loading;

import android.view.View;

public interface LoadingInterface {
	
	public void setLoadMsg(String msg);
	
	public void setOnCancelListener(final View.OnClickListener c);
	
	public void setCanInterupt(boolean ci);

}
