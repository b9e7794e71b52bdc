/*
 * Holds the player's state as static fields shared across screens. Init saves and loads these in a
 * fixed order, so a new field needs changes in both save and load. The setters for money and the
 * three item counts store values as given, with no range check.
 */
package com.tellabex.view2d.init2d;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家数据，由Init保存和读取
 */
public class PlayerInfo {
	public static boolean isVoiceEnable = true;
	// 新手礼包未领取
	public static boolean mNewPlayerGift = true;
	// 新手引导
	public static boolean Guide = true;
	/**
	 * Saved and loaded as a long by Init, and 0 for a new player.
	 */
	public static long mLastLoginDate = 0;
	// 已强化的车辆索引
	public static List<Integer> streng = new ArrayList<Integer>();
	/**
	 * Index into Init.ALL_CAR; SelectCar keeps it between 0 and size minus 1.
	 */
	public static int CAR_ID = 0;

	private static int money = 0;
	private static int itemSpeedUp = 0;
	private static int itemMissile = 0;
	private static int itemMine = 0;

	public static int getMoney() {
		return money;
	}

	public static void setMoney(int money) {
		PlayerInfo.money = money;
	}

	public static int getItemSpeedUp() {
		return itemSpeedUp;
	}

	public static void setItemSpeedUp(int itemSpeedUp) {
		PlayerInfo.itemSpeedUp = itemSpeedUp;
	}

	public static int getItemMissile() {
		return itemMissile;
	}

	public static void setItemMissile(int itemMissile) {
		PlayerInfo.itemMissile = itemMissile;
	}

	public static int getItemMine() {
		return itemMine;
	}

	public static void setItemMine(int itemMine) {
		PlayerInfo.itemMine = itemMine;
	}
}
