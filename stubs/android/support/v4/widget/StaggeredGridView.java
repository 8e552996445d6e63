/*
 * Stand-in for android.support.v4.widget.StaggeredGridView, an unreleased support-library widget
 * that was never published. This plain version is a GridView: it shows the adapter's items in
 * equal columns and ignores LayoutParams.span (every item takes one cell).
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class StaggeredGridView extends GridView {

	public StaggeredGridView(Context context) {
		super(context);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColumnCount(int count) {
		setNumColumns(count);
	}

	public static class LayoutParams extends AbsListView.LayoutParams {
		/** Columns the item would span; not used by this stand-in. */
		public int span = 1;

		public LayoutParams(int height) {
			super(MATCH_PARENT, height);
		}
	}
}
