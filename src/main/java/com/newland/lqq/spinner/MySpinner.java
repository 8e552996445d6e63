/*
 * A tap-to-open selector view. It shows the current choice in a text view beside an arrow icon. A
 * click opens a PopupWindow that holds a header strip and a ListView of string entries, either
 * dropped below the text or pinned to the bottom of the activity window. The entries live in the
 * shared values list, which the inner adapter reads directly; when items are built by reflection,
 * the index-aligned res list holds the source objects, so getvalue returns the object rather than
 * its label. The popup is built lazily on first open, so setValues only resizes it after that.
 */
package com.newland.lqq.spinner;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.kit.ViewHolder;
import com.newland.lqq.sep.kit.ViewUtils;
import com.newland.lqq.viewInterface.OnClickWithBool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MySpinner extends RelativeLayout {

	public void setonItemClick(SpinnerItemClick ic){
		this.ic = ic;
	}
	
	private List<String> values;
	/**
	 * When non-null, same length and order as values; set only by the reflective setValues and
	 * cleared by the other two.
	 */
	private List<?> res;
	/**
	 * Header strip shown above the list only in bottom mode; dropdown mode hides it.
	 */
	private View hv;
	private LinearLayout showlay;
	private PopupWindow pop;
	private ListView listView;
	private TextView showvalue;
	private ImageView icon;
	private ValuesAdapter myadp;
	private boolean enable;
	private boolean showasdropdown;
	/**
	 * -1 means nothing chosen, and getvalue then returns null.
	 */
	private int selection;
	private int color;
	/**
	 * Text size in sp, since TextView.setTextSize(float) takes sp; the adapter rows use it too.
	 */
	private Float size;
	private SpinnerItemClick ic;
	private Context context;
	private OnClickWithBool click;
	private InitValues iv;
	
	public MySpinner(Context context) {
		super(context);
		this.context = context;
		init(null);
	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	public MySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		showasdropdown = true;
		color = getResources().getColor(AppResources.Color2.black);
		enable = true;
		selection = -1;
		size = 20f;
		LayoutInflater.from(context).inflate(
				AppResources.Layout.myspinner, this);
		icon = (ImageView) findViewById(AppResources.Id.spiniv);
		showvalue = (TextView) findViewById(AppResources.Id.value);
		values = new ArrayList<String>();
		myadp = new ValuesAdapter();
		hv = new View(context);
		// Full width, 30 px tall; popValues adds these 30 px to the popup height in bottom mode.
		hv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 30));
		hv.setBackgroundColor(Color.RED);
		listView = new ListView(context);
		listView.setAdapter(myadp);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(AppResources.Color2.lightGray);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		showlay = new LinearLayout(context);
		showlay.setOrientation(LinearLayout.VERTICAL);
		showlay.setBackgroundColor(Color.WHITE);
		showlay.addView(hv);
		showlay.addView(listView);
		
		// On the listener path nothing opens here; the spinner is passed in so the listener can
		// call setValues and then popValues itself.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no values yet, let the listener fill them in first
				if (values == null || values.size() == 0) {
					if (iv != null) {
						iv.doInit(MySpinner.this);
					} else {
						popValues();
					}
				} else {
					popValues();
				}
			}
		});
		// A tap always updates the text and closes the popup, but the callback fires only when the
		// index differs from the current selection.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				showvalue.setText(values.get(pos));
				if (selection != pos) {
					selection = pos;
					if (ic != null) {
						ic.onItemClick(pos, getvalue());
					}
				}
				if (pop.isShowing()) {
					pop.dismiss();
				}
			}
		});
		
		if(attrs!=null){
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,AppResources.Styleable.Base);
			// getDimension yields pixels, and dividing by scaledDensity turns them back into sp;
			// e.g. 40 px at scaledDensity 2.0 gives size 20. Without the attribute the default
			// works out to 20 sp.
			size = typedArray.getDimension(1, 20 * getResources().getDisplayMetrics().scaledDensity)
					/ getResources().getDisplayMetrics().scaledDensity;
			// Styleable indices used here: 0 holds the entry list, 1 the text size and 2 the text
			// color.
			String vs = typedArray.getString(0);
			color = typedArray.getColor(2, color);
			if(vs!=null){
				// values are given as a colon-separated list
				String[] vss = vs.split(":");
				if(vss.length>0){
					for(String s:vss){
						values.add(s);
					}
				}
				// Passes values itself, so the same list is kept and first=true shows entry 0.
				setValues(values,true);
			}
			typedArray.recycle();
		}
		showvalue.setTextSize(size);
		showvalue.setTextColor(color);
	}

	/**
	 * Adopts the caller's list by reference, so later addvalue and removevalue change that list.
	 * An empty list disables and clears the view, and a single entry is shown and selected but
	 * cannot be opened. With more entries, first picks entry 0; otherwise the prompt text is shown
	 * with selection -1.
	 */
	public void setValues(List<String> list,boolean first) {
		res = null;
		values = list;
		if (values == null) {
			values = new ArrayList<String>();
		}
		if (values.size() == 0) {
			enable = false;
			selection = -1;
			showvalue.setText(null);
			icon.setVisibility(View.INVISIBLE);
		} else if (values.size() == 1) {
			enable = false;
			selection = 0;
			showvalue.setText(values.get(0));
			icon.setVisibility(View.INVISIBLE);
		} else {
			enable = true;
			if(first){
				selection = 0;
				showvalue.setText(values.get(0));
			}else{
				selection = -1;
				showvalue.setText("请选择");
			}
			icon.setVisibility(View.VISIBLE);
			myadp.notifyDataSetChanged();
		}
		if (pop != null) {
			if (myadp.getCount() > 5) {
				// Caps the popup at five text-view heights, e.g. 40 px gives 200 px; popValues
				// recomputes the height on each opening anyway.
				pop.setHeight(showvalue.getHeight() * 5);
			} else {
				pop.setHeight(LayoutParams.WRAP_CONTENT);
			}
		}
	}

	/**
	 * Copies the array into the existing list instead of adopting a caller's list.
	 */
	public void setValues(String[] list,boolean first) {
		res = null;
		if (values == null) {
			values = new ArrayList<String>();
		}
		values.removeAll(values);
		for(String s:list){
			values.add(s);
		}
		if (values.size() == 0) {
			enable = false;
			selection = -1;
			showvalue.setText(null);
			icon.setVisibility(View.INVISIBLE);
		} else if (values.size() == 1) {
			enable = false;
			selection = 0;
			showvalue.setText(values.get(0));
			icon.setVisibility(View.INVISIBLE);
		} else {
			enable = true;
			if(!first){
				selection = -1;
				showvalue.setText("请选择");
			}else{
				selection = 0;
				showvalue.setText(values.get(0));
			}
			icon.setVisibility(View.VISIBLE);
			myadp.notifyDataSetChanged();
		}
		if (pop != null) {
			if (myadp.getCount() > 5) {
				pop.setHeight(showvalue.getHeight() * 5);
			} else {
				pop.setHeight(LayoutParams.WRAP_CONTENT);
			}
		}
	}
	
	public void addvalue(String newvalue){
		// Only the list changes; enable, the icon and res are left as they were.
		values.add(newvalue);
		myadp.notifyDataSetChanged();
	}
	
	public void removevalue(String removevalue){
		if(values.contains(removevalue)){
			if(res!=null){
				// The res index is taken before values shrinks so both lists stay aligned; indexOf
				// and remove(Object) both act on the first match.
				res.remove(values.indexOf(removevalue));
			}
			values.remove(removevalue);
			myadp.notifyDataSetChanged();
		}
	}
	
	public void sethint(String hint){
		// The hint is only shown while opening is allowed, and selection is left unchanged.
		if(enable){
			showvalue.setText(hint);
		}
	}
	
	public void initShowValue(String text){
		// getvalue returns null afterwards, even though text is shown.
		selection=-1;
		showvalue.setText(text);
	}

	public Object getvalue() {
		if(selection==-1){
			return null;
		}
		// With res set, the source object at that index is returned instead of its label.
		return res!=null?res.get(selection):values.get(selection);
	}

	public void setTextSize(float size) {
		this.size = size;
		showvalue.setTextSize(size);
		myadp.notifyDataSetChanged();
	}

	/**
	 * Reads values, size and color from the outer view at bind time, so a notify after setTextSize
	 * restyles every row.
	 */
	private class ValuesAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ValuesAdapter() {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return values.size();
		}

		@Override
		public Object getItem(int pos) {
			return values.get(pos);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			View subview = v;
			if (subview == null) {
				subview = inflater.inflate(
						AppResources.Layout.myspinneritem, null);
			}
			TextView tv = ViewHolder.get(subview,
					AppResources.Id.spin_item);
			tv.setTextSize(size);
			tv.setTextColor(color);
			tv.setText(values.get(pos));
			return subview;
		}
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Only the flag changes; the arrow icon's visibility is not updated.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getSelection() {
		return selection;
	}

	public void setSelection(int selection) {
		// Indices at or past the size are ignored, and no item callback fires here, unlike
		// performClick.
		if (values!=null&&selection < values.size()) {  
			this.selection = selection;
			showvalue.setText(values.get(selection));
		}
	}
	
	public void setSelection(String value) {
		if (values!=null&&values.contains(value)) {
			// Picks the first matching index when entries repeat.
			this.selection = values.indexOf(value);
			showvalue.setText(value);
		}
	}

	public void setValueListener(InitValues iv) {
		this.iv = iv;
	}
	
	public interface InitValues{
		void doInit(MySpinner spinner);
	}

	/**
	 * Toggles the popup. The first call builds it with the text view's current width and fixes the
	 * animation style from the display mode at that moment.
	 */
	public void popValues() {
		if (enable) {
			if (pop == null) {
				pop = new PopupWindow(showlay, showvalue.getWidth(),
						LayoutParams.WRAP_CONTENT, true) {
					
					// Catches every way the popup closes, whether from an item tap, an outside
					// touch or a toggle, so the arrow and the listener are always reset.
					@Override
					public void dismiss() {
						super.dismiss();
						icon.setBackgroundResource(AppResources.Drawable2.arrow_down);
						if(click!=null){
							click.onClick(null, false);
						}
					}
				};
				if (showasdropdown) {
					pop.setAnimationStyle(AppResources.Style.AnimationFade);
				} else {
					pop.setAnimationStyle(AppResources.Style.AnimationTrans);
				}
				pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			}
			if (!pop.isShowing()) {
				icon.setBackgroundResource(AppResources.Drawable2.arrow_up);
				// Beyond five rows the height is the measured height of five list rows, plus the
				// 30 px header in bottom mode.
				if (myadp.getCount() > 5) {
					// the bottom popup also shows the 30px header
					if (!showasdropdown) {
						pop.setHeight(ViewUtils.getListViewHeightBasedOnChildren(listView,
								5)+30);
					}else{
						pop.setHeight(ViewUtils.getListViewHeightBasedOnChildren(listView,
								5));
					}
				} else {
					pop.setHeight(LayoutParams.WRAP_CONTENT);
				}
				if (showasdropdown) {
					hv.setVisibility(GONE);
					pop.showAsDropDown(showvalue);
				}else{
					// Bottom mode needs an Activity context to reach the decor view; the popup
					// then spans the full width at the bottom-left.
					if(context instanceof Activity){
						pop.setWidth(LayoutParams.FILL_PARENT);
						pop.showAtLocation(((Activity)context).getWindow().getDecorView(),Gravity.BOTTOM|Gravity.LEFT, 0, 0);
					}
				}
			} else {
				pop.dismiss();
			}
		}
		// Runs even when disabled, reporting whether the popup is showing after the toggle.
		if(click!=null){
			click.onClick(this, pop != null && pop.isShowing());
		}
	}
	
	public void setOnClick(OnClickWithBool ocwb){
		click = ocwb;
	}

	public interface SpinnerItemClick {
		public void onItemClick(int position, Object value);
	}

	/** Fills the spinner with the result of calling the named getter on each item. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> void setValues(List<T> list,String method,boolean first) {
		if (values == null) {
			values = new ArrayList<String>();
		} else {
			values.removeAll(values);
		}
		res = list;
		for (T t : list) {
			Class clazz = t.getClass();
			Method m;
			try {
				// An empty entry goes in before the lookup so that a failed call still leaves
				// values index-aligned with res.
				values.add("");
				m = clazz.getMethod(method);
				// The named method must be public, take no arguments and return a String; items
				// whose call throws show an empty entry.
				values.set(values.size() - 1, (String) m.invoke(t));
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		if (values.size() == 0) {
			enable = false;
			selection = -1;
			showvalue.setText(null);
			icon.setVisibility(View.INVISIBLE);
		}else if (values.size() == 1) {
			enable = false;
			selection = 0;
			showvalue.setText(values.get(0));
			icon.setVisibility(View.INVISIBLE);
		} else {
			enable = true;
			if(first){
				selection = 0;
				showvalue.setText(values.get(0));
			}else{
				selection = -1;
				showvalue.setText("请选择");
			}
			icon.setVisibility(View.VISIBLE);
			myadp.notifyDataSetChanged();
		}
		if (pop != null) {
			if (myadp.getCount() > 5) {
				pop.setHeight(showvalue.getHeight() * 5);
			} else {
				pop.setHeight(LayoutParams.WRAP_CONTENT);
			}
		}
	}

	/**
	 * Unlike a list tap, this fires the callback even when p is already selected; -1 and indices
	 * at or past the list size are ignored.
	 */
	public void performClick(int p) {
		if(-1==p||values==null||p>=values.size()){
			return;
		}
		// Assigned before the callback so that getvalue inside it returns the new item.
		selection = p;
		if(values!=null&&values.size()>p){
			showvalue.setText(values.get(p));
		}
		if (ic != null) {
			if (p >= 0) {
				ic.onItemClick(p, getvalue());
			}
		}
	}

	public boolean isShowasdropdown() {
		return showasdropdown;
	}

	public void setShowasdropdown(boolean showasdropdown) {
		this.showasdropdown = showasdropdown;
	}

	public void setHeaderColor(int color) {
		// The strip is only visible in bottom mode, because dropdown opening hides it.
		hv.setBackgroundColor(color);
		invalidate();
	}

}
