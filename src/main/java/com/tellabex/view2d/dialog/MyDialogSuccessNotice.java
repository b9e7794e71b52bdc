/*
 * Shows an alert telling the player that a purchase succeeded.
 */
package com.tellabex.view2d.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 购买成功提示框
 */
public class MyDialogSuccessNotice {
	public static void success_dialog(Context context) {
		// A null listener makes the button simply dismiss the dialog.
		new AlertDialog.Builder(context).setMessage("购买成功！")
				.setPositiveButton("确定", null).create().show();
	}
}
