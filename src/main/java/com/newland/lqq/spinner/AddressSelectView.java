/*
 * Cascading province, city and county selector backed by a bundled SQLite address database, with
 * one FilterItem row per level keyed by its Chinese label. The database helper's init callback
 * loads provinces first. Picking an entry then queries the rows whose PARENT_CODE names that
 * entry's code, binds them to the next spinner and notifies OnAddressSelected. The volatile inited
 * flag is cleared while a child load is pending and set when the cascade settles; setValue,
 * setOnInitedFinished and isInited all rely on it. AddressType decides how deep the cascade goes
 * and which rows are visible.
 */
package com.newland.lqq.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.AttributeSet;
import android.view.View;

import com.example.resources2.AppResources;
import com.newland.lqq.database.DaoUtil;
import com.newland.lqq.database.ExitedDBOpenHelper;
import com.newland.lqq.db.AddObj;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.base.MyAsynctask;
import com.newland.lqq.spinner.MySpinner.SpinnerItemClick;

import java.util.Iterator;
import java.util.List;

public class AddressSelectView extends FilterView {

	private ExitedDBOpenHelper dbOpenHelper;
	private OnAddressSelected addressSelectedListener;
	/**
	 * Polled by the waiting tasks in setValue and setOnInitedFinished, hence volatile; false while
	 * a level is being reloaded.
	 */
	private volatile boolean inited;
	/**
	 * Depth of the cascade; TOWN, all three levels, unless an attribute chooses otherwise.
	 */
	private AddressType atype;
	/**
	 * Stays false when the view is built without attributes, so the labels end up hidden.
	 */
	private boolean showname;
	/**
	 * Optional preset in the form province:city:county.
	 */
	private String initvalue;

	public AddressSelectView(Context context) {
		super(context);
		init(null);
	}
	public AddressSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	private void init(AttributeSet attrs) {
		this.inited = false;
		atype = AddressType.TOWN;
		initvalue = null;
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					AppResources.Styleable.AddressView);
			// Attribute 0 is the depth (0 town, 1 city, 2 province; any other value keeps TOWN), 1
			// the preset value, and 2 whether labels show, defaulting to true.
			int type = typedArray.getInt(0, 0);
			showname = typedArray.getBoolean(2, true);
			initvalue = typedArray.getString(1);
			typedArray.recycle();
			switch (type) {
			case 0:// town
				break;
			case 1:// city
				atype = AddressType.CITY;
				break;
			case 2:// province
				atype = AddressType.PROVINCE;
				break;
			}
		}
		// Rows must exist before setAddressType and setFilterListenner, which look them up by
		// these keys; setFilterListenner skips a missing key without error.
		this.addFilter("省份", new String[] {}, true);
		this.addFilter("城市", new String[] {}, true);
		this.addFilter("县", new String[] {}, true);
		this.setAddressType(atype);
		this.setItemNameGone(!showname);
		// Choosing a province reloads cities only when the depth goes below province; at PROVINCE
		// depth the selection is final, so inited is set and the listener is told at once.
		this.setFilterListenner("省份", new SpinnerItemClick() {

			@Override
			public void onItemClick(int spinnerindex, Object selected) {
				if (selected instanceof AddObj) {
					final AddObj ao = (AddObj) selected;
					// load cities
					if (atype == AddressType.CITY || atype == AddressType.TOWN) {
						if (ao != null) {
							MyAsynctask<List<AddObj>, String, String> ma = new MyAsynctask(
									ao.getParam_code()) {

								@Override
								public void onPre() {
									// Clearing the flag holds back any waiting setValue step until
									// the new children are bound.
									inited = false;
								}

								@Override
								public Object doback(Object ob) {
									return loadChildren((String) ob);
								}

								@Override
								public void onPost(Object ob) {
									bindCities((List<AddObj>) ob);
								}

								public List<AddObj> loadChildren(String pro_code) {
									// Children are the rows whose PARENT_CODE is the parent's code
									// prefixed with xz_, ordered by PARAM_CODE; for example code
									// 35 matches PARENT_CODE xz_35.
									List<AddObj> citys = DaoUtil
											.queryObjects(dbOpenHelper
													.getDbhelper(), AddObj.class,
													"PARENT_CODE = 'xz_"
															+ pro_code
															+ "' ORDER BY PARAM_CODE");
									return citys;
								}

								public void bindCities(List<AddObj> cities) {
									((MySpinner) getFilterItem("城市")
											.getSpinner()).setValues(cities,
											"getParam_name", true);

									// At TOWN depth, clicking the first city continues the cascade
									// into counties, and bindCounties sets inited; at CITY depth
									// the cascade ends here.
									if (atype == AddressType.TOWN) {
										((MySpinner) getFilterItem("城市")
												.getSpinner()).performClick(0);
									} else {
										inited = true;
									}
									// The listener fires only after the city list is bound, and
									// receives the province that triggered the load.
									if (addressSelectedListener != null)
										addressSelectedListener.onselected(
												AddressType.PROVINCE, ao);
								}
							};
							ma.run();
						}
					} else {
						inited = true;
						if (addressSelectedListener != null)
							addressSelectedListener.onselected(
									AddressType.PROVINCE, ao);
					}
				}
			}
		});
		// Same pattern one level down: counties load only at TOWN depth, otherwise the city is the
		// final choice.
		this.setFilterListenner("城市", new SpinnerItemClick() {

			@Override
			public void onItemClick(int spinnerindex, Object selected) {
				if (selected instanceof AddObj) {
					final AddObj ao = (AddObj) selected;
					if (atype == AddressType.TOWN) {
						// load counties
						if (ao != null) {
							MyAsynctask<List<AddObj>, String, String> ma = new MyAsynctask(
									ao.getParam_code()) {

								@Override
								public void onPre() {
									inited = false;
								}

								@Override
								public Object doback(Object ob) {
									return loadChildren((String) ob);
								}

								@Override
								public void onPost(Object ob) {
									bindCounties((List<AddObj>) ob);

								}

								public List<AddObj> loadChildren(String city_code) {
									List<AddObj> citys = DaoUtil
											.queryObjects(dbOpenHelper
													.getDbhelper(), AddObj.class,
													"PARENT_CODE = 'xz_"
															+ city_code
															+ "' ORDER BY PARAM_CODE");
									return citys;
								}

								public void bindCounties(List<AddObj> cities) {

									((MySpinner) getFilterItem("县")
											.getSpinner()).setValues(cities,
											"getParam_name", true);
									inited = true;
									if (addressSelectedListener != null)
										addressSelectedListener.onselected(
												AddressType.CITY, ao);
								}
							};
							ma.run();
						}
					} else {
						inited = true;
						if (addressSelectedListener != null)
							addressSelectedListener.onselected(AddressType.CITY, ao);
					}
				}
			}
		});
		// County is the last level, so this listener only notifies and never touches inited.
		this.setFilterListenner("县", new SpinnerItemClick() {

			@Override
			public void onItemClick(int spinnerindex, Object selected) {
				if (selected instanceof AddObj) {
					final AddObj ao = (AddObj) selected;
					if (addressSelectedListener != null)
						addressSelectedListener.onselected(AddressType.TOWN, ao);

				}
			}
		});
		// The helper is created last, and its callback loads the provinces that start the whole
		// cascade; the child loaders read dbOpenHelper only after a click, by which time it is
		// assigned.
		dbOpenHelper = new ExitedDBOpenHelper(context, context.getFilesDir()
				.getAbsolutePath(), "add.db", AppResources.Raw.addressdatabase,
				new ExitedDBOpenHelper.OnInitFinished() {

					@Override
					public void initFinished(final SQLiteOpenHelper dbhelper) {
						BaseAsynctask<List<AddObj>, String> ba = new BaseAsynctask() {

							@Override
							public Object doInbackground() {
								return loadProvinces();
							}

							@Override
							public void onPost(Object ob) {
								bindProvinces((List<AddObj>) ob);
							}

							public List<AddObj> loadProvinces() {
								// Top-level rows are those with PARENT_CODE xz_china.
								List<AddObj> prvs = DaoUtil.queryObjects(
										dbhelper, AddObj.class,
										"PARENT_CODE='xz_china' ORDER BY PARAM_CODE");
								return prvs;
							}

							public void bindProvinces(List<AddObj> provinces) {

								((MySpinner) getFilterItem("省份").getSpinner())
										.setValues(provinces, "getParam_name",
												false);
								// Both branches set inited; for CITY or TOWN depth the province
								// spinner is first clicked with index -1.
								if (atype == AddressType.CITY
										|| atype == AddressType.TOWN) {
									((MySpinner) getFilterItem("省份")
											.getSpinner()).performClick(-1);
									inited = true;
								} else {
									inited = true;
								}
							}

						};
						ba.run();

					}
				});
		// The preset is applied only with exactly three colon-separated parts: 'A:B:C' calls
		// setValue(A, B, C), while 'A:B' is ignored.
		if(initvalue!=null){
			String[] ivs = initvalue.split(":");
			if(ivs.length==3){
				this.setValue(ivs[0], ivs[1], ivs[2]);
			}
		}
	}
	/**
	 * Concatenates, without separators, the names of visible levels whose current value is an
	 * AddObj; at CITY depth the hidden county row adds nothing even if it holds a value.
	 */
	public String getAddress() {
		StringBuffer sb = new StringBuffer();
		if (this.getValue("省份") instanceof AddObj && this.getFilterItem("省份").getVisibility() == View.VISIBLE) {
			sb.append(((AddObj) this.getValue("省份")).getParam_name());
		}
		if (this.getValue("城市") instanceof AddObj && this.getFilterItem("城市").getVisibility() == View.VISIBLE) {
			sb.append(((AddObj) this.getValue("城市")).getParam_name());
		}
		if (this.getValue("县") instanceof AddObj && this.getFilterItem("县").getVisibility() == View.VISIBLE) {
			sb.append(((AddObj) this.getValue("县")).getParam_name());
		}
		return sb.toString();
	}
	/**
	 * Also sets the depth the listeners read; the rows must already exist, because getFilterItem's
	 * result is dereferenced directly.
	 */
	public void setAddressType(AddressType at) {
		this.atype = at;
		switch (at) {
		case PROVINCE:
			getFilterItem("城市").setVisibility(View.GONE);
			getFilterItem("县").setVisibility(View.GONE);
			getFilterItem("省份").setVisibility(View.VISIBLE);
			break;
		case CITY:
			getFilterItem("县").setVisibility(View.GONE);
			getFilterItem("省份").setVisibility(View.VISIBLE);
			getFilterItem("城市").setVisibility(View.VISIBLE);
			break;
		case TOWN:
			getFilterItem("省份").setVisibility(View.VISIBLE);
			getFilterItem("城市").setVisibility(View.VISIBLE);
			getFilterItem("县").setVisibility(View.VISIBLE);
			break;
		}
	}
	public void setOnAddressSelectedListener(
			OnAddressSelected addressSelectedListener) {
		this.addressSelectedListener = addressSelectedListener;
	}
	/**
	 * Applies a preset level by level through nested tasks: each waits for inited, selects the
	 * named entry, then clicks it so its listener loads the next level before the next task waits
	 * again. The county is only selected, never clicked, so no listener fires for it here.
	 */
	public void setValue(final String prv, final String city, final String town) {
		BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {

			@Override
			public Exception doInbackground() {
				// Sleeps in 50 ms steps until the previous load has settled.
				while (!inited) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return super.doInbackground();
			}

			@Override
			public void onPost(Exception obj) {
				super.onPost(obj);
				((MySpinner) getFilterItem("省份").getSpinner())
						.setSelection(prv);
				((MySpinner) getFilterItem("省份").getSpinner())
						.performClick(((MySpinner) getFilterItem("省份")
								.getSpinner()).getSelection());
				BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {

					@Override
					public Exception doInbackground() {
						while (!inited) {
							try {
								Thread
										.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						return super.doInbackground();
					}

					@Override
					public void onPost(Exception obj) {
						super.onPost(obj);
						((MySpinner) getFilterItem("城市").getSpinner())
								.setSelection(city);
						((MySpinner) getFilterItem("城市").getSpinner())
								.performClick(((MySpinner) getFilterItem("城市")
										.getSpinner()).getSelection());
						BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {

							@Override
							public Exception doInbackground() {
								while (!inited) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								return super.doInbackground();
							}

							@Override
							public void onPost(Exception obj) {
								super.onPost(obj);
								((MySpinner) getFilterItem("县").getSpinner())
										.setSelection(town);
							}
						};
						ba.run();
					}
				};
				ba.run();
			}
		};
		ba.run();
	}
	public boolean isInited() {
		return inited;
	}
	public static enum AddressType {
		PROVINCE, CITY, TOWN
	}
	public static interface OnAddressSelected {
		public abstract void onselected(AddressType type, AddObj selected);
	}

	/**
	 * Separate from the database helper's OnInitFinished; setOnInitedFinished calls it once inited
	 * is true.
	 */
	public static interface OnInitFinished {
		public abstract void onFinished(AddressSelectView view);

	}

	/**
	 * Applies to every row, including rows hidden by setAddressType.
	 */
	public void setItemNameGone(boolean gone) {
		Iterator<FilterItem> itor = filters.values().iterator();
		while (itor.hasNext()) {
			FilterItem fi = itor.next();
			if (gone)
				fi.getItemName().setVisibility(View.GONE);
			else
				fi.getItemName().setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Waits for inited in the same 50 ms polling loop, then calls oif with this view; a null oif
	 * is skipped.
	 */
	public void setOnInitedFinished(final OnInitFinished oif) {
		BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {

			@Override
			public Exception doInbackground() {
				while (!inited) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return super.doInbackground();
			}

			@Override
			public void onPost(Exception obj) {
				super.onPost(obj);
				if (oif != null)
					oif.onFinished(AddressSelectView.this);
			}
		};
		ba.run();
	}
	/**
	 * Passes the flag to every row's spinner; returns without change when there are no rows.
	 */
	public void setShowAsDropDown(boolean down) {
		if (filters == null || filters.size() <= 0)
			return;
		Iterator<FilterItem> itor = filters.values().iterator();
		while (itor.hasNext()) {
			FilterItem fi = itor.next();
			((MySpinner) fi.getSpinner()).setShowasdropdown(down);
		}
	}
}
