/*
 * Loading dialog with a rotating image, a message, an optional cancel icon and a left/right button
 * row, all inflated from one layout. show starts the rotation on the first show and again after
 * onStop, tracked by animstop. Each click handler dismisses the dialog before running the caller's
 * listener, and the visibility setters let callers choose which controls appear.
 */
package com.newland.lqq.dialog.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.base.BaseDialog;

public class LoadingDialog extends BaseDialog implements LoadingInterface {

	private View line1;
	private View line2;
	private TextView tvleft;
	private TextView tvright;
	private TextView tv;
	private ImageView load;
	private View v;
	private LinearLayout btnlay;
	private ImageView cancel;
	/**
	 * Set once onStop runs and never cleared here, so after that every show restarts the rotation.
	 */
	private boolean animstop;

	public LoadingDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(AppResources.Layout.loading_dialog, null);
		line1 = v.findViewById(AppResources.Id.cancelline);
		line2 = v.findViewById(AppResources.Id.split);
		tvleft = (TextView) v.findViewById(AppResources.Id.tv_left);
		tvright = (TextView) v.findViewById(AppResources.Id.tv_right);
		btnlay = (LinearLayout) v.findViewById(AppResources.Id.btnlay);
		load = (ImageView) v.findViewById(AppResources.Id.img);
		cancel = (ImageView) v.findViewById(AppResources.Id.cancel);
		// The cancel icon starts hidden; setOnCancelListener or setCanInterupt(true) reveals it.
		cancel.setVisibility(View.GONE);
		tv = (TextView) v.findViewById(AppResources.Id.tipTextView);
		setCancelable(false);
		setContentView(v);
	}

	@Override
	public void setLoadMsg(String msg) {
		tv.setText(msg);
	}

	@Override
	public void show() {
		// Skips a restart when already visible and not stopped, so repeated show calls don't reset
		// a running rotation.
		if (!isShowing() || animstop) {
			startAnimation();
		}
		super.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		animstop = true;
	}

	public void startAnimation() {
		// Clearing first makes the new rotation replace any running one.
		load.clearAnimation();
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, AppResources.Anim.rotate);
		load.startAnimation(hyperspaceJumpAnimation);
	}

	@Override
	public void setOnCancelListener(final View.OnClickListener c) {
		// Registering a listener also makes the icon visible; a null listener still lets the icon
		// dismiss the dialog.
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (c != null)
					c.onClick(v);
			}
		});
	}

	@Override
	public void setCanInterupt(boolean ci) {
		if (ci) {
			cancel.setVisibility(View.VISIBLE);
		} else {
			cancel.setVisibility(View.GONE);
		}
	}

	public boolean isCanInterupt() {
		// Mirrors the last setCanInterupt or setOnCancelListener call, since both work through
		// this visibility.
		return cancel.getVisibility() == View.VISIBLE;
	}

	public void setButtonLeftListener(String text, final View.OnClickListener c) {
		tvleft.setText(text);
		tvleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (c != null)
					c.onClick(v);
			}
		});
	}

	public void setButtonRightListener(String text, final View.OnClickListener c) {
		tvright.setText(text);
		tvright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (c != null)
					c.onClick(v);
			}
		});
	}

	public void hideLeftBtn(boolean hide) {
		if (hide) {
			tvleft.setVisibility(View.GONE);
			// line2 is the divider shared by both buttons, so showing either button shows it
			// again.
			line2.setVisibility(View.GONE);
		} else {
			tvleft.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
		}
	}

	public void hideRightBtn(boolean hide) {
		if (hide) {
			tvright.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		} else {
			tvright.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
		}
	}

	public void hideBtnLay(boolean hide) {
		if (!hide) {
			// line1 goes with the button row and is shown or hidden together with it.
			line1.setVisibility(View.VISIBLE);
			btnlay.setVisibility(View.VISIBLE);
		} else {
			line1.setVisibility(View.GONE);
			btnlay.setVisibility(View.GONE);
		}
	}

}
