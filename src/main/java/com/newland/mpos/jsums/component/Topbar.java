package com.newland.mpos.jsums.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;

/**
 * Title bar of the screens: back button, title and an action button, inflated from common_topbar.
 * The action button starts hidden; a screen that uses it makes it visible and sets its image.
 */
public class Topbar extends LinearLayout {

	public enum TopbarItem {
		back, action
	}

	public interface OnTopbarClickListener {
		void onTopbarBtnClick(TopbarItem topbarItem);
	}

	private Button btnBack;
	private ImageButton btnAction;
	private TextView tvTitle;
	private OnTopbarClickListener listener;

	public Topbar(Context context) {
		super(context);
		init();
	}

	public Topbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.common_topbar, this);
		btnBack = (Button) findViewById(R.id.ib_back);
		btnAction = (ImageButton) findViewById(R.id.ib_action);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the back button does nothing.
				if (listener != null)
					listener.onTopbarBtnClick(TopbarItem.back);
			}
		});
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onTopbarBtnClick(TopbarItem.action);
			}
		});
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/**
	 * A hidden back button keeps its place (INVISIBLE), so the title stays centred.
	 */
	public void setBackVisible(boolean visible) {
		btnBack.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public ImageButton getBtnAction() {
		return btnAction;
	}

	public void setBtnActionBackground(int resid) {
		btnAction.setBackgroundResource(resid);
	}

	public void setOnTopbarClickListener(OnTopbarClickListener listener) {
		this.listener = listener;
	}
}
