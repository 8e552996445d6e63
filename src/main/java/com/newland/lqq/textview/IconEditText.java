/*
 * Builds a compound text-input widget: a horizontal layout inflated from a layout resource,
 * holding a left image, an editable text field and a right image, configured from XML attributes
 * in the constructor. The constructor must run loadLayout before init, because init writes into
 * the views that loadLayout looks up. Two optional listeners are held: one for taps on the right
 * image and one for clicks on the whole layout. While a layout listener is set,
 * onInterceptTouchEvent claims touches for the layout itself, so they reach its click handler
 * instead of the inner views.
 */
package com.newland.lqq.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.kit.Dimension;

public class IconEditText extends LinearLayout {
    private Context context;
    private View view;
    private ImageView iconLeft;
    private ImageView iconRight;
    private EditText editText;
    private OnRightIconClickListener rightOnClickListener;
    private OnLayoutClickListener layoutClickListener;

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation comes first because init dereferences editText, iconLeft and iconRight, which
        // are only assigned inside loadLayout.
        loadLayout(this);
        init(attrs);
        // This handler only logs and forwards when a layout listener is present, which is also the
        // case in which onInterceptTouchEvent routes touches to this layout.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("IconEditText", "IconEditText clicked");
                if (layoutClickListener != null)
                    layoutClickListener.onClick(IconEditText.this);
            }
        });
    }

    public void setOnRightIconClickListener(OnRightIconClickListener clickListener) {
        this.rightOnClickListener = clickListener;
    }

    public void setOnLayoutClickListener(OnLayoutClickListener clickListener) {
        this.layoutClickListener = clickListener;
    }

    /**
     * With false the field can be neither clicked nor focused, so it cannot be edited by touch,
     * though setText still changes its content.
     */
    public void enableIconEdit(boolean b) {
        editText.setClickable(b);
        editText.setFocusable(b);
    }

    public void setText(String string) {
        editText.setText(string);
    }

    public void setRightIcon(int resId) {
        iconRight.setImageResource(resId);
    }

    /**
     * Reads the custom attribute array by numeric index; when the view is created without
     * attributes nothing here runs and the inflated layout's own settings stay.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.IconEditText);
            editText.setHint(typedArray.getString(1));
            editText.setText(typedArray.getString(2));
            editText.setGravity(typedArray.getInt(3, Gravity.CENTER_VERTICAL));
            // The length filter replaces any filters already on the field; the limit is 30
            // characters when the attribute at index 7 is absent.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(7, 30))});
            editText.setInputType(typedArray.getInt(5, InputType.TYPE_CLASS_TEXT));
            // Padding is in dp and converted below. Traced cases: left icon shown, right hidden
            // gives (50,8,0,8); left hidden, right hidden gives (5,8,50,8); both shown gives
            // (50,8,50,8).
            int padleft = 5, padtop = 8, padright = 0, padbottom = 8;
            if (typedArray.getBoolean(8, true)) {
                iconLeft.setImageDrawable(typedArray.getDrawable(6));
                padleft = 50;
            } else {
                iconLeft.setVisibility(GONE);
                padright = 50;
            }
            // The right image is made visible only when this flag is true (the default); otherwise
            // its visibility stays as the inflated layout set it.
            if (typedArray.getBoolean(10, true)) {
                iconRight.setVisibility(View.VISIBLE);
                iconRight.setImageDrawable(typedArray.getDrawable(9));
                padright = 50;
            }
            editText.setPadding(Dimension.dip2px(padleft, context), Dimension.dip2px(padtop, context), Dimension.dip2px(padright, context), Dimension.dip2px(padbottom, context));
            enableIconEdit(typedArray.getBoolean(11, true));
            // Recycled last, after every read, since a TypedArray must not be read once it is
            // recycled.
            typedArray.recycle();
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setTextSize(float size) {
        editText.setTextSize(size);
    }

    /**
     * Returning true while a layout listener is set keeps the gesture in this layout; with no
     * listener, the text field and icons receive touches as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (layoutClickListener != null) {
            return true;
        }
        return false;
    }

    /**
     * Inflating with this view as root attaches the children directly to it, so the returned view
     * is the container itself; the three children are cached, and the right image forwards taps to
     * whatever listener is held at tap time.
     */
    protected View loadLayout(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(AppResources.Layout.l_iconedittext, container);
        iconLeft = (ImageView) view.findViewById(AppResources.Id.leftImage);
        iconRight = (ImageView) view.findViewById(AppResources.Id.rightImage);
        editText = (EditText) view.findViewById(AppResources.Id.et_main);
        iconRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightOnClickListener != null) {
                    rightOnClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    public interface OnRightIconClickListener {
        public void onClick(View view);
    }

    public interface OnLayoutClickListener {
        public void onClick(View view);
    }
}
