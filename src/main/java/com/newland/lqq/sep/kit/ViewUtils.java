package com.newland.lqq.sep.kit;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {

	/**
	 * Height of the first maxCount rows of the list (fewer if the adapter has fewer), each row
	 * measured unconstrained, plus the dividers between them.
	 */
	public static int getListViewHeightBasedOnChildren(ListView listView, int maxCount) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int count = Math.min(adapter.getCount(), maxCount);
		int height = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		if (count > 1) {
			height += listView.getDividerHeight() * (count - 1);
		}
		return height;
	}
}
