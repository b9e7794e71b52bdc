/*
 * Runs the game-base payment channel. On construction it builds a fixed catalog that maps
 * commodity names to PayItem prices and order ids, plus a matching map of popup images, which
 * callers query by name. doPay stores the caller's handler and order id in static fields, can
 * pause the game through Handler3D, and then starts an SDK order. The outcome arrives later
 * through onPaySuccess or onPayFailure, which read those static fields, so a doPay call must come
 * before either callback.
 */
package com.tellabex.thridparty;

import android.app.Activity;
import android.content.Context;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.feiche1059.ydmm.SdkManager;
import com.tellabex.util.Handler3D;

import java.util.HashMap;
import java.util.Map;

public class Fee_GameBase extends Fee {
	/**
	 * Static, so every instance shares it. doPay sets it and onPaySuccess and onPayFailure clear
	 * it; while it is true, further doPay calls return without placing an order.
	 */
	public static boolean mIsPaying = false;

	public static final int MAX_MONEY_4Y = 3000;
	/**
	 * Static so the callbacks, which take no arguments, can reach the handler and order id of the
	 * last doPay. Both are null until doPay runs.
	 */
	public static PayResult payHandler;
	public static String chargeId;
	/**
	 * Both maps are filled once by initPayItem from the constructor and use the same commodity
	 * names as keys.
	 */
	private Map<String, PayItem> payItems = new HashMap<String, PayItem>();
	private Map<String, Integer> mItemImageIds = new HashMap<String, Integer>();
	/**
	 * Read by position in initPayItem: the nth registered item takes element n, so the 18 entries
	 * must stay in registration order. For example, Gold is the fourth item registered and gets
	 * index 3.
	 */
	private Integer[] mImageIds = {
			R.drawable.buy_pop_lxfd,
			R.drawable.buy_pop_pllb,
			R.drawable.buy_pop_fcdc,
			R.drawable.buy_pop_money,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_money4,
			R.drawable.buy_pop_map,
			R.drawable.buy_pop_ykqyd,
			R.drawable.buy_pop_xgy,
			R.drawable.buy_pop_qsq,
			R.drawable.buy_pop_sjsd,
			R.drawable.buy_pop_hjsd,
			R.drawable.buy_pop_money4,
			};

	public Fee_GameBase(Activity context) {
		super(context);
		mContext = context;
		// Runs after super(context), so the catalog exists before any getPayItem or
		// getItemImageIds call.
		initPayItem();
	}

	@Override
	public int GetMusicEnabled() {
		return 1;
	}

	@Override
	protected void onActivityChanged(Activity activity) {
	}

	@Override
	public PaySdkType getType() {
		return PaySdkType.GAME_BASE;
	}

	/**
	 * Each block fills a PayItem, stores it under its name and pairs that name with the next
	 * image. Any field a block leaves unset keeps whatever PayItem itself gives it.
	 */
	private void initPayItem() {

		PayItem Missile = new PayItem();
		Missile.name = "Missile";
		Missile.priceGold = 600000;
		Missile.priceRmb = 300;
		Missile.buyNum = 25;
		Missile.payId = "30000895316201";
		Missile.desc = "流星飞弹，追踪索敌！";
		payItems.put("Missile", Missile);
		mItemImageIds.put("Missile", mImageIds[0]);

		PayItem Mine = new PayItem();
		Mine.name = "Mine";
		Mine.priceGold = 600000;
		Mine.priceRmb = 200;
		Mine.buyNum = 20;
		Mine.payId = "30000895316202";
		Mine.desc = "霹雳暴雷，阻敌利器！";
		payItems.put("Mine", Mine);
		mItemImageIds.put("Mine", mImageIds[1]);
		
		PayItem SpeedUp = new PayItem();
		SpeedUp.name = "SpeedUp";
		SpeedUp.priceGold = 600000;
		SpeedUp.priceRmb = 200;
		SpeedUp.buyNum = 30;
		SpeedUp.payId = "30000895316203";
		SpeedUp.desc = "风驰电掣，雷霆极速！";
		payItems.put("SpeedUp", SpeedUp);
		mItemImageIds.put("SpeedUp", mImageIds[2]);
		
		// Gold sets giveGold instead of priceGold, unlike the three items above, which set both
		// priceGold and buyNum.
		PayItem Gold = new PayItem();
		Gold.name = "Gold";
		Gold.priceRmb = 600;
		Gold.giveGold = 6000000;
		Gold.payId = "30000895316204";
		Gold.desc = "600万金币";
		payItems.put("Gold", Gold);
		mItemImageIds.put("Gold", mImageIds[3]);
		
		PayItem Car_2 = new PayItem();
		Car_2.name = "Car_2";
		Car_2.priceRmb = 400;
		Car_2.priceGold = 3000000;
		Car_2.payId = "30000895316205";
		Car_2.desc = "兰博基尼";
		payItems.put("Car_2", Car_2);
		mItemImageIds.put("Car_2", mImageIds[4]);
		
		PayItem Car_3 = new PayItem();
		Car_3.name = "Car_3";
		Car_3.priceRmb = 400;
		Car_3.priceGold = 3000000;
		Car_3.payId = "30000895316205";
		Car_3.desc = "奥迪";
		payItems.put("Car_3", Car_3);
		mItemImageIds.put("Car_3", mImageIds[5]);
		
		PayItem Car_4 = new PayItem();
		Car_4.name = "Car_4";
		Car_4.priceRmb = 400;
		Car_4.priceGold = 3000000;
		Car_4.payId = "30000895316205";
		Car_4.desc = "布加迪威龙";
		payItems.put("Car_4", Car_4);
		mItemImageIds.put("Car_4", mImageIds[6]);

		PayItem EnchanceCar_1 = new PayItem();
		EnchanceCar_1.name = "EnchanceCar_1";
		EnchanceCar_1.priceRmb = 400;
		EnchanceCar_1.payId = "30000895316205";
		EnchanceCar_1.desc = "强化保时捷";
		payItems.put("EnchanceCar_1", EnchanceCar_1);
		mItemImageIds.put("EnchanceCar_1", mImageIds[7]);
		
		PayItem EnchanceCar_2 = new PayItem();
		EnchanceCar_2.name = "EnchanceCar_2";
		EnchanceCar_2.priceRmb = 400;
		EnchanceCar_2.payId = "30000895316205";
		EnchanceCar_2.desc = "强化兰博基尼";
		payItems.put("EnchanceCar_2", EnchanceCar_2);
		mItemImageIds.put("EnchanceCar_2", mImageIds[8]);
		
		PayItem EnchanceCar_3 = new PayItem();
		EnchanceCar_3.name = "EnchanceCar_3";
		EnchanceCar_3.priceRmb = 400;
		EnchanceCar_3.payId = "30000895316205";
		EnchanceCar_3.desc = "强化奥迪";
		payItems.put("EnchanceCar_3", EnchanceCar_3);
		mItemImageIds.put("EnchanceCar_3", mImageIds[9]);
		
		PayItem EnchanceCar_4 = new PayItem();
		EnchanceCar_4.name = "EnchanceCar_4";
		EnchanceCar_4.priceRmb = 400;
		EnchanceCar_4.payId = "30000895316205";
		EnchanceCar_4.desc = "强化布加迪威龙";
		payItems.put("EnchanceCar_4", EnchanceCar_4);
		mItemImageIds.put("EnchanceCar_4", mImageIds[10]);

		PayItem Map = new PayItem();
		Map.name = "Map";
		Map.priceRmb = 600;
		Map.payId = "30000895316206";
		Map.desc = "开启全部赛道";
		payItems.put("Map", Map);
		mItemImageIds.put("Map", mImageIds[11]);
		
		PayItem AddSpeed = new PayItem();
		AddSpeed.name = "AddSpeed";
		AddSpeed.priceRmb = 200;
		AddSpeed.payId = "30000895316207";
		AddSpeed.desc = "氮气加速道具";
		payItems.put("AddSpeed", AddSpeed);
		mItemImageIds.put("AddSpeed", mImageIds[12]);
		
		// This item and the next three each set buyNum to 1 and set no priceGold.
		PayItem AddTime = new PayItem();
		AddTime.name = "AddTime";
		AddTime.payId = "30000895316208";
		AddTime.buyNum = 1;
		AddTime.priceRmb = 200;
		AddTime.desc = "加时道具";
		payItems.put("AddTime", AddTime);
		mItemImageIds.put("AddTime", mImageIds[13]);
		
		PayItem DoublePrize = new PayItem();
		DoublePrize.name = "DoublePrize";
		DoublePrize.payId = "30000895316209";
		DoublePrize.buyNum = 1;
		DoublePrize.priceRmb = 200;
		DoublePrize.desc = "金币翻倍道";
		payItems.put("DoublePrize", DoublePrize);
		mItemImageIds.put("DoublePrize", mImageIds[14]);
		
		PayItem AutoEatGold = new PayItem();
		AutoEatGold.name = "AutoEatGold";
		AutoEatGold.payId = "30000895316210";
		AutoEatGold.buyNum = 1;
		AutoEatGold.priceRmb = 200;
		AutoEatGold.desc = "吸金道具";
		payItems.put("AutoEatGold", AutoEatGold);
		mItemImageIds.put("AutoEatGold", mImageIds[15]);
		
		PayItem GoldRaceTicket = new PayItem();
		GoldRaceTicket.name = "GoldRaceTicket";
		GoldRaceTicket.payId = "30000895316211";
		GoldRaceTicket.buyNum = 1;
		GoldRaceTicket.priceRmb = 200;
		GoldRaceTicket.desc = "黄金赛道门票";
		payItems.put("GoldRaceTicket", GoldRaceTicket);
		mItemImageIds.put("GoldRaceTicket", mImageIds[16]);
		
		PayItem Gold4Yuan = new PayItem();
		Gold4Yuan.name = "Gold4Yuan";
		Gold4Yuan.priceRmb = 1500;
		Gold4Yuan.giveGold = 30000000;
		Gold4Yuan.payId = "30000895316205";
		Gold4Yuan.desc = "3000万金币";
		payItems.put("Gold4Yuan", Gold4Yuan);
		mItemImageIds.put("Gold4Yuan", mImageIds[17]);
	}

	@Override
	public PayItem getPayItem(String commodityType) {
		return payItems.get(commodityType);
	}
	@Override
	public int getItemImageIds(String commodityType) {
		return mItemImageIds.get(commodityType);
	}

	// Every result code is treated as success.
	private PayResult.Result convertPayResult(int code) {
		return PayResult.Result.SUCCESS;
	}

	@Override
	public void onPaySuccess() {
		mIsPaying = false;
		Handler3D.resumeGame();
		onPaySuccess(chargeId, "", 1);
		payHandler.paySuccess();
		onPay(PayResult.Result.SUCCESS.toString(), chargeId, "",
				chargeId, PaySdkType.GAME_BASE.ordinal(), 0.0);
	}

	@Override
	public void onPayFailure() {
		mIsPaying = false;
		payHandler.payFail(mContext, 2);
	}
	
	
	@Override
	protected void doPay(String orderId, String name, int payType, int price,
			String payId, String desc, boolean needPause,
			PayResult handler) {

		payHandler = handler;
		chargeId = orderId;

		if (mIsPaying)
			return;
		mIsPaying = true;
		
		System.out.println("doPay -------- needPause = " + needPause);
		// The game is paused only when the caller asks, but onPaySuccess always resumes it.
		if (needPause)
			Handler3D.pauseGameWithoutMenu();

		try {
			// The purchase result is delivered through SdkManager.mListener rather than returned
			// here; an exception from the call is only printed.
			SdkManager.purchase.order(mContext, payId, SdkManager.mListener);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void doDestroy(Context context) {
		
	}
}
