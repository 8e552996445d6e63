/*
 * Message dialog with a body text, an optional custom content area and two bottom buttons
 * separated by a divider. init inflates the layout, caches its views and sets the default Cancel
 * and OK labels. Every setter uses those cached views, so init must have run before any of them is
 * called. Either button dismisses the dialog first and then calls its MessageClick with this
 * dialog and a null Bundle. The two hide methods share the divider and force the opposite button
 * visible, so the last hide call decides the layout.
 */
package com.newland.lqq.dialog.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.base.BaseDialog;

/**
 * 创建一个类似系统Dialog的对话框，消息表现形式不能脱离<tv_left> <tv_msg> <tv_right>模式
 */
public class CommonDialog extends BaseDialog implements MessageInterface {
	private TextView tv_left;
	private TextView tv_msg;
	private TextView tv_right;
	private LinearLayout contentview;
	private View line;

	private View v;

	public CommonDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(AppResources.Layout.common_dialog, null);
		tv_msg = (TextView) v.findViewById(AppResources.Id.tv_message);
		tv_left = (TextView) v.findViewById(AppResources.Id.tv_left);
		tv_right = (TextView) v.findViewById(AppResources.Id.tv_right);
		contentview = (LinearLayout) v.findViewById(AppResources.Id.contentview);
		line = v.findViewById(AppResources.Id.split);

		// 默认按钮显示
		tv_left.setText("取消");
		tv_right.setText("确定");

		setContentView(v);

		// Not cancelable, so the back key does not close it; only the buttons or dismiss do.
		setCancelable(false);
	}

	@Override
	public void setTitle(String title) {
		// 此布局没有标题
	}

	@Override
	public void setMessage(String msg) {
		this.tv_msg.setText(msg);
	}

	/**
	 * Replaces whatever the content area holds with view and shows it. A null view only hides the
	 * area and leaves the old child in place; the next non-null call removes it.
	 */
	public void addView(View view) {
		if (view != null) {
			contentview.removeAllViews();
			contentview.addView(view);
			contentview.setVisibility(View.VISIBLE);
		} else {
			contentview.setVisibility(View.GONE);
		}
	}

	@Override
	public void setOnLeftClickListener(String text, final MessageClick c) {
		if (text != null) {
			tv_left.setText(text);
		}
		// A null text keeps the current label. Each call replaces the button's listener, and a
		// null c makes the button only close the dialog.
		tv_left.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 取消
				dismiss();
				if (c != null) {
					c.onclick(CommonDialog.this, null);
				}
			}
		});

	}

	@Override
	public void setOnRightClickListener(String text, final MessageClick c) {
		if (text != null) {
			tv_right.setText(text);
		}
		tv_right.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 确定
				dismiss();
				if (c != null) {
					c.onclick(CommonDialog.this, null);
				}
			}
		});

	}

	/**
	 * Hiding the left button also hides the divider, and the right button is made visible either
	 * way. For example, hideRightButton(true) followed by hideLeftButton(false) shows both buttons
	 * and the divider again.
	 */
	public void hideLeftButton(boolean hide) {
		if (hide) {
			tv_left.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			tv_left.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		tv_right.setVisibility(View.VISIBLE);
	}

	public void hideRightButton(boolean hide) {
		if (hide) {
			tv_right.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			tv_right.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		tv_left.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回一个具备确认功能的dialog
	 * 
	 * @param context
	 * @param msg
	 * @param c
	 * @return
	 */
	public static CommonDialog createConfirmDialog(Context context, String msg,
			MessageClick c) {
		// One-button confirm dialog: the left button is relabelled OK and carries c, while the
		// right button and the divider are hidden.
		CommonDialog cd = new CommonDialog(context);
		cd.setMessage(msg);
		cd.setOnLeftClickListener("确定", c);
		cd.hideRightButton(true);
		return cd;
	}


}
