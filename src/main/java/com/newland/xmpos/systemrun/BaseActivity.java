/*
 * Base activity that locks the screen to portrait, registers with App, builds a custom toast, then
 * calls the subclass's init() and then initView(). Fragments are swapped into two containers, and
 * each back-stack entry is named with its container id, so pop() and setCurFragment() can find the
 * fragment now showing. Back goes to the current fragment's GoBack or to pop(), which finishes the
 * activity when nothing is left, first calling setThirdCallResultData() when thirdCall is set.
 * Receivers added through Register are kept in brs and unregistered in onDestroy.
 */
package com.newland.xmpos.systemrun;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.example.res2.AppResources;
import com.newland.lqq.sep.kit.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页面的基类：管理Fragment切换与回退、提示信息、广播注册及屏幕方向
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Starts true; each onStop records whether the app process is still in the foreground.
	 */
	private boolean screenhold=true;
	private FragmentManager fm;
	private Fragment curfragment;
	/**
	 * True from onStop until the next onResume.
	 */
	private boolean stop;
	private InputMethodManager imm; 
	private SharedPreferences sharepf;
	private Toast t;
	private TextView tv;
	private LinearLayout lay;
	private IntentFilter ifl;
	private BroadcastReceiver br;
	private List<BroadcastReceiver> brs=new ArrayList<BroadcastReceiver>();
	protected boolean thirdCall=false;
	
	/**
	 * Empty hook that pop() calls just before finishing when thirdCall is true.
	 */
	public void setThirdCallResultData(){}
	
	/**
	 * Each call replaces br. onDestroy unregisters every receiver registered here.
	 */
	public void Register(String[] filters,final ReceiveAction ra){
		// An empty filters array gives a filter with no actions; a null ra gives a receiver that
		// does nothing.
		ifl=new IntentFilter();
		for(String str:filters){
			ifl.addAction(str);
		}
		br=new BroadcastReceiver(){
			@Override
			public void onReceive(Context context,Intent intent){
				if(ra!=null){
					ra.onReceiveBroadcast(context,intent);
				}
			}
		};
		registerReceiver(br, ifl);
		brs.add(br);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		// Orientation and window feature are set before super.onCreate, as the window requires.
		setScreenMode(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Tracked so that App.exit() can finish this activity.
		App.getInstance().addActivity(this);
		fm=getSupportFragmentManager();
		imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		sharepf=getSharedPreferences("sys", MODE_PRIVATE);
		
		lay=new LinearLayout(this);
		lay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv=new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(10, 5, 10, 5);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		lay.addView(tv);
		
		lay.setBackgroundResource(AppResources.Drawable2.blackbg);
		t=Toast.makeText(this, "", Toast.LENGTH_SHORT);
		t.setView(lay);
		// init() runs before initView(), after every field above has been prepared.
		init();
		initView();
	}
	
	@Override
	protected void onResume() { 
		super.onResume(); 
		AnalyticsAgent.onResume(this);
		stop=false;
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stop=true;
		screenhold=isAppOnForeground();
	}

	@Override
	protected void onDestroy() {
		App.getInstance().removeActivity(this);
		super.onDestroy();
		// Unregisters every receiver added since onCreate, then clears the list so none is
		// unregistered twice.
		for(BroadcastReceiver r:brs){
			unregisterReceiver(r);
		}
		brs.clear();
	}
	
	public void switchContent(final Fragment fragment,boolean addtobackstack,boolean anmi) {
		try{
			// Logs the incoming fragment's name, but only when a fragment was already showing.
			if(this.curfragment!=null)DebugUtil.log_x("curFragment:"+fragment.getClass().getSimpleName());
			this.curfragment=fragment;
			FragmentTransaction ft=fm.beginTransaction();
			if(anmi){
				ft.setCustomAnimations(AppResources.Anim.push_left_in, AppResources.Anim.push_left_out, 
									   AppResources.Anim.push_right_in, AppResources.Anim.push_right_out);
			}
			if(addtobackstack){
				// The entry name is the container id as text; setCurFragment() parses it back to
				// find the fragment.
				ft.addToBackStack(String.valueOf(AppResources.Id.content));
			}
			ft.replace(AppResources.Id.content, fragment);
			// Allows the commit even after state is saved; such a commit may be lost if the
			// activity is restored.
			ft.commitAllowingStateLoss();
			DebugUtil.log_w("switch done");
		}catch(Exception e){
			
		}
	}

	public void switchSubContent(final Fragment fragment,boolean addtobackstack,boolean anmi) {
		try{
			if(this.curfragment!=null)DebugUtil.log_x("curFragment:"+fragment.getClass().getSimpleName());
			this.curfragment=fragment;
			FragmentTransaction ft=fm.beginTransaction();
			if(anmi){
				ft.setCustomAnimations(AppResources.Anim.push_left_in, AppResources.Anim.push_left_out, 
									   AppResources.Anim.push_right_in, AppResources.Anim.push_right_out);
			}
			if(addtobackstack){
				ft.addToBackStack(String.valueOf(AppResources.Id.subcontent));
			}
			ft.replace(AppResources.Id.subcontent, fragment);
			ft.commitAllowingStateLoss();
			DebugUtil.log_w("switch done");
		}catch(Exception e){
			
		}
	}
	
	public void pop(){
		// A null curfragment means no switch has been made, so back simply closes the activity.
		if(curfragment==null){
			if(thirdCall){
				setThirdCallResultData();
			}
			finish();return;
		}else{
			try{
				// A non-empty stack pops its top entry and recomputes curfragment. An empty stack
				// checks the main container: a GoBack fragment handles it, any other fragment
				// closes its host, and an empty container finishes the activity.
				if(fm.getBackStackEntryCount()>0){
					if(fm.popBackStackImmediate()){
						setCurFragment();
					}
				}else{
					curfragment=fm.findFragmentById(AppResources.Id.content);
					if(curfragment!=null){
						if(curfragment instanceof GoBack){
							((GoBack)curfragment).goBack();
						}else{
							if(thirdCall){
								setThirdCallResultData();
							}
							curfragment.getActivity().finish();
						}
					}else{
						if(thirdCall){
							setThirdCallResultData();
						}
						finish();
					}
				}
				if(curfragment!=null)DebugUtil.log_x("curFragment:"+curfragment.getClass().getSimpleName());
			}catch(Exception e){
				
			}
		}
	}
	
	public void clearStack(){
		try{
			// Pops the stack down to and including the entry with id 0, then takes the main
			// container's fragment as current.
			fm.popBackStackImmediate(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			curfragment=fm.findFragmentById(AppResources.Id.content);
			if(curfragment!=null)DebugUtil.log_x("curFragment:"+curfragment.getClass().getSimpleName());
		}catch(Exception e){
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Back always returns true; other keys return false without calling super.
			if(curfragment instanceof GoBack){
				((GoBack)curfragment).goBack();
				handled=true;
			}else{
				handled=true;
				pop();
			}
		}
		return handled;
 	}
	
	// 回退栈条目名保存的是容器id
	private void setCurFragment(){
		if(fm.getBackStackEntryCount()>0){
			FragmentManager.BackStackEntry bse=fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1);
			// Example: switchSubContent(f, true, …) names the entry after the subcontent id, so
			// this finds the fragment in subcontent. An entry added without a name would fail to
			// parse.
			int i=Integer.parseInt(bse.getName());
			curfragment=fm.findFragmentById(i);
		}else{
			// With the stack empty, the main container's fragment becomes current.
			curfragment=fm.findFragmentById(AppResources.Id.content);
		}
	}

	public Fragment getCurfragment() {
		return curfragment;
	}
	
	/**
	 * True only if some running process has this package's name and foreground importance; a null
	 * process list gives false.
	 */
	public boolean isAppOnForeground() {     
        ActivityManager activityManager=(ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName=getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses=activityManager.getRunningAppProcesses();
        if(appProcesses==null){
        	return false;
        }
        boolean flag=false;
        for(ActivityManager.RunningAppProcessInfo appProcess:appProcesses){
            if(appProcess.processName.equals(packageName)
            		&&appProcess.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
            	flag=true;
                break;
            }
        }
        return flag;
    }

	public boolean isScreenhold() {
		return screenhold;
	}

	public boolean isStop() {
		return stop;
	}
	
	public void hideImm(){
		// No decor view or window token means there is no window to hide the keyboard from.
		View vw =getWindow().peekDecorView();  
	    if (vw != null && vw.getWindowToken() != null) {  
	            imm.hideSoftInputFromWindow(vw.getWindowToken(), 0);  
	    }
	}
	
	public boolean isThirdCall() {
		return thirdCall;
	}

	public void setThirdCall(boolean thirdCall) {
		this.thirdCall = thirdCall;
	}

	public abstract void init();
	public abstract void initView(); 
	 
	public SharedPreferences getSharedPreferences(){
		return sharepf;
	}
	
	/**
	 * Reuses the single toast, so a new call replaces the text shown in the same view.
	 */
	public void showToast(String str){
		t.setGravity(Gravity.CENTER, 0, 0);
		tv.setText(str);
		t.setDuration(1000);
		t.show();
	}
	
	public void showToast(String str,int dur){
		t.setGravity(Gravity.CENTER, 0, 0);
		tv.setText(str);
		t.setDuration(dur);
		t.show();
	}
	
	/**
	 * Changes the orientation only when it differs from the one already requested.
	 */
	public void setScreenMode(boolean vertical){
		if(vertical){
			if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}else{
			if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
	
	public interface ReceiveAction{
		public void onReceiveBroadcast(Context context,Intent intent);
	}
	
	public interface GoBack{
		public void goBack();
	}
}
