/*
 * Shows a dialog whose content is a PagerView of GridView pages, each page holding up to row times
 * column icon-and-label cells. set reads an icon array and a text array from resources, cuts them
 * into pages and adds one grid per page; setInOnePager instead puts every item into a single grid.
 * The pagers count, row and column are shared state that show and setOnItemClickListener both rely
 * on, so one of the set methods must run before either.
 */
package com.newland.lqq.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.example.resources2.AppResources;
import com.newland.lqq.view.PagerView;
import com.newland.lqq.viewadapter.ImageGridAdapter;

public class IphoneFolderDialog extends PlainDialog {

	/**
	 * Grid size per page; init starts both at 3, and set(row, column, ...) or setInOnePager may
	 * change them.
	 */
	private int row;
	private int column;
	private PagerView pv;
	private Drawable[] drawables;
	private String[] texts;
	private int[] drawablesid;
	private OnItemClickListener click;

	public IphoneFolderDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		row = 3;
		column = 3;
		pv = new PagerView(context);
		addView(pv);
	}

	public void set(int arrayicons, int arraytext){

		TypedArray ta = context.getResources().obtainTypedArray(arrayicons);
		drawables = new Drawable[ta.length()];
		drawablesid = new int[ta.length()];
		for (int i = 0; i < drawables.length; i++) {
			drawables[i] = ta.getDrawable(i);
			drawablesid[i] = ta.getResourceId(i,0);
		}
		ta.recycle();

		texts = context.getResources().getStringArray(arraytext);

		// Only as many items as there are both icons and texts are shown
		int min = Math.min(drawables.length, texts.length);
		// Ceiling division: 10 items on a 3 by 3 grid give (10 + 8) / 9 = 2 pages, and zero items
		// give 0 pages and no grids.
		pagers = (min + row * column - 1) / (row * column);
		if (row * column == 1)
			pagers = min;

		for (int i = 0; i < pagers; i++) {
			Drawable[] temp;
			String[] temptext;
			// Full pages take row times column items and the last page takes the remainder, e.g.
			// 10 - 9 * 1 = 1 item on page 1.
			if (min >= row * column * (i+ 1)){
				temp = new Drawable[row * column];
				temptext = new String[row * column];
			}
			else{
				temp = new Drawable[min - row * column * i];
				temptext = new String[min - row * column * i];
			}
			for (int j = 0; j < temp.length; j++) {
				temp[j] = drawables[row * i * column + j];
				temptext[j] = texts[row * i * column + j];
			}

			GridView gv = new GridView(context);
			gv.setSelector(AppResources.Color2.transparent);
			gv.setVerticalScrollBarEnabled(false);
			gv.setNumColumns(column);
			ImageGridAdapter iga = new ImageGridAdapter(context, temp, temptext);
			gv.setAdapter(iga);
			// Passes the resource id of the page's first icon, found at overall index row * column
			// * i.
			iga.setFirstItemEnable(gv,drawablesid[row * i * column]);

			pv.addPager(gv);
		}
	}

	public void set(int row,int column,int arrayicons, int arraytext) {
		this.row = row;
		this.column = column;
		set(arrayicons,arraytext);
	}

	private int pagers;

	@Override
	public void show() {
		super.show();
		// Repeats the first-item setting for each page once the dialog is shown, using the same
		// first-icon index as set.
		for (int i = 0; i < pagers; i++) {
			GridView gv = (GridView)pv.getViews().get(i);
			ImageGridAdapter iga = (ImageGridAdapter)gv.getAdapter();
			iga.setFirstItemEnable(gv,drawablesid[row * i * column]);
		}
	}
	
	public void setInOnePager(int column,int arrayicons, int arraytext){

		pagers = 1;
		
		if(-1 != column)
			this.column = column;
		
		GridView gv = new GridView(context);
		gv.setSelector(AppResources.Color2.transparent);
		gv.setVerticalScrollBarEnabled(false);
		gv.setNumColumns(this.column);
		ImageGridAdapter iga = new ImageGridAdapter(context, arrayicons, arraytext);
		drawablesid = iga.getDrawablesid();
		// Row count is length / column + 1, so 7 items in 3 columns give 3, and 6 items give 3 as
		// well.
		row = iga.getLength() / this.column + 1;
		gv.setAdapter(iga);
		iga.setFirstItemEnable(gv);
		pv.addPager(gv);
	}

	public void setOnItemClickListener(OnItemClickListener oic) {
		click = oic;
		// Only grids already added get a listener, so this call must follow set or setInOnePager.
		if (click != null)
			for (int i = 0; i < pagers; i++) {
				final int tempi = i;
				GridView gv = (GridView) pv.getViews().get(i);
				// On a 3 by 3 grid, position 2 on page 1 is reported as 2 + 1 * 9 = 11.
				gv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> p, View v, int arg2,
							long arg3) {
						// Convert the page-local position to an overall index
						click.onItemClick(p, v, arg2 + tempi * row * column,
								arg3);
					}
				});
			}
	}
}
