package com.newland.mpos.jsums.component;

/**
 * Callback of the two-button dialogs made by UiTools. The dialog is already closed when either
 * method runs.
 */
public interface CommonDialogClickListener {

	void onOk();

	void onCancel();
}
