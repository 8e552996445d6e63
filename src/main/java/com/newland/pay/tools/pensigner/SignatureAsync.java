/*
 * Adapts BaseAsynctask to signature work by holding one SignatureView and passing it to three
 * hooks: doPreInUiThread from onPre, doback from doInbackground and onFinished from onPost. These
 * hooks are wrapped in an optional progress dialog with a black background.
 */
package com.newland.pay.tools.pensigner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.base.ProgressDialog;

/**
 * 签名异步任务
 */

public abstract class SignatureAsync<T, V extends SignatureView> extends BaseAsynctask<T, String> {

    private V v;

    private boolean showdefaultdialog;

    private ProgressDialog pd;

    public SignatureAsync(Context context, String msg, V v) {
        this.v = v;
        // showdefaultdialog is still true while init runs, so the progress dialog is always built;
        // setShowdefaultdialog(false) called afterwards only stops it from being shown and
        // dismissed.
        showdefaultdialog = true;
        init(context, msg);
    }

    private void init(Context context, String msg) {
        if (showdefaultdialog) {
            pd = new ProgressDialog(context);
            pd.setCancelable(false);
            ColorDrawable cd = new ColorDrawable(0xff000000);
            pd.setBackGround(cd);
            pd.setMessage(msg);
        }
    }

    @Override
    public void onPre() {
        if (showdefaultdialog && pd != null) {
            pd.show();
        }
        doPreInUiThread(v);
    }

    @Override
    public T doInbackground() {
        return doback(v);
    }

    @Override
    public void onPost(T obj) {
        if (showdefaultdialog&&pd != null) {
            pd.dismiss();
        }
        onFinished(obj);
    }

    public abstract T doback(SignatureView v);

    public abstract void onFinished(T obj);

    public abstract void doPreInUiThread(SignatureView sv);

    public void setShowdefaultdialog(boolean showdefaultdialog) {
        this.showdefaultdialog = showdefaultdialog;
    }

}
