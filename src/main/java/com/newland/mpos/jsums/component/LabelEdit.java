/*
 * Builds a label with a text input below or beside it from a layout resource. The XML attributes
 * set the label text and the input type. loadLayout must run before init, because init writes to
 * the views that loadLayout finds.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;
import com.example.newpay.Resources;

/**
 * 标签文本+输入框<br>
 * 【只能取到明文】
 */
public class LabelEdit extends LinearLayout {

	private EditText editText;
	private TextView textView;
	private LinearLayout centerContainer;

	/**
	 * This is the only constructor, so the view can be created only with an AttributeSet, as
	 * happens during XML inflation.
	 */
	public LabelEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadLayout(this);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Resources.Styleable.LabelEdit);
			textView.setText(typedArray.getString(0));
			// The integer at index 1, default 1, is passed straight to setInputType.
			editText.setInputType(typedArray.getInt(1, 1));
			typedArray.recycle();
		}
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public String getText() {
		return editText.getText().toString();
	}

	/**
	 * 载入布局<br>
	 * 当前是单显模块，不用加载其他布局<br>
	 * 代码中初始化时，请复写该方法<br>
	 * 内部方法，外部请不要调用
	 * 
	 * @param container
	 *            容器
	 */
	protected ViewGroup loadLayout(ViewGroup container) {
		// An override of this method runs from the superclass constructor, before the subclass's
		// own field initializers have run.
		LayoutInflater.from(getContext()).inflate(R.layout.l_label_edittext, container);
		editText = (EditText) findViewById(R.id.et_label_pwd);
		textView = (TextView) findViewById(R.id.tv_label_pwd);
		centerContainer = (LinearLayout) findViewById(R.id.ll_label_et);
		// The inner container is returned so that an override or a caller can add views into it.
		return centerContainer;
	}
}
