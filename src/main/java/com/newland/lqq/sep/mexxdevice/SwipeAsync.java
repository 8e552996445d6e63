/*
 * Runs one card read as a BaseAsynctask. onPre shows a non-cancelable progress dialog with a black
 * background, doInbackground calls startReadCard on the given listener, and onPost dismisses the
 * dialog and hands the result to the SwipeDone callback if one is set.
 */
package com.newland.lqq.sep.mexxdevice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.base.ProgressDialog;

public class SwipeAsync extends BaseAsynctask<ReaderResult, String> {
    private ProgressDialog pd;
    private SimpleTransferListener simpletsl;
    private SwipeDone sd;
    /**
     * Read by init only in the constructor, so turning it off later leaves the dialog created but
     * neither shown nor dismissed.
     */
    private boolean showdefaultdialog;
    public static SwipeAsync newInstance(SimpleTransferListener simpletsl){
        return new SwipeAsync(simpletsl);
    }
    private SwipeAsync(SimpleTransferListener simpletsl){
        this.simpletsl = simpletsl;
        showdefaultdialog = true;
        init();
    }
    private void init() {
        if (showdefaultdialog) {
            pd = new ProgressDialog(simpletsl.getContext());
            pd.setCancelable(false);
            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            pd.setBackGround(cd);
        }
    }
    @Override
    public void onPre() {
        super.onPre();
        if (showdefaultdialog&&pd!=null) {
            pd.show();
        }
    }
    @Override
    public ReaderResult doInbackground() {
       ReaderResult readedresult = simpletsl.startReadCard();
       // May be null when the listener has no device controller.
       return readedresult;
    }
    @Override
    public void onPost(ReaderResult result) {
        super.onPost(result);
        if (showdefaultdialog&&pd!=null) {
            pd.dismiss();
        }
        if (sd != null) {
            sd.swipeFinished(result);
        }
    }
    /**
     * 设置提示框的背景图片
     * @param res 资源id
     */
    public void setDialogBackGroundResource(int res){
        // pd always exists here because the constructor runs init with the flag true.
        pd.setBackGround(res);
    }
    /**
     * 刷卡结束的回调
     */
    public void setSwipeFinishedListener(SwipeDone sd){
        this.sd = sd;
    }
    /**
     * 刷卡的过程中是否显示默认的提示框
     */
    public void showDefaultDialog(boolean show){
        this.showdefaultdialog = show;
    }
    public interface SwipeDone{
        void swipeFinished(ReaderResult result);
    }
}
