/*
 * Titled message dialog whose buttons report clicks without closing it. init runs the base init,
 * creates a Bundle, inflates the layout and gives each button a corner background. The same Bundle
 * object goes to every callback and is returned by getBundle, so callers can put data in it for
 * the click handlers. Callbacks must call dismiss themselves. setOneBtnListener and showBtn change
 * which buttons show, and createConfirmDialog combines them into a dialog with only the right
 * button.
 */
package com.newland.lqq.dialog.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.base.BaseDialog;
import com.newland.lqq.sep.kit.SuitKit;

/**
 * 公共对话框2，可只设置一个按钮
 */
public class CommonDialog2 extends BaseDialog implements MessageInterface {
	private TextView title;
	private TextView msg;
	private Button left;
	private Button right;
	private LinearLayout btnlay;

	/**
	 * Created once in init and passed to both callbacks, so a value put in by one is seen by the
	 * other.
	 */
	private Bundle bd;

	private MessageClick leftoc;
	private MessageClick rightoc;

	public CommonDialog2(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		this.bd = new Bundle();
		View v = LayoutInflater.from(context).inflate(
				AppResources.Layout.common_dialog2, null);
		setContentView(v);
		setAttributesX(0.8f);
		setCancelable(false);

		title = (TextView) v.findViewById(AppResources.Id.title);
		msg = (TextView) v.findViewById(AppResources.Id.msg);

		left = (Button) v.findViewById(AppResources.Id.leftbtn);
		left.setBackgroundResource(AppResources.Drawable2.selector_dialog_corner_bottomleft);
		right = (Button) v.findViewById(AppResources.Id.rightbtn);
		left.setText("取消");
		right.setText("确定");
		right.setBackgroundResource(AppResources.Drawable2.selector_dialog_corner_bottomright);
		btnlay = (LinearLayout) v.findViewById(AppResources.Id.btnlay);

	}

	@Override
	public void setTitle(String title) {
		this.title.setText(title);
	}

	@Override
	public void setMessage(String msg) {
		this.msg.setText(msg);
	}

	public Bundle getBundle() {
		return this.bd;
	}

	public void showTitle(boolean show) {
		if (show) {
			this.title.setVisibility(View.VISIBLE);
		} else {
			this.title.setVisibility(View.GONE);
		}
	}

	@Override
	public void setOnLeftClickListener(String text, MessageClick oc) {
		// The click handler reads the listener from this field at click time, so a second call
		// replaces the callback. Text that SuitKit.isEmpty rejects keeps the current label.
		this.leftoc = oc;
		if (!SuitKit.isEmpty(text)) {
			this.left.setText(text);
		}

		this.left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unlike CommonDialog, a click does not dismiss; oc decides whether to close.
				if (CommonDialog2.this.leftoc != null) {
					CommonDialog2.this.leftoc.onclick(CommonDialog2.this,
							CommonDialog2.this.bd);
				}
			}
		});
	}

	@Override
	public void setOnRightClickListener(String text, MessageClick oc) {
		this.rightoc = oc;
		if (!SuitKit.isEmpty(text)) {
			this.right.setText(text);
		}
		this.right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (CommonDialog2.this.rightoc != null) {
					CommonDialog2.this.rightoc.onclick(CommonDialog2.this,
							CommonDialog2.this.bd);
				}
			}
		});
	}

	/**
	 * 一个按钮
	 * 
	 * @param one
	 *            true 时只显示 right，否则 left 和 right 都显示
	 */
	public void setOneBtnListener(boolean one) {
		// With one button, the right button takes the bottom background instead of the
		// bottom-right one, so it shapes both lower corners. Switching back restores the left
		// button and the bottom-right background.
		if (one) {
			this.left.setVisibility(View.GONE);
			this.right
					.setBackgroundResource(AppResources.Drawable2.selector_dialog_corner_bottom);
		} else {
			this.left.setVisibility(View.VISIBLE);
			this.right
					.setBackgroundResource(AppResources.Drawable2.selector_dialog_corner_bottomright);
		}
	}

	public void showBtn(boolean show) {
		if (show) {
			this.btnlay.setVisibility(View.VISIBLE);
		} else {
			this.btnlay.setVisibility(View.GONE);
		}
	}

	public static CommonDialog2 createConfirmDialog(Context context,
			String text, MessageClick oc) {
		// Only the right button is wired and visible. Title and message stay as the layout defines
		// them until the caller sets them.
		CommonDialog2 cd = new CommonDialog2(context);
		cd.setOnRightClickListener(text, oc);
		cd.setOneBtnListener(true);

		return cd;
	}

}
