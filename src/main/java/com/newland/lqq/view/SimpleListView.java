/*
 * Vertical list of label/value rows inflated into an inner container. Each row is kept in a
 * SparseArray under the index it was added with, so it can be fetched or removed later. Text size
 * and color read from XML attributes are applied to every new row, and setNeedLine decides whether
 * rows after the first show a divider.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources2.AppResources;

public class SimpleListView extends LinearLayout {
	/**
	 * Keys are insertion indices that are never reused, so removing a row does not renumber the
	 * others.
	 */
	private SparseArray<Row> save;
	private int index;
	private LinearLayout tableLayout;
	private boolean needLine;
	private float rowTextSize;
	private int rowTextColor;
	private Context context;

	public SimpleListView(Context context) {
		super(context);
		this.context=context;
		init(null);
	}

	public SimpleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		index = 0;
		save = new SparseArray<Row>();
		LayoutInflater.from(context).inflate(AppResources.Layout.l_table_contain, this);
		tableLayout = (LinearLayout) findViewById(AppResources.Id.tablecontainbase);
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.Base);
			// Reads indices 1 and 2 of the Base styleable. Unset, size and color stay 0 and rows keep
			// the row layout's own.
			rowTextSize = typedArray.getDimension(1, 0);
			rowTextColor = typedArray.getColor(2, 0);
			typedArray.recycle();
		}
	}

	public Row addRow(String label, String value) {
		Row r = new Row(context, label, value);
		if (needLine) {
			// With lines on, the divider shows on every row except the first one in the container,
			// and that first row keeps the layout's own visibility. Changing needLine affects only
			// rows added afterwards.
			if (tableLayout.getChildCount() > 0) {
				r.setLineVisiable(true);
			}
		} else {
			r.setLineVisiable(false);
		}
		r.getLeftTextView().setText(label);
		r.getRightTextView().setText(value);
		if (rowTextSize > 0) {
			// Size is applied in pixels because getDimension has already converted the attribute
			// to pixels.
			r.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
			r.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, rowTextSize);
		}
		// Zero counts as unset, so fully transparent black cannot be chosen this way.
		if (rowTextColor != 0) {
			r.setTextColor(rowTextColor);
		}
		tableLayout.addView(r);
		save.put(index, r);
		index++;
		return r;
	}

	public void setNeedLine(boolean need) {
		needLine = need;
	}

	public void removeRow(int rowindex) {
		// save.get returns null for an index that was never added or has already been removed.
		tableLayout.removeView(save.get(rowindex));
		save.remove(rowindex);
	}

	public Row getRow(int rowindex) {
		return save.get(rowindex);
	}

	public class Row extends LinearLayout {
		private String labelText;
		private String detailText;
		private TextView right;
		private TextView left;
		private View line;

		public Row(Context context) {
			super(context);
			init();
		}

		public Row(Context context, String labelText, String detailText) {
			super(context);
			this.labelText = labelText;
			this.detailText = detailText;
			init();
		}

		private void init() {
			LayoutInflater.from(getContext()).inflate(AppResources.Layout.l_text_row, this);
			left = (TextView) findViewById(AppResources.Id.tv_label);
			right = (TextView) findViewById(AppResources.Id.tv_detail);
			line = findViewById(AppResources.Id.line);
			left.setText(labelText);
			right.setText(detailText);
		}

		public TextView getLeftTextView() {
			return left;
		}

		public TextView getRightTextView() {
			return right;
		}

		public void setTextColor(int res) {
			left.setTextColor(res);
			right.setTextColor(res);
		}

		public void setTextSize(float size) {
			// Unlike addRow, this uses TextView's default unit (scaled pixels) rather than raw
			// pixels.
			left.setTextSize(size);
			right.setTextSize(size);
		}

		public void setLineVisiable(boolean visiable) {
			if (visiable) {
				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.GONE);
			}
		}
	}

	public void setRowTextColor(int res) {
	}
}
