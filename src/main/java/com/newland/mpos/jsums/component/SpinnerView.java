/*
 * Wraps a PopupWindow that shows an optional message above an optional list of option strings and
 * reports choices through OnSpinnerSelectedListener. create must run before either show method,
 * since those use the popup it builds. create builds a new popup only when none is showing, and
 * calls init to make it focusable and dismiss on touch. Picking an item dismisses the popup,
 * records the position and calls onChoice, and every dismissal also calls onDismiss.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.xmpos_standard.adapter.OptionsAdapter;

public class SpinnerView implements AdapterView.OnItemClickListener {
	private PopupWindow popupWindow;
	private OnSpinnerSelectedListener listener;
	private View contentView;
	/**
	 * Horizontal offset passed to OptionsAdapter: 25 for left-aligned options, otherwise 0;
	 * showAtLocation resets it to 0.
	 */
	private int xoffset = 0;
	private int yoffset = 0;
	private ListView lvOptions;
	private TextView tvMessage;
	private int currentPosition = 0;

	public void create(Context context, String message, int gravity,
			String... options) {
		// 如果已经显示则不可替换
		if (!isShowing()) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.spinner_view_layout, null);
			tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
			View line = contentView.findViewById(R.id.dot_line);
			lvOptions = (ListView) contentView.findViewById(R.id.lv_options);
			// The divider appears only when both a message and options are given.
			line.setVisibility(message != null && options != null ? View.VISIBLE
					: View.GONE);
			if (message == null) {
				tvMessage.setVisibility(View.GONE);
			} else {
				tvMessage.setText(message);
			}
			if (options == null) {
				lvOptions.setVisibility(View.GONE);
			} else {
				if (gravity == Gravity.LEFT) xoffset = 25;
				else xoffset = 0;
				lvOptions.setAdapter(new OptionsAdapter(context, options,
						gravity, xoffset, yoffset));
				lvOptions.setOnItemClickListener(this);
			}
			if (popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			popupWindow = new PopupWindow(contentView);
			setBackground(R.drawable.base_edittext);
			popupWindow.setOnDismissListener(new OnDismissListener() {
				public void onDismiss() {
					if (listener != null)
						listener.onDismiss();
				}
			});
			init();
			// Reports position 0 as the initial choice as soon as the popup is built, before it is
			// shown.
			if (listener != null)
				listener.onChoice(0);
		}
	}

	public void setBackground(int resId) {
		if (contentView != null)
			contentView.setBackgroundResource(resId);
	}

	public void showAtLocation(View parent) {
		// Centers the popup over parent at a fixed width of 300 with zero offsets.
		popupWindow.setWidth(300);
		int viewGravity = Gravity.CENTER;
		xoffset = 0;
		yoffset = 0;
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.showAtLocation(parent, viewGravity, xoffset, yoffset);

	}

	public void showAsDropDown(View parent, boolean same) {
		// same makes the dropdown as wide as its anchor; the -1 y offset pulls it up one pixel
		// against the anchor.
		if (same)
			popupWindow.setWidth(parent.getWidth());
		else
			popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.showAsDropDown(parent, 0, -1);
	}

	/**
	 * 选择确认事件回调
	 */
	public void setOnSpinnerSelectedListener(OnSpinnerSelectedListener listener) {
		this.listener = listener;
	}

	public void init() {
		if (popupWindow != null) {
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.AnimationFade);
			popupWindow.getContentView().setOnTouchListener(
					new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// A touch that reaches the content view's own listener drops focus and
							// dismisses the popup, and returning true consumes the event.
							popupWindow.setFocusable(false);
							popupWindow.dismiss();
							return true;
						}
					});
		}

	}

	public boolean isShowing() {
		return popupWindow == null ? false : popupWindow.isShowing();
	}

	public void dismiss() {
		if (isShowing())
			popupWindow.dismiss();
	}

	public static interface OnSpinnerSelectedListener {
		public void onChoice(int position);

		public void onDismiss();
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long rowId) {
		// Dismissing first fires onDismiss through the popup's listener, so a listener sees
		// onDismiss before onChoice.
		dismiss();
		currentPosition = position;
		if (listener != null)
			listener.onChoice(position);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}
}
