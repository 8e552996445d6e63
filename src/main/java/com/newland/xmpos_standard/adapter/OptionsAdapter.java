/*
 * Adapter that shows a fixed String array as one-line text rows. The count, item and id come
 * straight from the array index, and each row is a LinearLayout wrapping a TextView styled with
 * the gravity and padding chosen at construction.
 */
package com.newland.xmpos_standard.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;

public class OptionsAdapter extends BaseAdapter {
	private Context context;
	private String[] options;
	private int optionsGravity=Gravity.CENTER;
	private int xOffset=0;
	private int yOffset=0;
	 
	/**
	 * xOffset and yOffset become the left and top padding of each row's text, in pixels; right and
	 * bottom padding stay 0.
	 */
	public OptionsAdapter(Context context, String[] options,int optionsGravity,int xOffset,int yOffset) {
		super();
		this.context = context;
		this.options = options;
		this.optionsGravity=optionsGravity;
		this.xOffset=xOffset;
		this.yOffset=yOffset;
	}
	
	/**
	 * Defaults to centred text with no padding offset.
	 */
	public OptionsAdapter(Context context,String[] options){
		this(context, options, Gravity.CENTER,0,0);
	}
	
	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout container=new LinearLayout(context);
		TextView tv=new TextView(context);
		// The text fills the row width and wraps its height, with margin_normal above and below,
		// so gravity places the text across the whole row width.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin=context.getResources().getDimensionPixelOffset(R.dimen.margin_normal);
		params.bottomMargin=context.getResources().getDimensionPixelOffset(R.dimen.margin_normal);
		container.addView(tv,params);
		tv.setGravity(optionsGravity);
		tv.setPadding(xOffset, yOffset, 0, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		tv.setTextColor(context.getResources().getColor(R.color.text_color));
		tv.setText(options[position]);
		
		
		return container;
	}

}
