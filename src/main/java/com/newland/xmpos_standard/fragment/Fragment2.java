/*
 * Shows a pageable, filterable list of the logged-in account's orders and opens one order's detail
 * screen when tapped. Each load goes through doquery, which sends the current filter fields and
 * page index to the transaction query service, or fills the list with two fixed orders in demo
 * mode. The filter view's callbacks and the store and operator spinners write to these fields.
 * onResume, pull-to-refresh and the filter button reset the page to 0, while load-more keeps the
 * page that the last response advanced. In cancel mode the filter view is hidden, the order status
 * is pinned, and confirming an error dialog closes the hosting activity.
 */
package com.newland.xmpos_standard.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.newpay.DetailActivity;
import com.example.newpay.R;
import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.netutil.SimpleHttpTransListener;
import com.newland.lqq.spinner.MySpinner;
import com.newland.lqq.viewInterface.OnClickWithBool;
import com.newland.mpos.jsums.component.FilterView;
import com.newland.mpos.jsums.component.PullableListView;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.mpos.jsums.component.UiTools;
import com.newland.qtopay.newobj.MyHttpTransfer;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.exception.ExceptionCode;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.QueryAllOperatorMsg;
import com.newland.xmpos.sep.httpobj.QueryStoreMsg;
import com.newland.xmpos.sep.httpobj.TransQueryMsg;
import com.newland.xmpos.sep.httpobjbean.Operator;
import com.newland.xmpos.sep.httpobjbean.OrderInfo;
import com.newland.xmpos.sep.httpobjbean.Payloads;
import com.newland.xmpos.sep.systembean.OrderStatus;
import com.newland.xmpos.sep.systembean.UserType;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseFragment;
import com.newland.xmpos_standard.adapter.TransDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the list's item, refresh and load-more listener. The fields below are the query state
 * that doquery reads and that the filters and responses update.
 */
public class Fragment2 extends BaseFragment implements AdapterView.OnItemClickListener, PullableListView.OnLoadMoreListener, PullableListView.OnRefreshListener {
    public final static int FILTER_STORES = 1;
    public final static int FILTER_OPERATORS = 2;
    public final static int FILTER_STATUS = 3;
    private PullableListView mListView;
    private TransDetailAdapter tda;
    /**
     * Query date range as produced by Util.today and SuitKit. The filter only moves begindate, so
     * enddate stays at the day onCreate ran.
     */
    private String begindate;
    private String enddate;
    /**
     * Zero-based page index kept as a string. doquery turns it into a row offset, and each
     * successful response either advances it or resets it to 0.
     */
    private String page;
    private String pagesize;
    private String orderstatus;
    private String transtype;
    private String operatorName;
    private String storeNo;
    private String storeName;
    /**
     * Date option picked at the last filter confirm. onCreateView hands it back to a newly
     * inflated filter view so a recreated view shows the same range.
     */
    private int dateselectid;
    private FilterView fv;
    private Topbar tb;
    private boolean cancelmode;
    private LoadingDialog waitingdialog;
    private Dialog errtip;

    /**
     * The mode travels in the argument bundle, not a constructor, so onCreate can read it again
     * when the system recreates the fragment.
     */
    public static Fragment2 getInstance(boolean cancelmode) {
        Fragment2 f = new Fragment2();
        Bundle bd = new Bundle();
        bd.putBoolean("cancelmode", cancelmode);
        f.setArguments(bd);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            cancelmode = getArguments().getBoolean("cancelmode");
        waitingdialog = new LoadingDialog(getActivity());
        // A single confirm dialog serves every error and empty-result message. In cancel mode,
        // confirming it finishes the activity, so a failed or empty cancel lookup leaves the
        // screen.
        errtip = UiTools.createComfirmDialog(getActivity(), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelmode)
                    getActivity().finish();
            }
        });
        begindate = Util.today();
        enddate = Util.today();
        page = "0";
        pagesize = "10";
        orderstatus = OrderStatus.ALL.getCode();
        transtype = "consume";
        // A merchant manager starts with empty store and operator values until they are chosen in
        // the filters. Any other user is fixed to the store and operator of the login.
        if (AppRunStore.getInstance().getLoginInfo().getUsrType() == UserType.MERCH_MANAGER) {
            operatorName = "";
            storeNo = "";
            storeName = "";
        } else {
            operatorName = AppRunStore.getInstance().getLoginInfo().getOperatorName();
            storeNo = AppRunStore.getInstance().getLoginInfo().getStore().getStoreNo();
            storeName = AppRunStore.getInstance().getLoginInfo().getStore().getStoreName();
        }
        // Cancel mode replaces the ALL status code with "1" after the defaults above, so this
        // value is the one sent.
        if (cancelmode)
            orderstatus = "1";
        // The adapter starts with no data. doquery later fills it through refreshData or addData.
        tda = new TransDetailAdapter(getActivity(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_trans_detail, container, false);
        fv = (FilterView) v.findViewById(R.id.filterview);
        tb = (Topbar) v.findViewById(R.id.topbar);
        if (cancelmode) {
            fv.setVisibility(View.GONE);
            tb.setTitle("撤销");
            tb.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
                @Override
                public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
                    getActivity().finish();
                }
            });
        } else {
            tb.setTitle("明细");
            tb.setBackVisible(false);
        }

        ArrayList<String> status = new ArrayList<String>();
        status.add("消费");
        status.add("撤销");
        // Managers get spinners whose values are fetched from the server when opened. Other users
        // get one-entry lists with no initializer, so queryStore and queryOper are only reached
        // for managers.
        if (AppRunStore.getInstance().getLoginInfo().getUsrType() == UserType.MERCH_MANAGER) {
            fv.getDetailFilter().addFilter("门店", null, new MySpinner.InitValues() {
                @Override
                public void doInit(final MySpinner ms) {
                    queryStore(ms);
                }
            });
            fv.getDetailFilter().addFilter("操作员", null, new MySpinner.InitValues() {
                @Override
                public void doInit(final MySpinner ms) {
                    queryOper(ms);
                }
            });
        } else {       //填写当前门店与当前操作员
            ArrayList<String> stores = new ArrayList<>();
            stores.add(AppRunStore.getInstance().getLoginInfo().getStore().getStoreName());
            fv.getDetailFilter().addFilter("门店", stores, null);
            ArrayList<String> opernames = new ArrayList<>();
            opernames.add(AppRunStore.getInstance().getLoginInfo().getOperatorName());
            fv.getDetailFilter().addFilter("操作员", opernames, null);
        }

        fv.getDetailFilter().addFilter("状态", status, null);
        //状态默认选中消费
        fv.getDetailFilter().getFilterItemFromTag("状态").getSelectorSpinner().setSelection(0);

        fv.setDateSelection(dateselectid);
        // A false flag is the only case handled: it reads the date and status choices, rebuilds
        // the dates and type, and reloads from page 0.
        fv.setOnFilterClick(new OnClickWithBool() {
            @Override
            public void onClick(View v, boolean flag) {
                if (!flag) {
                    dateselectid = fv.getDateSelection();
                    // A date index outside 0 to 3 leaves begindate unchanged. For example, index 1
                    // starts the range at SuitKit.lastWeek() and leaves enddate as it was.
                    switch (fv.getDateSelection()) {
                        case 0:
                            begindate = Util.today();
                            break;
                        case 1:
                            begindate = SuitKit.lastWeek();
                            break;
                        case 2:
                            begindate = SuitKit.lastMonth(1);
                            break;
                        case 3:
                            begindate = SuitKit.lastMonth(2);
                            break;
                    }
                    // Status index 0 maps to "consume" and 1 to "cancel", in the order the status
                    // list was filled. Any other index keeps the previous transtype.
                    switch (fv.getDetailFilter().getFilterItemFromTag("状态").getSelectorSpinner().getSelection()) {
                        case 0:
                            transtype = "consume";
                            break;
                        case 1:
                            transtype = "cancel";
                            break;
                    }
                    page = "0";
                    doquery();
                }
            }
        });
        mListView = (PullableListView) v.findViewById(R.id.plv_consumedetail);
        // This fragment is the listener for refresh, load-more and item taps. All three end in
        // doquery or the detail screen.
        mListView.setMoveToFirstItemAfterRefresh(true);
        mListView.setCanRefresh(true);
        mListView.setOnLoadListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
        mListView.setAdapter(tda);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 0 on every resume means returning from the detail screen, for
        // example after a cancel, shows fresh first-page data.
        page = "0";
        doquery();
    }

    private void doquery() {
        //demo模式不做网络查询，直接返回数据
        if (AppRunStore.getInstance().getRunparams().isDemo()) {
            // The demo branch makes no network call. It waits one second off the main thread, then
            // shows a total of 2 and two fixed orders, whatever the filters and page are.
            BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {
                @Override
                public void onPre() {
                    setWaitingDialogMsg("正在查询...");
                    waitingdialog.show();
                }

                @Override
                public Exception doInbackground() {
                    try {
                        //睡眠1000毫秒
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPost(Exception obj) {
                    waitingdialog.dismiss();
                    fv.setTotle(2);
                    mListView.onRefreshComplete();
                    List<OrderInfo> infos = new ArrayList<OrderInfo>();
                    OrderInfo oi = new OrderInfo();
                    oi.setOrderNo("12345768");
                    oi.setCardNo("6232039021892191");
                    oi.setAmount("0.10");
                    oi.setOrderStatus("1");
                    infos.add(oi);
                    OrderInfo oi1 = new OrderInfo();
                    oi1.setOrderNo("12232138");
                    oi1.setCardNo("6232039021891321");
                    oi1.setAmount("1.10");
                    oi1.setOrderStatus("1");
                    infos.add(oi1);
                    tda.refreshData(infos);
                }
            };
            ba.run(AppService.threadPool);
        } else {
            TransQueryMsg tq = new TransQueryMsg();
            tq.setWebServiceURL(webServiceUrl());
            tq.setVersion("v2");
            tq.setStoreNo(storeNo);
            tq.setOperatorName(operatorName);
            tq.setDate(Util.date());
            tq.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
            tq.setTransType(transtype);
            tq.setBeginDate(begindate);
            tq.setEndDate(enddate);

            // Converts the page index into a row offset. For example, page "2" with pagesize "10"
            // sends "20". Both strings must hold integers or parseInt throws.
            String npage = String.valueOf(Integer.parseInt(page) * Integer.parseInt(pagesize));
            tq.setPage(npage);
            tq.setPageSize(pagesize);
            tq.setOrderStatus(orderstatus);

            MyHttpTransfer trans = new MyHttpTransfer(getActivity(), "", tq, new SimpleHttpTransListener() {
                @Override
                public void onPre() {
                    super.onPre();
                    setWaitingDialogMsg("正在查询...");
                    waitingdialog.show();
                }

                // On a timeout or an unreachable host, the dialog is closed and both the refresh
                // and load-more indicators are stopped. The page index is not changed, so the next
                // load-more retries the same page.
                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    setErrMessage("请求超时");
                    errtip.show();
                    waitingdialog.dismiss();
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete(false);
                }

                @Override
                public void noHost() {
                    super.noHost();
                    setErrMessage("服务无响应");
                    errtip.show();
                    waitingdialog.dismiss();
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete(false);
                }

                @Override
                public void onFinished(JSONObject jobj) {
                    waitingdialog.dismiss();
                    try {
                        TransQueryMsg.TransQueryResponse tqr = new TransQueryMsg.TransQueryResponse(jobj);
                        // An error code of -1 is the success path here. Any other code is turned
                        // into a message through ExceptionCode.
                        if (-1 == tqr.getErrCode()) {
                            mListView.onRefreshComplete();
                            fv.setTotle(tqr.getTotalSize());
                            // When cancel mode finds no results, it shows only the dialog and
                            // leaves the list as it was. Confirming the dialog then finishes the
                            // activity.
                            if (cancelmode && tqr.getTotalSize() == 0) {
                                setErrMessage("当前无可撤销交易！");
                                errtip.show();
                            } else {
                                // A response page of 0 replaces the adapter's rows, and any later
                                // page is appended. This keeps refresh and load-more apart even
                                // though both go through doquery.
                                if (tqr.getPage() == 0) {        //重新刷新数据
                                    mListView.onRefreshComplete();
                                    tda.refreshData(tqr.getOrders());
                                } else {
                                    tda.addData(tqr.getOrders());           //加载更多数据
                                }
                                // Compares the total with the response's page plus page size to
                                // decide whether more rows exist. For example, if the response
                                // gives total 25, page 10 and size 10, then 25 > 20, so the index
                                // advances. At page 20, 25 <= 30, so load-more is marked finished
                                // and the index goes back to 0.
                                if (tqr.getTotalSize() <= tqr.getPageSize() + tqr.getPage()) {
                                    page = "0";
                                    mListView.onLoadMoreComplete(true);
                                } else {          //还有下页
                                    page = String.valueOf(Integer.parseInt(page) + 1);
                                    mListView.onLoadMoreComplete(false);
                                }
                            }
                        } else {
                            mListView.onRefreshComplete();
                            mListView.onLoadMoreComplete(false);
                            setErrMessage(ExceptionCode.getInstance().getErrMsg(tqr.getErrCode()));
                            errtip.show();
                        }
                    } catch (JSONParseException e) {
                        e.printStackTrace();
                        mListView.onRefreshComplete();
                        mListView.onLoadMoreComplete(false);
                        setErrMessage("数据解析错误");
                        errtip.show();
                    }
                }
            });
            // Turns off MyHttpTransfer's default dialog, because onPre above shows the fragment's
            // own waiting dialog. The store and operator queries instead pass a message text and
            // keep the default.
            trans.setShowdefaultdialog(false);
            trans.run(AppService.threadPool);
        }
    }

    /**
     * Both helpers change the text of a dialog built in onCreate. Their null checks only guard
     * calls made before onCreate has run.
     */
    private void setWaitingDialogMsg(String msg) {
        if (waitingdialog != null) {
            TextView tv = (TextView) waitingdialog.findViewById(R.id.tipTextView);
            tv.setText(msg);
        }
    }

    private void setErrMessage(String msg) {
        if (errtip != null) {
            TextView tv = (TextView) errtip.findViewById(R.id.tv_message);
            tv.setText(msg);
        }
    }

    /** The server all three queries go to: the temporary address when one is set, else AppParams.URL. */
    private String webServiceUrl() {
        return SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getTempWebAddress()) ? com.newland.xmpos.sep.cst.AppParams.URL : AppRunStore.getInstance().getRunparams().getTempWebAddress();
    }

    /**
     * Runs when the manager's store spinner asks for values. It registers the selection handler
     * before starting the request, so the automatic click after the values arrive already updates
     * storeNo and storeName.
     */
    private void queryStore(final MySpinner ms) {
        QueryStoreMsg qs = new QueryStoreMsg();
        qs.setWebServiceURL(webServiceUrl());
        qs.setVersion("v2");
        qs.setMrchNo(AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
        qs.setDate(Util.date());
        qs.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
        ms.setonItemClick(new MySpinner.SpinnerItemClick() {
            @Override
            public void onItemClick(int position, Object value) {
                storeNo = ((Payloads) value).getStoreNo();
                storeName = ((Payloads) value).getStoreName();
                // the operators offered are those of the chosen store, fetched on the next tap
                operatorName = "";
                // Emptying the operator spinner makes the next open of that spinner call queryOper
                // again, now with the new storeNo.
                fv.getDetailFilter().getFilterItemFromTag("操作员").getSelectorSpinner().setValues(new ArrayList<String>(), true);
            }
        });
        new MyHttpTransfer(getActivity(), "正在查询...", qs, new SimpleHttpTransListener() {
            @Override
            public void onFinished(JSONObject jobj) {
                try {
                    QueryStoreMsg.QueryStoreResponse r = new QueryStoreMsg.QueryStoreResponse(jobj);
                    // A failed code shows the error dialog. A parse failure is only printed, so
                    // the spinner stays without values.
                    if (-1 != r.getErrCode()) {
                        setErrMessage(ExceptionCode.getInstance().getErrMsg(r.getErrCode()));
                        errtip.show();
                    } else if (r.getPayloads() != null) {
                        // Values are Payloads objects shown through their getStoreName text. The
                        // click handler casts them back to Payloads.
                        ms.setValues(r.getPayloads(), "getStoreName", false);
                        // a lone store is selected at once, and so is the one the query sends
                        ms.performClick(ms.getSelection());
                        ms.popValues();
                    }
                } catch (JSONParseException e) {
                    e.printStackTrace();
                }
            }
        }).run(AppService.threadPool);
    }

    /**
     * Depends on queryStore having set storeNo. Until a store is picked it only shows a toast and
     * sends nothing.
     */
    private void queryOper(final MySpinner ms) {
        if (SuitKit.isEmpty(storeNo)) {
            showToast("请先选择门店");
            return;
        }
        QueryAllOperatorMsg qo = new QueryAllOperatorMsg();
        qo.setWebServiceURL(webServiceUrl());
        qo.setVersion("v2");
        qo.setMrchNo(AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
        qo.setStoreNo(storeNo);
        qo.setDate(Util.date());
        qo.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
        // The value passed here is an Operator from the response list, and only its name goes into
        // the order query.
        ms.setonItemClick(new MySpinner.SpinnerItemClick() {
            @Override
            public void onItemClick(int position, Object value) {
                operatorName = ((Operator) value).getOperName();
            }
        });
        new MyHttpTransfer(getActivity(), "正在查询...", qo, new SimpleHttpTransListener() {
            @Override
            public void onFinished(JSONObject jobj) {
                try {
                    QueryAllOperatorMsg.QueryAllOperatorResponse r = new QueryAllOperatorMsg.QueryAllOperatorResponse(jobj);
                    if (-1 != r.getErrCode()) {
                        setErrMessage(ExceptionCode.getInstance().getErrMsg(r.getErrCode()));
                        errtip.show();
                    } else if (r.getoperatorList() != null) {
                        ms.setValues(r.getoperatorList(), "getOperName", false);
                        // As with stores, clicking the current selection right after filling the
                        // list copies that operator into operatorName before the list is shown.
                        ms.performClick(ms.getSelection());
                        ms.popValues();
                    }
                } catch (JSONParseException e) {
                    e.printStackTrace();
                }
            }
        }).run(AppService.threadPool);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen gets the tapped order's number and a cancel flag that matches this
        // fragment's mode.
        Intent it = new Intent(getActivity(), DetailActivity.class);
        it.putExtra("orderNo", tda.getItem(position - 1).getOrderNo());//列表第一项为标题 要-1
        if (!cancelmode)
            it.putExtra("cancel", false);
        else
            it.putExtra("cancel", true);
        startActivity(it);
    }

    /**
     * Pull-to-refresh starts again from the first page, so the response's page 0 replaces the
     * adapter's rows.
     */
    @Override
    public void onRefresh() {
        page = "0";
        doquery();
    }

    /**
     * Keeps the page index that the previous response advanced. If that response had reset the
     * index to 0, this request reloads the first page and replaces the rows.
     */
    @Override
    public void onLoadMore() {
        doquery();
    }
}
