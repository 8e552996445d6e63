/*
 * Shows the devices linked to the logged-in phone number. initView wires up the list and calls
 * queryDevices, which sends a request on the shared thread pool using the phone number and access
 * token that LoginActivity stored in AppRunStore. A successful reply fills the list through
 * MyDeviceAdapter. Long-pressing a row copies that device's serial, and a timeout offers to repeat
 * the query or close the screen.
 */
package com.example.newpay;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.netutil.SimpleHttpTransListener;
import com.newland.mpos.jsums.component.CommonDialogClickListener;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.mpos.jsums.component.UiTools;
import com.newland.qtopay.newobj.MyDeviceInfo;
import com.newland.qtopay.newobj.MyHttpTransfer;
import com.newland.qtopay.newobj.QueryDeviceMsg;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.exception.ExceptionCode;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;
import com.newland.xmpos_standard.adapter.MyDeviceAdapter;

import org.json.JSONObject;

public class MyDeviceActivity extends BaseActivity {

    private Topbar topbar;
    private ListView deviceList;
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_mydevice);
        // The loading dialog built here is shown and dismissed by the request callbacks in
        // queryDevices.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadMsg("正在查询，请稍候...");
    }

    @Override
    public void initView() {
        topbar = (Topbar) findViewById(R.id.topbar);
        topbar.setTitle("我的设备");
        // Any top-bar button closes the screen.
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
                finish();
            }
        });

        deviceList = (ListView) findViewById(R.id.devicelist);
        deviceList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes the adapter's MyDeviceInfo items, and returning true
                // consumes the long press.
                ClipboardManager cmb = (ClipboardManager) MyDeviceActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(((MyDeviceInfo)deviceList.getAdapter().getItem(i)).getSn());
                showToast("已复制设备号");
                return true;
            }
        });
        queryDevices();
    }

    private void queryDevices() {
        // Without a stored login name nothing is sent and the list stays empty.
        if (!SuitKit.isEmpty(AppRunStore.getInstance().getLoginName())) {
            QueryDeviceMsg qdm = new QueryDeviceMsg();
            qdm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
            qdm.setVersion("v2");
            qdm.setDate(Util.date());
            qdm.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
            qdm.setPhoneNo(AppRunStore.getInstance().getLoginName());
            MyHttpTransfer mt = new MyHttpTransfer(this, "", qdm, new SimpleHttpTransListener() {
                @Override
                public void onFinished(JSONObject jobj) {
                    // The dialog is dismissed before parsing, so a bad response does not leave it
                    // showing; a parse error is only printed.
                    loadingDialog.dismiss();
                    try {
                        QueryDeviceMsg.QueryDeviceResponse qdr = new QueryDeviceMsg.QueryDeviceResponse(jobj);
                        // -1 is the success code, as in LoginActivity.
                        if (-1 == qdr.getErrCode()) {
                            MyDeviceAdapter mda = new MyDeviceAdapter(MyDeviceActivity.this, qdr.getDevices());
                            deviceList.setAdapter(mda);
                        } else {
                            UiTools.createComfirmDialog(MyDeviceActivity.this,
                                    ExceptionCode.getInstance().getErrMsg(qdr.getErrCode())).show();
                        }
                    } catch (JSONParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPre() {
                    super.onPre();
                    loadingDialog.show();
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    loadingDialog.dismiss();
                    UiTools.createCommonDialog(
                            MyDeviceActivity.this,
                            "超时，是否继续查询？",
                            new CommonDialogClickListener() {
                                @Override
                                public void onOk() {
                                    // OK re-runs the whole query, which builds a fresh message
                                    // with a new date.
                                    queryDevices();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }
                    ).show();
                }
            });
            // The transfer's built-in dialog is disabled because onPre shows loadingDialog
            // instead.
            mt.setShowdefaultdialog(false);
            mt.run(AppService.threadPool);
        }
    }
}
