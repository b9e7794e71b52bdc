/*
 * Abstract billing front. One singleton, built as Fee_GameBase only when AppConfig selects that
 * SDK, tracks the foreground activity and drives purchases. pay shows the item's image in a
 * confirm dialog; on confirm it hands a new order id, price, pay id and description to the
 * subclass's doPay. payWithGold only asks the handler whether there is enough gold. The protected
 * report methods send analytics events.
 */
package com.tellabex.thridparty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.tellabex.config.AppConfig;
import com.tellabex.thridparty.report.Event;
import com.tellabex.thridparty.report.Report;
import com.belletra.f3d.framework.GameFactory;

import java.util.Map;

/**
 * 计费
 */
public abstract class Fee {
	public enum PaySdkType {
		GAME_BASE
	}

	public static class PayItem {
		public String name;
		public int priceGold;
		// 价格（分）
		public int priceRmb;
		public int buyNum;
		public String payId;
		public String desc;
		public int giveGold;
	}

	/**
	 * Stays null until createSingleton builds it, so getSingleton callers get null before then.
	 */
	private static Fee mInstance = null;

	// 前台的Activity
	protected Activity mContext;

	public Fee(Activity context) {
		mContext = context;
	}

	public static void createSingleton(Activity activity) {
		if (mInstance == null && AppConfig.FEE_SDK == PaySdkType.GAME_BASE) {
			mInstance = new Fee_GameBase(activity);
		}
	}

	public static Fee getSingleton() {
		return mInstance;
	}

	public void setContext(Activity activity) {
		mContext = activity;
		// Subclasses get a hook each time the foreground activity changes.
		onActivityChanged(activity);
	}

	public void setDestroy(Activity activity) {
		// Only the activity currently held triggers cleanup. Destroying an older activity after a
		// newer one has taken over does nothing.
		if (mContext == activity) {
			doDestroy(activity);
		}
	}

	/**
	 * 显示道具的购买框，确认后计费
	 */
	public void pay(final String name, final PayResult handler) {
		// getPayItem must return an item for this name, because the confirm handler reads its
		// price, pay id and description.
		final PayItem item = getPayItem(name);
		ImageView image = new ImageView(mContext);
		image.setImageResource(getItemImageIds(name));
		new AlertDialog.Builder(mContext).setView(image)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The order id is the item name plus the click time in milliseconds; for
						// example, name "gold" at 1000 gives "gold1000". needPause is true once a
						// game named CAR has been created.
						doPay(name + System.currentTimeMillis(), name, getType().ordinal(),
								item.priceRmb, item.payId, item.desc,
								GameFactory.isGameRuning("CAR"), handler);
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * 使用金币购买
	 */
	public void payWithGold(String name, int num, int price, PayResultGold handler) {
		// No gold is taken here; any deduction has to happen in the handler's paySuccess.
		if (handler.hasEnoughGold()) {
			handler.paySuccess();
		} else {
			// Error code 1 is passed for the case of not enough gold.
			handler.payFail(mContext, 1);
		}
	}

	protected void onPaySuccess(String orderId, String desc, int count) {
		Map<String, Object> values = Event.create("订单", orderId);
		values.put("说明", desc);
		values.put("数量", count);
		Report.event.onEvent(mContext, "计费成功", values);
	}

	protected void onPay(String result, String orderId, String iapId, String payId,
			int sdkType, double amount) {
		Map<String, Object> values = Event.create("结果", result);
		values.put("订单", orderId);
		values.put("道具", iapId);
		values.put("计费点", payId);
		values.put("SDK", sdkType);
		values.put("金额", amount);
		Report.event.onEvent(mContext, "计费", values);
	}

	public abstract PayItem getPayItem(String commodityType);

	public abstract int getItemImageIds(String commodityType);

	public abstract int GetMusicEnabled();

	protected abstract void onActivityChanged(Activity activity);

	public abstract PaySdkType getType();

	/**
	 * Called from SdkManager's billing listener after a paid result, with no order details.
	 */
	public abstract void onPaySuccess();

	/**
	 * Called from the same listener when a result comes back unpaid.
	 */
	public abstract void onPayFailure();

	protected abstract void doPay(String orderId, String name, int payType, int price,
			String payId, String desc, boolean needPause, PayResult handler);

	/**
	 * Reached only through setDestroy, and only for the activity currently held.
	 */
	protected abstract void doDestroy(Context context);
}
