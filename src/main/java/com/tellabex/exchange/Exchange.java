/*
 * Shows a dialog that takes a redeem code and checks it with the shared RedeemServer. When the
 * server returns a positive gold amount, the gold is added to the player's money and saved at
 * once.
 */
package com.tellabex.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;

import redeem.RedeemServer;

/**
 * 兑换码对话框
 */
public class Exchange {
	// 游戏的兑换服务器
	static RedeemServer server = new RedeemServer();

	private Activity mActivity;

	public Exchange(Activity activity) {
		mActivity = activity;
	}

	public void show() {
		final EditText input = new EditText(mActivity);
		input.setHint("请输入兑换码");
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle("兑换")
				.setView(input).setPositiveButton("确定", null)
				.setNegativeButton("取消", null).create();
		// getButton returns the button only after the dialog is shown, which is why show comes
		// before the listener is attached.
		dialog.show();
		// 自己处理确定，兑换码为空时对话框不关闭
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String code = input.getText().toString().trim();
						if (code.length() == 0) {
							toast("请输入兑换码！");
							return;
						}
						// A result of zero or less counts as an invalid code, and the dialog stays
						// open for another try.
						int gold = server.redeem(code);
						if (gold > 0) {
							PlayerInfo.setMoney(PlayerInfo.getMoney() + gold);
							// Saving right after crediting keeps the gold even if the game stops
							// before its next save.
							Init.save(mActivity.getApplicationContext());
							toast("兑换成功，获得" + gold + "金币！");
							dialog.dismiss();
						} else {
							toast("兑换码无效！");
						}
					}
				});
	}

	private void toast(String text) {
		Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
	}
}
