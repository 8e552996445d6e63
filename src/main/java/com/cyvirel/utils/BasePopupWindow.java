package com.cyvirel.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup over a content view and a list of items. The constructor runs, in order, initParams with
 * the extra arguments, initViews, initEvents and init.
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

	protected Context context;
	protected List<T> datas;
	private View contentView;

	public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> datas,
			Object... params) {
		super(contentView, width, height, focusable);
		this.contentView = contentView;
		this.context = contentView.getContext();
		this.datas = datas;
		// A background is needed for a touch outside to close the popup.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		initParams(params);
		initViews();
		initEvents();
		init();
	}

	public View findViewById(int id) {
		return contentView.findViewById(id);
	}

	protected abstract void initParams(Object... params);

	public abstract void initViews();

	public abstract void initEvents();

	public abstract void init();
}
