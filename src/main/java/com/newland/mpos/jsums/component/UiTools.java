/*
 * Static helpers for screens: reading trimmed text from EditText fields, with an optional
 * exception when the field is blank, posting plain or icon-and-title toasts onto the main looper
 * of a given Context, and building fixed-width modal dialogs. Each dialog button dismisses its
 * dialog before handing control to a caller callback. The dialog builders only construct and wire
 * the Dialog, and the caller decides when to call show(). All dialogs share the same sizing rule
 * and ignore back presses and outside taps, so a button is the only way to close them.
 */
package com.newland.mpos.jsums.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.newpay.R;

/**
 * UI相关工具类
 */
public class UiTools {

    /**
     * 判断EditText是否已录入非空内容
     *
     * @param editText 文本输入框
     * @return boolean 是否被编辑过
     */
    public static boolean isEdited(EditText editText) {
        // Whitespace-only input counts as not edited because the text is trimmed before the
        // comparison; a null EditText also yields false.
        boolean inputStatus = false;
        if (editText != null && !"".equals(editText.getText().toString().trim())) {
            inputStatus = true;
        }
        return inputStatus;
    }

    /**
     * 获取EditText对象的内容，未录入时返回空字符串
     *
     * @param editText
     * @return
     */
    public static String getEditTextString(EditText editText) {
        // Returns "" for a null field or blank input and the trimmed text otherwise, so callers
        // never get null back.
        String s = "";
        if (isEdited(editText)) {
            s = editText.getText().toString().trim();
        }
        return s;
    }

    /**
     * 获取EditText对象的内容
     *
     * @param editText
     * @param defstr 未录入数据时抛出的异常信息
     * @return
     * @throws Exception 当EditText没有录入数据时
     */
    public static String getEditTextString(EditText editText, String defstr) throws Exception {
        // Blank and whitespace-only input both arrive here as "", so either one raises an
        // Exception whose message is defstr.
        String s = getEditTextString(editText);
        if ("".equals(s)) {
            throw new Exception(defstr);
        }
        return s;
    }

    /**
     * 弹出Toast提示信息
     *
     * @param context
     * @param info    提示信息
     */
    public static void showToast(final Context context, final String info) {
        // Posting to the Context's main looper lets this be called from worker threads; the toast
        // appears later, not before this method returns.
        new Handler(context.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * @param context
     * @param infoId
     */
    public static void showToast(Context context, int infoId) {
        // The string resource is resolved on the calling thread, then shown through the posted
        // String variant.
        showToast(context, context.getResources().getString(infoId));
    }

    /**
     * 显示自定义图标的Toast
     *
     * @param context
     * @param info
     * @param icon
     */
    public static void showToast(final Context context, final String title, final Drawable icon,
                                 final String info) {
        // Built inside the posted Runnable so that view inflation and Toast creation happen on the
        // main looper whatever thread the caller is on.
        new Handler(context.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                View layout = LayoutInflater.from(context).inflate(R.layout.l_toast_layout, null);
                ImageView image = (ImageView) layout.findViewById(R.id.toast_icon);
                // A null icon or a null title hides its view instead of leaving an empty slot; the
                // message view is always shown.
                if (icon == null) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setImageDrawable(icon);
                }
                TextView tvTitle = (TextView) layout.findViewById(R.id.toast_title);
                if (title == null) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(title);
                }
                TextView tvMessage = (TextView) layout.findViewById(R.id.toast_message);
                tvMessage.setText(info);
                Toast toast = new Toast(context);
                // Anchored bottom-center and raised 30 pixels from the bottom edge.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        });

    }

    /**
     * 弹出提示对话框,点击按钮后关闭
     *
     * @param context
     * @param msg
     * @return
     */
    public static Dialog createComfirmDialog(final Context context, String msg) {
        // Both confirm-dialog variants use the same layout, style and sizing; only the button
        // handler differs.
        View customView = LayoutInflater.from(context).inflate(R.layout.l_comfirm_dialog_layout,
                null);
        final Dialog ad = new Dialog(context, R.style.common_dialog);
        ad.setContentView(customView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutParams lp = ad.getWindow().getAttributes();
        // Width is 80% of the shorter screen side, so the dialog keeps the same size in portrait
        // and landscape; for a 1080x1920 display, (int)(1080 * 0.8f) = 864 pixels.
        lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8f);
        ad.getWindow().setAttributes(lp);
        ad.setCancelable(false);// no cancelable
        ad.setCanceledOnTouchOutside(false);// touching outside does not dismiss
        TextView tvMessage = (TextView) customView.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        TextView ok = (TextView) customView.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissing is the only action, so this variant just shows a message.
                ad.dismiss();
            }
        });
        // The dialog is returned unshown; the caller must call show().
        return ad;
    }


    /**
     * 弹出提示对话框，对话框关闭后执行某些操作
     *
     * @param context
     * @param msg
     * @param onClick 对话框按钮响应方法
     * @return
     */
    public static Dialog createComfirmDialog(final Context context, String msg,
                                             final OnClickListener onClick) {
        View customView = LayoutInflater.from(context).inflate(R.layout.l_comfirm_dialog_layout,
                null);
        final Dialog ad = new Dialog(context, R.style.common_dialog);
        ad.setContentView(customView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutParams lp = ad.getWindow().getAttributes();
        lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8f);
        ad.getWindow().setAttributes(lp);
        ad.setCancelable(false);// no cancelable
        ad.setCanceledOnTouchOutside(false);// touching outside does not dismiss
        TextView tvMessage = (TextView) customView.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        // onClick must be non-null, because the handler calls it unconditionally after dismissing;
        // a null listener would throw a NullPointerException at click time.
        TextView ok = (TextView) customView.findViewById(R.id.tv_ok);
        // This runs once for each completed click on the button.
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the callback receives the
                // clicked button as v.
                ad.dismiss();
                onClick.onClick(v);
            }
        });
        return ad;
    }

    /**
     * 创建带确定和取消按钮的通用对话框，所有操作均在回调中进行扩展，对话框本身只负责关闭
     *
     * @param context
     * @param msg
     * @param listener
     * @return
     */
    public static Dialog createCommonDialog(final Context context, String msg,
                                            final CommonDialogClickListener listener) {
        View customView = LayoutInflater.from(context).inflate(R.layout.l_common2_dialog_layout,
                null);
        final Dialog ad = new Dialog(context, R.style.common_dialog);
        ad.setContentView(customView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutParams lp = ad.getWindow().getAttributes();
        lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8f);
        ad.getWindow().setAttributes(lp);
        ad.setCancelable(false);// no cancelable
        ad.setCanceledOnTouchOutside(false);// touching outside does not dismiss
        TextView tvMessage = (TextView) customView.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        final TextView ok = (TextView) customView.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) customView.findViewById(R.id.tv_cancel);
        // Each button dismisses first and then calls its listener method; listener may be null, in
        // which case the buttons only close the dialog.
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return ad;
    }


    /**
     * 创建提示插入卡片的对话框（带动画），所有操作均在回调中进行扩展，对话框本身只负责关闭
     *
     * @param context
     * @param msg
     * @param listener
     * @return
     */
    public static Dialog createInsertDialog(final Context context, String msg,
                                            final CommonDialogClickListener listener) {
        // Reuses the two-button layout of createCommonDialog and adds the card-insert image and a
        // smaller message text.
        View customView = LayoutInflater.from(context).inflate(R.layout.l_common2_dialog_layout,
                null);
        ImageView iv = (ImageView) customView.findViewById(R.id.img_insert);
        iv.setVisibility(View.VISIBLE);
        // The cast requires the img_insert drawable in this layout to be an AnimationDrawable; any
        // other drawable type throws ClassCastException here. The animation starts before the
        // dialog exists, so it is already running when the caller shows it.
        final AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
        anim.start();
        final Dialog ad = new Dialog(context, R.style.common_dialog);
        ad.setContentView(customView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutParams lp = ad.getWindow().getAttributes();
        lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8f);
        ad.getWindow().setAttributes(lp);
        ad.setCancelable(false);// no cancelable
        ad.setCanceledOnTouchOutside(false);// touching outside does not dismiss
        TextView tvMessage = (TextView) customView.findViewById(R.id.tv_message);

        tvMessage.setText(msg);
        // setTextSize(float) reads 15 as scaled pixels.
        tvMessage.setTextSize(15f);
        final TextView ok = (TextView) customView.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) customView.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return ad;
    }

    /**
     * 判断当前代码是否在UI线程内工作
     *
     * @return
     */
    public static boolean workingInUiThread() {
        // Returns true only when the current thread's id equals 1; no Looper is consulted.
        return Thread.currentThread().getId() == 1;
    }

}
