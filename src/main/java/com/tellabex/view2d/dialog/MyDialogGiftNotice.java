/*
 * Builds a login-gift dialog. Its message lists each gift item with a positive count, in a fixed
 * order, and its one button runs the given listener.
 */
package com.tellabex.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

/**
 * 登录礼包提示框
 */
public class MyDialogGiftNotice {
	public static class Builder {
		private static final String[] ITEM_KEYS = { "item1", "item2", "item3" };
		/**
		 * Matches ITEM_KEYS by index, so both arrays must keep the same length and order.
		 */
		private static final String[] ITEM_NAMES = { "终点加速", "导弹", "地雷" };

		private Context mContext;
		private HashMap<String, Integer> mGift;
		private DialogInterface.OnClickListener mGetListener = null;

		public Builder(Context context, HashMap<String, Integer> gift) {
			mContext = context;
			mGift = gift;
		}

		public Builder setGiftGetButton(DialogInterface.OnClickListener listener) {
			mGetListener = listener;
			return this;
		}

		public Dialog create() {
			StringBuilder text = new StringBuilder("获得登录礼包：");
			for (int i = 0; i < ITEM_KEYS.length; i++) {
				Integer num = mGift.get(ITEM_KEYS[i]);
				// Missing keys and counts of zero or less are skipped; for example, a map holding
				// only item2=3 yields one line, the second name followed by x3.
				if (num != null && num > 0) {
					text.append("\n").append(ITEM_NAMES[i]).append(" x").append(num);
				}
			}
			// With a null listener the button still closes the dialog.
			return new AlertDialog.Builder(mContext).setMessage(text.toString())
					.setPositiveButton("领取", mGetListener).create();
		}
	}
}
