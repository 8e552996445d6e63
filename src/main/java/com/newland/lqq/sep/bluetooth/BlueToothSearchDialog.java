/*
 * Non-cancelable searching dialog with a scan image and a hidden tip area. startsearch shows the
 * image and starts its rotate animation. stopsearch clears the animation, hides the image and
 * dismisses. setMessage makes the tip area visible and sets its text.
 */
package com.newland.lqq.sep.bluetooth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.res.ResourceIds;
import com.newland.lqq.sep.base.BaseDialog;

public class BlueToothSearchDialog extends BaseDialog {

	private ImageView scan;
	private Animation rotate;
	private LinearLayout more;
	private TextView tip;

	public BlueToothSearchDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		View v = LayoutInflater.from(context).inflate(
				ResourceIds.Layout.btsearch, null);
		setContentView(v);
		scan = (ImageView) v.findViewById(ResourceIds.Id.scan);
		rotate = AnimationUtils.loadAnimation(context, ResourceIds.Anim.rotate);
		more = (LinearLayout) v.findViewById(ResourceIds.Id.more);
		tip = (TextView) v.findViewById(ResourceIds.Id.tip);
		setCancelable(false);
	}

	public void startsearch() {
		scan.setVisibility(View.VISIBLE);
		scan.startAnimation(this.rotate);
	}

	public void stopsearch() {
		scan.clearAnimation();
		scan.setVisibility(View.GONE);
		// Dismisses as well, so callers need not close the dialog separately.
		this.dismiss();
	}

	public void setMessage(String msg) {
		more.setVisibility(View.VISIBLE);
		tip.setText(msg);
	}

}
