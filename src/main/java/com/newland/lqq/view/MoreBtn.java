/*
 * Shows a popup menu anchored to the bottom of the screen. Tapping a row dismisses the popup and
 * reports the row position to an OnItemClick listener, tagged with a per-instance number. The
 * number comes from a static counter, so several menus sharing one listener can be told apart.
 */
package com.newland.lqq.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.resources2.AppResources;

public class MoreBtn extends PopupWindow {
	private Context ct;
	private View v;
	private ListView lv;
	private OnItemClick oic;
	/**
	 * Shared counter; each construction takes the current value and then increments it.
	 */
	public static int id=0;
	private int viewid;
	public MoreBtn(Context ct) {
		super(ct);
		this.ct = ct;
		init();
	}

	private void init() {
		viewid=id;
		id++;
		v=LayoutInflater.from(ct).inflate(AppResources.Layout.morebtn, null);
		v.findViewById(AppResources.Id.arrow).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The arrow only closes the menu; no callback runs.
				dismiss();
			}
		});
		lv=(ListView) v.findViewById(AppResources.Id.list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The popup closes before the listener runs; arg2 is the position of the clicked
				// row.
				dismiss();
				if(oic!=null){
					oic.onitemclick(viewid,arg2);
				}
			}
		});
		setOutsideTouchable(false);
		setTouchable(true);
		setFocusable(true);
		setContentView(v);
		setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT );
		// The popup spans the full width and is as tall as its content.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	/** 
     * 显示到底部
     *@return void    返回类型 
	 */
	public void show() {
		// The Context must be an Activity, since the cast here fails for any other type. The popup
		// is anchored to the window's decor view at bottom-left, with no offset.
		showAtLocation(((Activity) ct).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT,0, 0);
	}
	/** 
     * 设置菜单项名称
     *@return void    返回类型 
     * @param itemname 
	 */
	public void setItemName(String[] itemname){
		// Rows show the given strings in the platform's single-line layout; the position passed to
		// the listener indexes this array.
		ArrayAdapter<String> aa=new ArrayAdapter<String>(ct,android.R.layout.simple_list_item_1,itemname);
		lv.setAdapter(aa);
	}
	public void setOnItemClick(OnItemClick oic){
		this.oic=oic;
	}
	/** 
     * Function:获取这个菜单项目的ID
     *@return int    返回类型 
	 */
	public int getViewId(){
		return viewid;
	}
	/**
	 * viewId is the menu's getViewId(), and position is the tapped row.
	 */
	public static interface OnItemClick{
		public void onitemclick(int viewId,int position);
	}
}
