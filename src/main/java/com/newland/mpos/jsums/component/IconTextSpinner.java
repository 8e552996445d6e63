/*
 * Builds a spinner-like row with an optional left icon, a text field the user cannot edit and a
 * checkbox that acts as the open/closed arrow. XML attributes set the text alignment, hint, text,
 * icon, arrow drawable, initial checked state and which parts are shown, and the text padding is
 * adjusted to match. The row takes every touch for itself: each press toggles the checkbox and
 * reports the current text to the layout click listener.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.newpay.R;
import com.example.newpay.Resources;
import com.newland.lqq.sep.kit.Dimension;

/**
 * 带下拉菜单的自定义选项
 */
public class IconTextSpinner extends LinearLayout {

	public static final int TEXT_ALIGN_LEFT = 1;
	public static final int TEXT_ALIGN_CENTER = 2;
	public static final int TEXT_ALIGN_RIGHT = 3;

	// Default values goes here
	public static final int TEXT_SIZE = 16;

	private View view;
	private int textAlign = TEXT_ALIGN_LEFT;
	private OnLayoutClickListener layoutClickListener;
	private EditText editText;
	private CheckBox checkBox;
	private ImageView iconLeft;
	private Drawable icon, spinerBg;
	private boolean checked = false;
	private Context context;

	public IconTextSpinner(Context context) {
		super(context);
		this.context = context;
		// This is the default arrow drawable; an XML attribute replaces it when the checkbox is
		// shown.
		spinerBg = getResources().getDrawable(R.drawable.arrow);
		initViews(null);
	}

	public IconTextSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		spinerBg = getResources().getDrawable(R.drawable.arrow);
		initViews(attrs);
	}

	/**
	 * Returning true for every event means the child views never get touches. Each ACTION_DOWN
	 * toggles the open state once, so two presses return the row to its starting state.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			checkBox.toggle();
			if (layoutClickListener != null) {
				layoutClickListener.onClick(editText.getText().toString());
			}
		}
		return true;
	}

	private void initViews(AttributeSet attrs) {
		// The layout is inflated with no parent and added at the end of initViews, so any layout_
		// attributes on its root are ignored.
		view = LayoutInflater.from(getContext()).inflate(R.layout.l_icon_text_spinner, null);
		iconLeft = (ImageView) view.findViewById(R.id.icon);
		editText = (EditText) view.findViewById(R.id.et_main);
		// The text field is disabled, so its text changes only through setText or the XML text
		// attribute.
		editText.setEnabled(false);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		if (null != attrs) {
			// Styleable indexes used here: 0 alignment, 1 icon, 2 hint, 4 arrow drawable, 5
			// initial checked state, 6 text, 7 show icon, 8 show checkbox.
			TypedArray ta = getContext().obtainStyledAttributes(attrs, Resources.Styleable.IconTextSpinner);
			textAlign = ta.getInt(0, TEXT_ALIGN_LEFT);
			editText.setHint(ta.getString(2));
			String text = ta.getString(6);
			// A missing text attribute gives null, which passes this check and is set as the text;
			// only an explicit empty string is skipped.
			if (!"".equals(text)) {
				editText.setText(text);
			}
			
			// Padding values are in dp. With both icon and checkbox shown the result is left 50
			// and right 50. With both hidden it is left 5 and right 50, because a hidden icon also
			// sets the right padding.
			int padleft=5,padtop=0,padright=0,padbottom=0;
			
			if (ta.getBoolean(7, true)) {
				icon = ta.getDrawable(1);
				iconLeft.setImageDrawable(icon);
				padleft = 50;
			} else {
				iconLeft.setVisibility(View.GONE);
				padright = 50;
			}
			if (ta.getBoolean(8, true)) {
				checkBox.setVisibility(View.VISIBLE);
				spinerBg = ta.getDrawable(4);
				checkBox.setButtonDrawable(spinerBg);
				checked = ta.getBoolean(5, false);
				checkBox.setChecked(checked);
				padright = 50;
			}
			editText.setPadding(Dimension.dip2px(padleft, context), Dimension.dip2px(padtop, context),Dimension.dip2px(padright, context), 
					Dimension.dip2px(padbottom, context));
			ta.recycle();
		}
		// This also runs when there are no attributes; icon is then null, so the image is cleared.
		iconLeft.setImageDrawable(icon);
		// Values 1 to 3 match the TEXT_ALIGN constants; any other value leaves the field's gravity
		// as it was.
		switch (textAlign) {
		case 1:
			editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			break;
		case 2:
			editText.setGravity(Gravity.CENTER);
			break;
		case 3:
			editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		default:
			break;
		}

		addView(view);
	}

	public void setOnLayoutClickListener(OnLayoutClickListener listener) {
		this.layoutClickListener = listener;
	}

	public interface OnLayoutClickListener {
		public void onClick(String text);
	}

	/**
	 * 设置txt文本
	 * 
	 * @param text
	 */
	public void setText(String text) {
		editText.setText(text);
	}

	/**
	 * 设置txt文本字体大小
	 * 
	 * @param size
	 */
	public void setTextSize(float size) {
		editText.setTextSize(size);
	}

	/**
	 * 获取文本编辑框内容
	 * 
	 * @return {@link String}
	 */
	public String getText() {
		return editText.getText().toString().trim();
	}

	// 当前状态是否是下拉状态
	public boolean isSpinning() {
		return checkBox.isChecked();
	}

	/**
	 * This toggles only when the checkbox is checked, so calling it always leaves the row closed.
	 */
	public void closeSpinning() {
		if (isSpinning())
			checkBox.toggle();
	}

	public void setCheckboxVisibility(int visible) {
		if (checkBox != null)
			checkBox.setVisibility(visible);
	}
}
