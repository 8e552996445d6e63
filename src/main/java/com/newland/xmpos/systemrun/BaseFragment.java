/*
 * Fragment base that builds two toasts in onCreate, each with a centered white label on the
 * blackbg background. showToast() sets the first one's text, centers it and shows it. getToast()
 * only sets the second one's text and returns it unshown, so the caller can position or show it.
 * Both toasts are built in onCreate, so the two methods need onCreate to have run first.
 */
package com.newland.xmpos.systemrun;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.res2.AppResources;

public class BaseFragment extends Fragment {

	private LinearLayout lay;
	private LinearLayout lay2;
	private TextView tv;
	private TextView tv2;
	private Toast t1;
	private Toast t2;
	
	@Override
	public void onCreate(Bundle savedInstanceState){ 
		super.onCreate(savedInstanceState);
		// getActivity() supplies the host activity as the context for the views and toasts.
		lay=new LinearLayout(getActivity());
		lay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv=new TextView(getActivity());
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(10, 5, 10, 5);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		lay.addView(tv);
		lay.setBackgroundResource(AppResources.Drawable2.blackbg);
		t1=Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		t1.setView(lay);
	
		lay2=new LinearLayout(getActivity());
		lay2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv2=new TextView(getActivity());
		tv2.setGravity(Gravity.CENTER);
		tv2.setPadding(10, 5, 10, 5);
		tv2.setTextColor(Color.WHITE);
		tv2.setTextSize(20);
		lay2.addView(tv2);
		lay2.setBackgroundResource(AppResources.Drawable2.blackbg);
		t2=Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		t2.setView(lay2);
	}

	/**
	 * Repeated calls update and re-show the same toast instead of creating new ones.
	 */
	public void showToast(String str){ 
		t1.setGravity(Gravity.CENTER, 0, 0);
		tv.setText(str);
		t1.show();
	}
	
	/**
	 * The returned toast is shared, so each call replaces the text of the previous one.
	 */
	protected Toast getToast(String str){
		tv2.setText(str);
		return t2;
	}
	
}
