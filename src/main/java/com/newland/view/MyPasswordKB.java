/*
 * Provides a numeric password keypad whose ten digit buttons can be shuffled on each layout pass,
 * collecting pressed digits into orginalPsd up to finalsize characters. Each digit press appends
 * through DigitClick, then showText redraws the optional showview, masking or trimming as
 * configured. Backspace and confirm go through the same enable flag, and confirm either runs
 * confirmclick or hands the password to the ClickNext listener depending on selfbuild. The
 * constructors must run initparams before init, because setKB in init reads random.
 */
package com.newland.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.keypad.Resources;
import com.newland.view.MyImageButton.OnClick;
import com.newland.view.iface.ClickNext;
import com.newland.view.iface.NewShow;

import java.security.SecureRandom;

/**
 * 自定义密码随机数字键盘
 * 
 */
public class MyPasswordKB extends LinearLayout {

	/**
	 * Cleared when a digit is pressed while the input is already full, and set again by backspace;
	 * while false, digit presses do nothing, not even vibrate.
	 */
	private boolean inputable = true;
	/**
	 * Gates appending, backspace and confirm; when false, confirm shows the tip toast instead.
	 */
	private boolean enable = true;
	private Context context;

	// 是否显示输入进度
	private boolean show;
	private boolean showrealpsd;
	/**
	 * Most characters showText puts in showview; longer text is cut to its last showsize
	 * characters.
	 */
	private int showsize;
	/**
	 * Maximum number of digits accepted into orginalPsd.
	 */
	private int finalsize;
	private TextView showview;
	
	private String markstr = "*";

	private String orginalPsd;
	private String encps;

	private ClickNext confirm;
	private OnClick passworddone;
	private NewShow ns;
	private Toast tip;
	
	/**
	 * Defaults to true in both initparams methods, so the ClickNext listener is only called after
	 * setSelfbuild(false).
	 */
	private boolean selfbuild;

	private boolean random;
	private MyImageButton mib0;
	private MyImageButton mib1;
	private MyImageButton mib2;
	private MyImageButton mib3;
	private MyImageButton mib4;
	private MyImageButton mib5;
	private MyImageButton mib6;
	private MyImageButton mib7;
	private MyImageButton mib8;
	private MyImageButton mib9;
	private MyImageButton mibback;
	private MyImageButton mibconfirm;

	public MyPasswordKB(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initparams(attrs);
		init();
	}

	public MyPasswordKB(Context context) {
		super(context);
		this.context = context;
		initparams();
		init();
	}

	private void initparams() {
		random = true;

		show = true;
		showsize = 12;
		finalsize = 6;

		orginalPsd = "";
		
		selfbuild = true;
	}

	private void initparams(AttributeSet attrs) {
		TypedArray ta = this.getContext().obtainStyledAttributes(attrs,
				Resources.Styleable.KBBase);
		// Index 1 of the same styleable supplies finalsize below, defaulting to 6.
		random = ta.getBoolean(0, true);// 0 表示在styleable中的position, "未设置时取得的默认值"

		finalsize = ta.getInteger(1, 6);
		ta.recycle();

		show = true;
		showsize = 12;

		orginalPsd = "";
		
		selfbuild = true;
	}

	private void init() {
		tip = Toast.makeText(context, "当前状态不可操作！", Toast.LENGTH_SHORT);
		// Inflation must come before the findViewById lookups, and those before setKB, which sets
		// values and images on the buttons.
		LayoutInflater.from(context).inflate(
				Resources.Layout.passwordinkb,this);
		mib0 = (MyImageButton) findViewById(Resources.Id.mib0);
		mib1 = (MyImageButton) findViewById(Resources.Id.mib1);
		mib2 = (MyImageButton) findViewById(Resources.Id.mib2);
		mib3 = (MyImageButton) findViewById(Resources.Id.mib3);
		mib4 = (MyImageButton) findViewById(Resources.Id.mib4);
		mib5 = (MyImageButton) findViewById(Resources.Id.mib5);
		mib6 = (MyImageButton) findViewById(Resources.Id.mib6);
		mib7 = (MyImageButton) findViewById(Resources.Id.mib7);
		mib8 = (MyImageButton) findViewById(Resources.Id.mib8);
		mib9 = (MyImageButton) findViewById(Resources.Id.mib9);
		mibback = (MyImageButton) findViewById(Resources.Id.mibback);
		mibconfirm = (MyImageButton) findViewById(Resources.Id.mibconfirm);

		setKB(random);
		mibback.setImage(Resources.Drawable.backspeace);
		mibconfirm.setImage(Resources.Drawable.confirmstr);
		mibback.setBG(Resources.Drawable.btnkb);
		mibconfirm.setBG(Resources.Drawable.btngreenkb);

		DigitClick nc = new DigitClick();
		mib0.setOnClick(nc);
		mib1.setOnClick(nc);
		mib2.setOnClick(nc);
		mib3.setOnClick(nc);
		mib4.setOnClick(nc);
		mib5.setOnClick(nc);
		mib6.setOnClick(nc);
		mib7.setOnClick(nc);
		mib8.setOnClick(nc);
		mib9.setOnClick(nc);

		mibback.setOnClick(new OnClick() {
			@Override
			public void onclick(String value) {
				if (enable) {
					if (orginalPsd.length() >= 1) {
						orginalPsd = orginalPsd.substring(0,
								orginalPsd.length() - 1);
						// Removing a digit makes room again, so digit presses that were blocked
						// after the input filled are accepted once more.
						inputable = true;
						showText();
					}
				}
			}
		});
		mibconfirm.setOnClick(new OnClick() {
			@Override
			public void onclick(String value) {
				if (enable) {
					if(selfbuild){
						confirmclick();
					}else{
						if (confirm != null) {
							confirm.onclick(orginalPsd);
						}
					}
				} else {
					tip.show();
				}
			}

		});
	}

	/**
	 * One shared listener for all ten digit buttons; the value passed in is whatever setKB
	 * assigned to the pressed button.
	 */
	private class DigitClick implements OnClick {
		@Override
		public void onclick(String value) {
			if (inputable) {
				try {
					((Vibrator) context.getSystemService("vibrator"))
							.vibrate(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The full listener fires on the press after the last digit, not on it: with
				// finalsize 6, the sixth press makes the length 6, and the seventh sets inputable
				// false and passes the six digits to passworddone.
				if (orginalPsd.length() < finalsize) {
					if (enable) {
						orginalPsd = orginalPsd + value;
						showText();
					}
				} else {
					inputable = false;
					if (passworddone != null) {
						passworddone.onclick(orginalPsd);
					}
				}
			}
		}
	}

	private void showText() {
		// The mask length follows the string after ns.formatStr, so added formatting characters
		// are masked too.
		String tempstr = new String(orginalPsd);
		if (ns != null) {
			tempstr = ns.formatStr(tempstr);
		}
		if (tempstr.length() <= showsize) {
			if (showview != null && show) {
				if (!showrealpsd) {
					String nstr = "";
					for (int i = 0; i < tempstr.length(); i++) {
						nstr = nstr + markstr;
					}
					showview.setText(nstr);
				} else {
					showview.setText(tempstr);
				}
			}
		} else {
			if (showview != null && show) {
				// Keeps only the tail, e.g. a 15-character string with showsize 12 shows
				// characters 3 to 14, as 12 marks when masked.
				String finalstr = tempstr
						.substring(tempstr.length() - showsize);
				if (!showrealpsd) {
					String nstr = "";
					for (int i = 0; i < finalstr.length(); i++) {
						nstr = nstr + markstr;
					}
					showview.setText(nstr);
				} else {
					showview.setText(finalstr);
				}
			}
		}
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
		if (!show) {
			// Hiding clears the text at once, and showing redraws from the current password.
			showview.setText(null);
		} else {
			// 显示刷新
			showText();
		}
	}

	public int getShowsize() {
		return showsize;
	}

	public void setShowsize(int showsize) {
		// Like setShowrealpsd and setMarkstr, this only takes effect on the next showText call.
		this.showsize = showsize;
	}

	public TextView getShowview() {
		return showview;
	}

	public void setShowview(TextView showview) {
		this.showview = showview;
	}

	public void setNewString(NewShow ns) {
		this.ns = ns;
	}

	public void setOnConfirmClick(ClickNext click) {
		this.confirm = click;
	}

	public void setOnPasswordFullListener(OnClick full) {
		this.passworddone = full;
	}

	public String getPasswrod() {
		return orginalPsd;
	}

	/**
	 * A null argument keeps the current password but still redraws; inputable is not changed here.
	 */
	public void setPassword(String ps) {
		if (ps != null) {
			this.orginalPsd = ps;
		}
		showText();
	}

	/**
	 * Maps a digit to its drawable; anything outside 0 to 9 gives 0.
	 */
	private int setImage(int digit) {
		int resource = 0;
		switch (digit) {
		case 0:
			resource = Resources.Drawable.mib0;
			break;
		case 1:
			resource = Resources.Drawable.mib1;
			break;
		case 2:
			resource = Resources.Drawable.mib2;
			break;
		case 3:
			resource = Resources.Drawable.mib3;
			break;
		case 4:
			resource = Resources.Drawable.mib4;
			break;
		case 5:
			resource = Resources.Drawable.mib5;
			break;
		case 6:
			resource = Resources.Drawable.mib6;
			break;
		case 7:
			resource = Resources.Drawable.mib7;
			break;
		case 8:
			resource = Resources.Drawable.mib8;
			break;
		case 9:
			resource = Resources.Drawable.mib9;
			break;
		default:
			break;
		}
		return resource;
	}

	public boolean isRandom() {
		return random;
	}

	public void setRandom(boolean random) {
		this.random = random;
		// Reshuffles or restores the layout immediately, not only on the next inflation.
		setKB(random);
	}

	private void setKB(boolean random) {
		if (random) {
			// Starts from 0..9 in order, then for each i from 9 down to 1 swaps position i with a
			// random index in 0..i-1, so button mibN shows and types randomNum[N].
			int[] randomNum = new int[10];
			for (int i = 0; i < 10; i++) {
				randomNum[i] = i;
			}
			for (int i = 9; i > 0; i--) {
				int ex = new SecureRandom().nextInt(i);
				int temp = randomNum[i];
				randomNum[i] = randomNum[ex];
				randomNum[ex] = temp;
			}
			mib0.setImage(setImage(randomNum[0]));
			mib0.setValue(randomNum[0] + "");
			mib1.setImage(setImage(randomNum[1]));
			mib1.setValue(randomNum[1] + "");
			mib2.setImage(setImage(randomNum[2]));
			mib2.setValue(randomNum[2] + "");
			mib3.setImage(setImage(randomNum[3]));
			mib3.setValue(randomNum[3] + "");
			mib4.setImage(setImage(randomNum[4]));
			mib4.setValue(randomNum[4] + "");
			mib5.setImage(setImage(randomNum[5]));
			mib5.setValue(randomNum[5] + "");
			mib6.setImage(setImage(randomNum[6]));
			mib6.setValue(randomNum[6] + "");
			mib7.setImage(setImage(randomNum[7]));
			mib7.setValue(randomNum[7] + "");
			mib8.setImage(setImage(randomNum[8]));
			mib8.setValue(randomNum[8] + "");
			mib9.setImage(setImage(randomNum[9]));
			mib9.setValue(randomNum[9] + "");
		} else {
			// Without shuffling, each button's value and image match its own digit.
			mib0.setValue("0");
			mib1.setValue("1");
			mib2.setValue("2");
			mib3.setValue("3");
			mib4.setValue("4");
			mib5.setValue("5");
			mib6.setValue("6");
			mib7.setValue("7");
			mib8.setValue("8");
			mib9.setValue("9");

			mib0.setImage(Resources.Drawable.mib0);
			mib1.setImage(Resources.Drawable.mib1);
			mib2.setImage(Resources.Drawable.mib2);
			mib3.setImage(Resources.Drawable.mib3);
			mib4.setImage(Resources.Drawable.mib4);
			mib5.setImage(Resources.Drawable.mib5);
			mib6.setImage(Resources.Drawable.mib6);
			mib7.setImage(Resources.Drawable.mib7);
			mib8.setImage(Resources.Drawable.mib8);
			mib9.setImage(Resources.Drawable.mib9);
		}
	}

	public boolean isShowrealpsd() {
		return showrealpsd;
	}

	public void setShowrealpsd(boolean showrealpsd) {
		this.showrealpsd = showrealpsd;
	}

	public String getMarkstr() {
		return markstr;
	}

	public void setMarkstr(String markstr) {
		this.markstr = markstr;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isInputable() {
		return inputable;
	}

	public void setInputable(boolean inputable) {
		this.inputable = inputable;
	}

	public int getFinalsize() {
		return finalsize;
	}

	public void setFinalsize(int finalsize) {
		// Lowering this does not trim digits already entered; the full branch fires on the next
		// digit press.
		this.finalsize = finalsize;
	}

	public String getEncps() {
		return encps;
	}

	private void confirmclick() {

	}

	public void setSelfbuild(boolean selfbuild) {
		this.selfbuild = selfbuild;
	}
}
