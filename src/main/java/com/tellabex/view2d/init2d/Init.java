/*
 * Writes PlayerInfo's static fields to a private app file in a fixed binary order and reads them
 * back. When the file is absent, load sets new-player defaults instead. It also holds the fixed
 * list of four cars. save and load must handle the same fields in the same order, ending with a
 * count-prefixed list of strengthened car indices.
 */
package com.tellabex.view2d.init2d;

import android.content.Context;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.view2d.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 玩家数据的保存和读取，以及赛车数据
 */
public class Init {
	private static final String PLAYER_DATA = "playerData";
	// 新玩家的金币
	private static final int START_MONEY = 1000000;

	// 在游戏自己的界面间切换时为true，音乐继续播放
	public static boolean Voice = false;

	/**
	 * Car indices such as PlayerInfo.CAR_ID and the saved strengthened entries are positions in
	 * this list. Prices are in units of 10,000 gold, so the first car costs 1,000,000.
	 */
	public static final List<Car> ALL_CAR = Arrays.asList(
			new Car(R.drawable.car_name_1, R.drawable.car_img_1, 3, 4, 5, 100), // 保时捷
			new Car(R.drawable.car_name_2, R.drawable.car_img_2, 5, 5, 4, 300), // 兰博基尼
			new Car(R.drawable.car_name_3, R.drawable.car_img_3, 4, 6, 6, 300), // 奥迪
			new Car(R.drawable.car_name_4, R.drawable.car_img_4, 8, 7, 5, 300)); // 布加迪威龙

	public static void save(Context context) {
		try {
			DataOutputStream out = new DataOutputStream(context.openFileOutput(
					PLAYER_DATA, Context.MODE_PRIVATE));
			// Layout: three booleans, one long, five ints, then a count followed by that many
			// ints. For example, two strengthened cars take 12 bytes at the end: the count plus
			// two ints.
			out.writeBoolean(PlayerInfo.isVoiceEnable);
			out.writeBoolean(PlayerInfo.mNewPlayerGift);
			out.writeBoolean(PlayerInfo.Guide);
			out.writeLong(PlayerInfo.mLastLoginDate);
			out.writeInt(PlayerInfo.getMoney());
			out.writeInt(PlayerInfo.getItemSpeedUp());
			out.writeInt(PlayerInfo.getItemMissile());
			out.writeInt(PlayerInfo.getItemMine());
			out.writeInt(PlayerInfo.CAR_ID);
			out.writeInt(PlayerInfo.streng.size());
			for (int index : PlayerInfo.streng) {
				out.writeInt(index);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void load(Context context) {
		// Cleared first, so neither the new-player path nor a reload appends to stale entries.
		PlayerInfo.streng.clear();
		// A missing file means a first start. The defaults are set in memory only, and nothing is
		// written until save runs.
		if (!Util.isFileExist(PLAYER_DATA, context)) {
			// 新玩家
			PlayerInfo.isVoiceEnable = true;
			PlayerInfo.mNewPlayerGift = true;
			PlayerInfo.Guide = true;
			PlayerInfo.mLastLoginDate = 0;
			PlayerInfo.setMoney(START_MONEY);
			PlayerInfo.setItemSpeedUp(0);
			PlayerInfo.setItemMissile(0);
			PlayerInfo.setItemMine(0);
			PlayerInfo.CAR_ID = 0;
			return;
		}
		try {
			DataInputStream in = new DataInputStream(context.openFileInput(PLAYER_DATA));
			PlayerInfo.isVoiceEnable = in.readBoolean();
			PlayerInfo.mNewPlayerGift = in.readBoolean();
			PlayerInfo.Guide = in.readBoolean();
			PlayerInfo.mLastLoginDate = in.readLong();
			PlayerInfo.setMoney(in.readInt());
			PlayerInfo.setItemSpeedUp(in.readInt());
			PlayerInfo.setItemMissile(in.readInt());
			PlayerInfo.setItemMine(in.readInt());
			PlayerInfo.CAR_ID = in.readInt();
			// The stored count drives the loop; a count of zero reads nothing further.
			for (int i = in.readInt(); i > 0; i--) {
				PlayerInfo.streng.add(in.readInt());
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 赛车数据，性能为0-8
	 */
	public static class Car {
		/**
		 * name and img hold drawable resource ids that SelectCar uses as view backgrounds.
		 */
		private int name;
		private int img;
		private int max_speed;
		private int acceleration;
		private int control;
		// 价格（万金币）
		private int price;

		public Car(int name, int img, int max_speed, int acceleration, int control, int price) {
			this.name = name;
			this.img = img;
			this.max_speed = max_speed;
			this.acceleration = acceleration;
			this.control = control;
			this.price = price;
		}

		public int getName() {
			return name;
		}

		public int getImg() {
			return img;
		}

		public int getMax_speed() {
			return max_speed;
		}

		public int getAcceleration() {
			return acceleration;
		}

		public int getControl() {
			return control;
		}

		public int getPrice() {
			return price;
		}
	}
}
