/*
 * Home screen fragment that shows the merchant's short store number and operator name and offers
 * two grids of actions. onCreate builds the adapters, and onCreateView wires the views, the
 * listeners and a dialog holding the second grid. Item clicks launch activities, open web pages
 * whose URL is a login-info address followed by the login name, or call dowithdraw. The oneclick
 * field is set and cleared by that request's callbacks to hold back repeat taps, and firstshow
 * limits the hint toast to the first view built by this instance.
 */
package com.newland.xmpos_standard.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.newpay.BaseWebActivity;
import com.example.newpay.CancelQueryActivity;
import com.example.newpay.IdentifyActivity;
import com.example.newpay.MyDeviceActivity;
import com.example.newpay.R;
import com.example.newpay.ReceiptAmountActivity;
import com.newland.lqq.dialog.PlainDialog;
import com.newland.lqq.sep.netutil.SimpleHttpTransListener;
import com.newland.lqq.viewadapter.ImageGridAdapter;
import com.newland.mpos.jsums.component.ProgressQueryDialog;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.qtopay.newobj.MyHttpTransfer;
import com.newland.qtopay.newobj.WithDrawUrlMsg;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面,配置所有常用业务入口
 *
 */
public class Fragment1 extends BaseFragment implements AdapterView.OnItemClickListener {
	private LinearLayout storeLayout;
	private TextView operatorName, storeName;
	private GridView gridview;
	private GridView receiverGrid;
	private PlainDialog plainDialog;
	private ImageGridAdapter mainadapter;
	private ImageGridAdapter recadapter;
	private ProgressQueryDialog progressDialog;
	private Topbar topbar;
	/**
	 * Kept on the fragment rather than the view, so a view rebuilt by onCreateView does not show
	 * the hint toast again.
	 */
	private boolean firstshow;
	/**
	 * True while a withdraw-URL request is in flight; onItemClick skips position 1 while it is
	 * set.
	 */
	private boolean oneclick;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog=new ProgressQueryDialog(getActivity());
		recadapter=new ImageGridAdapter(getActivity(), R.array.receiver_icon, R.array.receiver_text);
		// Icons come from a typed array resource; each Drawable is read before recycle, because
		// the TypedArray must not be used after that call.
		TypedArray arr=getResources().obtainTypedArray(R.array.icons_life_service);
		Drawable[] icons=new Drawable[arr.length()];
		for(int i=0;i<icons.length;i++){
			icons[i]=arr.getDrawable(i);
		}
		arr.recycle();
		String[] labels=getResources().getStringArray(R.array.labels_life_service);
		mainadapter=new ImageGridAdapter(getActivity(), icons, labels);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.activity_general_homepage,
		        container, false);
		storeLayout=(LinearLayout)contentView.findViewById(R.id.lay_store);
		topbar=(Topbar)contentView.findViewById(R.id.topbar);
		topbar.setBackVisible(false);
		topbar.setTitle("首页");
		contentView.findViewById(R.id.copytip).requestFocus();
		storeName=(TextView)contentView.findViewById(R.id.tv_store_name);
		ViewTreeObserver viewTreeObserver=storeLayout.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			// Per-listener flag, so the body runs only on the first pre-draw, when storeLayout has
			// a screen position to anchor the toast; returning true lets every draw proceed.
			private boolean first;
			@Override
			public boolean onPreDraw() {
				if (!first) {
					first=true;
					if (!firstshow) {
						Toast toast=getToast("长按这里\n复制刷卡头用户号");
						int[] locationXY=new int[2];
						storeLayout.getLocationOnScreen(locationXY);
						toast.setDuration(Toast.LENGTH_LONG);
						// Anchors the toast's top-left corner at the layout's on-screen top-left
						// corner.
						toast.setGravity(Gravity.LEFT|Gravity.TOP, locationXY[0], locationXY[1]);						
						toast.show();
						firstshow=true;
					}
				}
				return true;
			}
		});
		storeLayout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@SuppressLint("ShowToast")
			@SuppressWarnings("deprecation")
			@Override
			public boolean onLongClick(View arg0) {
				ClipboardManager clipboard = (ClipboardManager) getActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the displayed short store number, not the full merchant number.
				clipboard.setText(storeName.getText().toString());
				Toast toast=getToast("已复制到剪贴板");
				int[] locationXY=new int[2];
				storeLayout.getLocationOnScreen(locationXY);
				// Places the confirmation just to the right of the layout by adding its width to
				// the x position.
				toast.setGravity(Gravity.LEFT|Gravity.TOP, locationXY[0]+storeLayout.getWidth(), locationXY[1]);
				toast.show();
				return true;
			}
		});
		operatorName=(TextView)contentView.findViewById(R.id.tv_operator_name);
		// Demo mode skips the check and leaves both labels as laid out; otherwise a missing login,
		// a missing merchant or a merchant number shorter than 15 characters exits the app.
		if (!AppRunStore.getInstance().getRunparams().isDemo()) {
			if (!(AppRunStore.getInstance().getLoginInfo()!=null&&
					AppRunStore.getInstance().getLoginInfo().getMerchant()!=null&&
					AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo()!=null&&AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo().length()>=15)) {
				App.getInstance().exit(true);
			}else{
				String num=AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo();
				// Joins characters 3 to 6 and 11 to 14 of the merchant number and parses the
				// result, so leading zeros drop. For example, 123456789012345 gives 4567 and 2345,
				// shown as 45672345, while parts 0000 and 0012 would show as 12.
				storeName.setText(""+Integer.parseInt(new StringBuilder(num.substring(3, 7)).append(num.substring(11,15)).toString()));
				operatorName.setText(AppRunStore.getInstance().getLoginName());
			}
		}
		// The receiver grid lives in its own inflated layout, which is placed inside plainDialog
		// and opened by main-grid position 4.
		View v=LayoutInflater.from(getActivity()).inflate(R.layout.aboutreceiver, null);
		receiverGrid=(GridView)v.findViewById(R.id.grid);
		receiverGrid.setAdapter(recadapter);
		receiverGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// Only a URL starting with http is opened, and the login name is appended
					// directly to it.
					if (AppRunStore.getInstance().getLoginInfo().getDefaultPayeeUrl()!= null&&
							AppRunStore.getInstance().getLoginInfo().getDefaultPayeeUrl().startsWith("http")) {
						
						final Intent intent=new Intent(getActivity(), BaseWebActivity.class);
						intent.putExtra("url", new StringBuilder(AppRunStore.getInstance().getLoginInfo().getDefaultPayeeUrl()).append(AppRunStore.getInstance().getLoginName()).toString());
						intent.putExtra("title", "默认收款人");
						startActivity(intent);
					}else{
						showToast("暂不支持该功能");
					}
					break;
				case 1:
					startActivity(new Intent(getActivity(), IdentifyActivity.class));
					break;
				case 2:
					progressDialog.show();
				default:
					break;
				}
			}
		});
		plainDialog=new PlainDialog(getActivity());
		plainDialog.setAttributesX(0.8f);
		plainDialog.addView(v);
		gridview=(GridView) contentView.findViewById(R.id.transfer_gv);
		gridview.setAdapter(mainadapter);
		gridview.setOnItemClickListener(this);
		ViewTreeObserver gridViewTreeObserver=gridview.getViewTreeObserver();
		gridViewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private boolean first;
			@Override
			public boolean onPreDraw() {
				if (!first) {
					first=true;
					// On the first pre-draw, the first cell swaps its icon for the
					// credit-repayment selector drawable, which needs the grid's children to exist
					// by then.
					ImageView showView=(ImageView)gridview.getChildAt(0).findViewById(R.id.icon);
					showView.setImageResource(R.drawable.selector_btn_credit_repayment);
				}
				return true;
			}
		});
		return contentView;
	}
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		switch (position) {
		case 0:
			startActivity(new Intent(getActivity(), ReceiptAmountActivity.class));
			break;
		case 1:
			// Ignored while an earlier withdraw request is still pending.
			if (!oneclick) {
				dowithdraw();
			}
			break;
		case 2:
			startActivity(new Intent(getActivity(), CancelQueryActivity.class));
			break;
		case 3:
			// Same http check and login-name suffix as the default-payee entry.
			if (AppRunStore.getInstance().getLoginInfo().getModifyPwdUrl()!=null&&
					AppRunStore.getInstance().getLoginInfo().getModifyPwdUrl().startsWith("http")) {
				final Intent intent1=new Intent(getActivity(), BaseWebActivity.class);
				intent1.putExtra("url", new StringBuilder(AppRunStore.getInstance().getLoginInfo().getModifyPwdUrl()).append(AppRunStore.getInstance().getLoginName()).toString());
				intent1.putExtra("title", "修改密码");
				startActivity(intent1);
			}else{
				showToast("暂不支持该功能");
			}
			break;
		case 4:
			plainDialog.show();
			break;
		case 5:
			startActivity(new Intent(getActivity(), MyDeviceActivity.class));
			break;
		// Any position beyond 5 shows a not-yet-available toast.
		default:
			showToast("功能尚在开发中");
			break;
		}
	}

	// 请求代付地址并在网页中打开
	private void dowithdraw(){
		WithDrawUrlMsg withDrawUrlMsg=new WithDrawUrlMsg();
		// Posts to the app's configured service address with version v2 and shows no dialog of its
		// own; the transfer runs on AppService.threadPool.
		withDrawUrlMsg.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		withDrawUrlMsg.setVersion("v2");
		MyHttpTransfer httpTransfer=new MyHttpTransfer(getActivity(),"请稍候...", withDrawUrlMsg, new SimpleHttpTransListener() {
			@Override
			public void onPre() {
				// Set before the request goes out, so taps made during it are dropped.
				oneclick=true;
			}
			
			@Override
			public void onFinished(JSONObject jsonObject) {
				// Opens the web page only when the reply has a url starting with http and the
				// activity is still alive; the login name is appended as elsewhere.
				if (jsonObject!=null&&jsonObject.has("url")) {
					try {
						String url=jsonObject.getString("url");
						if (url.startsWith("http")&&getActivity()!=null&&!getActivity().isFinishing()) {//防止某些情况下activity已经销毁
							final Intent intent=new Intent(getActivity(), BaseWebActivity.class);
							intent.putExtra("url", new StringBuilder(url).append(AppRunStore.getInstance().getLoginName()).toString());
							intent.putExtra("title", "代付");
							startActivity(intent);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				// Cleared on every finish, including a null reply or a JSON error, so the entry
				// can be tapped again.
				oneclick=false;
			}
		});
		httpTransfer.setShowdefaultdialog(false);
		httpTransfer.run(AppService.threadPool);
	}

}
