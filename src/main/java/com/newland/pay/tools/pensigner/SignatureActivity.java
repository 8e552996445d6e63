/*
 * Base screen for capturing a handwritten signature in landscape and returning it to the caller as
 * encoded text. Subclasses supply init(), where they may set the unsigntip and waiting dialogs,
 * change outputmode or add a header view. Confirm takes the signature bitmaps from the pad,
 * encodes them in a SignatureAsync task as PNG or as marked JBIG, and checks the length of the
 * result. When the result passes, the activity finishes with result code 100 and the text under
 * "signaturedata". A missing "markcode" extra in JBIG mode finishes at once with result code 101.
 */
package com.newland.pay.tools.pensigner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.keypad.Resources;
import com.newland.lqq.sep.kit.DebugUtil;

public abstract class SignatureActivity extends Activity {

    public enum OutputMode {
        PNG, JBIG
    }

    protected String markcode;

    protected Dialog unsigntip;

    protected Dialog waiting;

    protected OutputMode outputmode;

    private FrameLayout headview;

    private Button erase;

    private Button confirm;

    private SignatureView signview;

    protected static int MAX_SIZE = 1500;

    protected static int MIN_SIZE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);

        setContentView(Resources.Layout.activity_signature);
        // JBIG is the default; init() runs after this assignment, so a subclass can switch to PNG,
        // which skips the markcode check below.
        outputmode = OutputMode.JBIG;
        headview = (FrameLayout) this.findViewById(Resources.Id.headview);
        this.init();
        if (outputmode == OutputMode.JBIG) {
            markcode = this.getIntent().getStringExtra("markcode");
            // finish() does not return, so the button wiring below still runs before the activity
            // closes.
            if (markcode == null || "".equals(markcode)) {
                // 未提供标记码时不能输出JBIG格式的签名图片
                setResult(101);
                this.finish();
            }
        }

        erase = (Button) this.findViewById(Resources.Id.btn_reset);
        confirm = (Button) this.findViewById(Resources.Id.btn_confirm);
        erase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                signview.clear();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (signview != null) {
                    onConfirm(signview);
                } else {
                    DebugUtil.log_i("signview is null!");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pad view is looked up again on every resume, and the erase and confirm handlers read
        // this field rather than a reference captured in onCreate.
        signview = (SignatureView) this.findViewById(Resources.Id.write_pad);
        signview.setBackgroundres(Resources.Drawable.signature);
        signview.setScaleFloat(0f);
    }

    private void onConfirm(SignatureView sv) {
        // waiting is optional; when init() sets it, it stays visible until showResult dismisses
        // it.
        if (waiting != null) {
            waiting.show();
        }
        transSignature(sv);
    }

    private void transSignature(SignatureView sv) {

        // The raw SignatureAsync type makes doback and onFinished work with Object, so the result
        // is cast back to String in onFinished.
        final SignatureAsync<String, SignatureView> sa = new SignatureAsync(this,
                "", sv) {

            private Bitmap bmp;

            private Bitmap markedBitmap;

            @Override
            public Object doback(SignatureView view) {
                return encodeSignature(view);
            }

            @Override
            public void onFinished(Object result) {
                showResult((String) result);
            }

            public void showResult(String obj) {
                if (waiting != null) {
                    waiting.dismiss();
                }
                // Branch order: null means no usable signature, the size ceiling applies only to
                // JBIG, and the floor applies to both modes. With MAX_SIZE 1500 and MIN_SIZE 300,
                // a 1600-character JBIG string is rejected as too large, a 250-character one as
                // too simple, and an 800-character one is returned.
                if (obj == null) {
                    if (unsigntip != null) {
                        unsigntip.show();
                    }
                } else {
                    if (outputmode == OutputMode.JBIG && obj.length() > MAX_SIZE) {
                        Toast.makeText(SignatureActivity.this, "签名图片太大无法上送，请重新签名！",
                                Toast.LENGTH_LONG).show();
                    } else if (obj.length() < MIN_SIZE) {
                        Toast.makeText(SignatureActivity.this, "签名过于简单，请重新签名！", Toast.LENGTH_LONG)
                                .show();

                    } else {
                        Intent it = new Intent();
                        it.putExtra("signaturedata", obj);
                        setResult(100, it);
                        SignatureActivity.this.finish();
                    }

                }
            }

            public String encodeSignature(SignatureView sv) {
                // Blankness is judged on the unmarked bitmap while JBIG encodes the marked copy,
                // so the mark text alone never counts as a signature; a bitmap that was never
                // captured also gives null.
                if (bmp != null && (!sv.isBlank(bmp))) {
                    if (outputmode == OutputMode.PNG) {
                        return SignatureUtils.getPngData(bmp);
                    } else if (outputmode == OutputMode.JBIG) {
                        return SignatureUtils.getJbigData(SignatureActivity.this, markedBitmap);
                    }

                }
                return null;
            }

            @Override
            public void doPreInUiThread(SignatureView sv) {
                // encodeSignature reads both fields, so it returns null unless this hook has run
                // first.
                bmp = sv.getUnmarkSignatureBitmap();
                markedBitmap = sv.getMarkSignatureBitmap(markcode);
            }
        };
        // Turns off the task's own progress dialog; the waiting dialog is used instead.
        sa.setShowdefaultdialog(false);
        sa.run();
    }

    public abstract void init();

    protected void addHeadView(View v) {
        // addHeadView makes the header visible and appends v; hideHeadView only hides it and
        // leaves added views in place.
        headview.setVisibility(View.VISIBLE);
        headview.addView(v);
    }

    protected void hideHeadView() {
        headview.setVisibility(View.GONE);
    }
}
