/*
 * Holds the billing Purchase object and a shared result listener that passes paid or unpaid
 * outcomes to the Fee singleton. purchase stays null until sdk_init runs. The lifecycle hooks do
 * nothing, and sdk_exit asks for confirmation before MainActivity exits.
 */
package com.tellabex.feiche1059.ydmm;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tellabex.main.MainActivity;
import com.tellabex.thridparty.Fee;

import billing.Purchase;

/**
 * 计费SDK的管理
 */
public class SdkManager {
	public static Purchase purchase = null;

	// 计费结果的回调
	public static Purchase.OnPurchaseListener mListener = new Purchase.OnPurchaseListener() {
		@Override
		public void onBillingFinish(String payId, boolean paid) {
			if (paid) {
				// Fee.getSingleton returns null until Fee.createSingleton has run, so the
				// singleton must exist before any billing result arrives.
				Fee.getSingleton().onPaySuccess();
			} else {
				Fee.getSingleton().onPayFailure();
			}
		}
	};

	public static void sdk_init() {
		purchase = new Purchase();
	}

	public static void sdk_onPause() {
	}

	public static void sdk_onResume() {
	}

	public static void sdk_onDestroy() {
	}

	// 询问是否退出游戏
	public static void sdk_exit() {
		new AlertDialog.Builder(MainActivity.activity).setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.activity.doExit();
					}
				}).setNegativeButton("取消", null).create().show();
	}
}
