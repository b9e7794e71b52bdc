/*
 * Small helpers. showNum replaces a group's children with one text view holding the number and
 * ignores type. isFileExist checks the app's private files directory. hasEnoughGoldToBuy compares
 * the player's money with a car's price times 10,000.
 */
package com.tellabex.view2d.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;

public class Util {
	/**
	 * 在布局中显示数字（没有数字图片，用文字显示）
	 */
	public static void showNum(ViewGroup group, Context context, int num, int type) {
		group.removeAllViews();
		TextView tv = new TextView(context);
		tv.setText(String.valueOf(num));
		group.addView(tv);
	}

	public static boolean isFileExist(String name, Context context) {
		return context.getFileStreamPath(name).exists();
	}

	public static boolean hasEnoughGoldToBuy(int carIndex) {
		// For example, car 0 at price 100 needs 1,000,000 gold; an index outside ALL_CAR throws.
		return PlayerInfo.getMoney() >= Init.ALL_CAR.get(carIndex).getPrice() * 10000;
	}
}
