/*
 * Lets the user change the login password. A click on the commit button validates the three fields
 * and then either fakes success in demo mode or sends a modify-password request to the server.
 * Validation failures reach the user as exception messages in a toast, while server failures and
 * timeouts reuse one confirm dialog created in init. The canQuit flag, read from the intent with a
 * default of true, decides whether the back key may leave the screen; when it is false the topbar
 * back item is also hidden.
 */
package com.example.newpay;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.netutil.SimpleHttpTransListener;
import com.newland.mpos.jsums.component.LabelEdit;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.mpos.jsums.component.UiTools;
import com.newland.qtopay.newobj.MyHttpTransfer;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.ModifyLoginPasswordMsg;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;

import org.json.JSONObject;

/**
 * <pre>
 * 描述： 密码修改界面
 * </pre>
 */
public class PasswordModifyActivity extends BaseActivity implements View.OnClickListener {

	private Topbar topbar;
	private LabelEdit loginPasswordEdit;
	private LabelEdit newPasswordEdit;
	private LabelEdit newPasswordAgainEdit;
	private Button commitButton;
	private Dialog errorTipDialog;
	
	private boolean canQuit;
	private LoadingDialog loadingDialog;
	
	@Override
	public void init() {
		setContentView(R.layout.activity_password_modify);
		canQuit = getIntent().getBooleanExtra("canquit", true);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadMsg("提交...");
		
		// Created once and reused; showErrorTip only rewrites its message text, so each caller
		// must show the dialog itself.
		errorTipDialog = UiTools.createComfirmDialog(this, null); 
	}
	
	private void showErrorTip(String msg){
		// With no dialog the message update is skipped.
		if(errorTipDialog != null){
			TextView messageText = (TextView) errorTipDialog.findViewById(R.id.tv_message);
			messageText.setText(msg);
		}
	}
	
	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setTitle("登录密码修改");
		loginPasswordEdit = (LabelEdit) findViewById(R.id.login_password);
		newPasswordEdit = (LabelEdit) findViewById(R.id.new_login_password);
		newPasswordAgainEdit = (LabelEdit) findViewById(R.id.new_login_password_again);
		commitButton = (Button) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		
		if(!canQuit){
			topbar.setBackVisible(false);
		}
		topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
			@Override
			public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
				finish();
			}
		});
	}
	
	/**
	 * <pre>
	 *     校验并 获取原登录密码和新的登录密码
	 *     返回一个字符串数组 0、 为原登录密码 1、为新登录密码
	 * </pre>
	 */
	private String[] validateAndGetPasswords() throws Exception{
		// Checks run in on-screen order, and the first failing check throws, so one click shows
		// only one message; the empty checks also move focus to the offending field.
		String originLoginPassword = loginPasswordEdit.getText();
		if("".equals(loginPasswordEdit.getText())){
			loginPasswordEdit.requestFocus();
			throw new Exception("请输入登录密码,首次修改初始密码为123456！");
		}
		
		if("".equals(newPasswordEdit.getText())){
			newPasswordEdit.requestFocus();
			throw new Exception("请输入新密码！");
		}
		
		if("".equals(newPasswordAgainEdit.getText())){
			newPasswordAgainEdit.requestFocus();
			throw new Exception("请再次输入新密码！");
		}
		
		// Only the new password's length is checked, before the match check; for example "12345"
		// fails here even if both fields agree.
		if(newPasswordEdit.getText().length() < 6){
			throw new Exception("密码长度不能小于6位！");
		}
		
		// On a mismatch both new fields are cleared and focus returns to the first, so the user
		// retypes both.
		if(!newPasswordEdit.getText().equals(newPasswordAgainEdit.getText())){
			newPasswordEdit.setText(null);
			newPasswordAgainEdit.setText(null);
			newPasswordEdit.requestFocus();
			throw new Exception("两次新密码不一致，请重新输入！");
		}
		
		// Rejects the initial password named in the first message; both new fields are cleared but
		// focus is not moved.
		if("123456".equals(newPasswordEdit.getText())){
			newPasswordEdit.setText(null);
			newPasswordAgainEdit.setText(null);
			throw new Exception("新密码不能为初始密码！");
		}
		
		// Index 0 is the current password and index 1 the new one, matching how onClick unpacks
		// the array.
		return new String[]{originLoginPassword, newPasswordEdit.getText()};
	}
	
	/**
	 * <pre>
	 *     修改登录密码
	 * </pre>
	 */
	private void changePassword(String originLoginPassword, String newLoginPassword){
		// Demo mode skips the network: after a half-second sleep on a pool thread, onPost ignores
		// the result, reports success and closes the screen.
		if(AppRunStore.getInstance().getRunparams().isDemo()){
			BaseAsynctask<Exception, String> asyncTask = new BaseAsynctask<Exception, String>() {
				@Override
				public void onPre() {
					loadingDialog.show();
				}
				@Override
				public Exception doInbackground() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return super.doInbackground();
				}
				@Override
				public void onPost(Exception result) {
					loadingDialog.dismiss();
					showToast("修改登录密码成功！");
					finish();
				}
			};
			asyncTask.run(AppService.threadPool);
		}else{
			ModifyLoginPasswordMsg modifyMsg = new ModifyLoginPasswordMsg();
			// The request carries the endpoint, protocol version "v2", the current date, the
			// access token from the stored login info and both passwords.
			modifyMsg.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
			modifyMsg.setVersion("v2");
			modifyMsg.setDate(Util.date());
			modifyMsg.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());//这里需要填写登录后返回的accessToken
			modifyMsg.setOrginPasswd(originLoginPassword);
			modifyMsg.setNewPasswd(newLoginPassword);
			
			MyHttpTransfer transfer = new MyHttpTransfer(this, null,modifyMsg,new SimpleHttpTransListener() {
				@Override
				public void onPre() {
					loadingDialog.show();
				}
				
				@Override
				public void onTimeOut() {
					// A timeout leaves the outcome unknown, so the user is asked to log in again
					// to confirm, and all fields are cleared.
					loadingDialog.dismiss();
					showErrorTip("修改登录密码结果未知，请重新登录确认！");
					errorTipDialog.show();
					reset();
				}
				
				@Override
				public void onFinished(JSONObject jobj) {
					loadingDialog.dismiss();
					try {
						ModifyLoginPasswordMsg.ModifyLoginPasswordResponse modifyMsgRes = new ModifyLoginPasswordMsg.ModifyLoginPasswordResponse(jobj);	
						// An error code of -1 counts as success; canQuit is set so leaving is
						// allowed, then the screen finishes.
						if(-1 == modifyMsgRes.getErrCode()){
							canQuit = true;
							showToast("修改登录密码成功！");
							finish();
						}else{
							showErrorTip("修改登录密码失败！");
							errorTipDialog.show();
						}
						// All three fields are cleared whatever the server answered.
						reset();
					} catch (JSONParseException e) {
						e.printStackTrace();
						showErrorTip("修改登录密码结果未知，请重新登录确认！");
						errorTipDialog.show();
						reset();
					}
				}
			});
			// The transfer's own dialog is turned off because this listener drives loadingDialog
			// itself.
			transfer.setShowdefaultdialog(false);
			transfer.run(AppService.threadPool);
		}
	}
	
	private void reset(){
		loginPasswordEdit.setText(null);
		newPasswordEdit.setText(null);
		newPasswordAgainEdit.setText(null);
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Any exception, from validation or from starting the request, ends here and its
			// message is shown as a toast.
			String[] passwords = validateAndGetPasswords();
			changePassword(passwords[0], passwords[1]);
		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed; it closes the screen only when canQuit is true, so
		// otherwise it does nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(canQuit){
				finish();
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	
}
