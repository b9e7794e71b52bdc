/*
 * Runs the shop screen, where four tiles sell three race items for in-game gold and sell gold
 * itself for real money. Tapping an item tile highlights it and opens a quantity dialog priced
 * from the matching Fee pay item, while the gold tile goes straight to a real-money payment.
 * mTotalMoney carries the running total from init and realizeLeftOrRight to the hasEnoughGold
 * check and to buyItemWithGold, which spends it. Each successful purchase changes PlayerInfo,
 * saves through Init.save and redraws the gold balance. The Init.Voice flag tells onPause whether
 * to pause the shared music.
 */
package com.tellabex.view2d.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.PayResult;
import com.tellabex.thridparty.PayResultGold;
import com.tellabex.view2d.dialog.MyDialogStoreBuyProp;
import com.tellabex.view2d.dialog.MyDialogSuccessNotice;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.util.Util;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.debug.WLog;

/**
 * 商店布局叙述
 * 
 * 注意：商店销售的道具只能用金币购买
 * 
 */
public class Store extends BaseActivity {
	// 商店的道具类型
	// 终点加速
	private static final int ITEM_SPEED_UP = 0;
	// 导弹
	private static final int ITEM_MISSILE = 1;
	// 地雷
	private static final int ITEM_MINE = 2;
	// 购买金币
	private static final int BUY_GOLD = 3;

	// 当前被选中（背景高亮）的商品视图
	private View currentItem;
	// 当前购买数量对应的总金币
	private int mTotalMoney;

	@Override
	public void back(View view) {
		// Both the back and next buttons only close the shop.
		back();
	}

	@Override
	public void next(View view) {
		back();
	}

	/**
	 * Left empty, so the shared store button does nothing while this screen is already open.
	 */
	@Override
	public void store(View view) {

	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus restarts the music if it stopped and clears Init.Voice, so a later
		// onPause pauses the music again.
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.store_activity);
		// Draws the current balance before any purchase can change it.
		updateMoney();
		View next = findViewById(R.id.next);
		// The shared layout may hold a next button; it is hidden here only when present.
		if (next != null) {
			next.setVisibility(View.GONE);
		}
		ViewGroup rl1 = (ViewGroup) findViewById(R.id.store_one);
		ViewGroup rl2 = (ViewGroup) findViewById(R.id.store_two);
		ViewGroup rl3 = (ViewGroup) findViewById(R.id.store_three);
		ViewGroup rl4 = (ViewGroup) findViewById(R.id.store_four);

		rl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the dialog first and then moves the highlight to the tapped tile.
				showBuyItemDialog(ITEM_SPEED_UP);
				updateBg(ITEM_SPEED_UP);
			}
		});

		rl2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBuyItemDialog(ITEM_MISSILE);
				updateBg(ITEM_MISSILE);
			}
		});

		rl3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBuyItemDialog(ITEM_MINE);
				updateBg(ITEM_MINE);
			}
		});

		rl4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBuyGoldDialog();
				updateBg(BUY_GOLD);
			}
		});
	}

	@Override
	protected void onPause() {
		WLog.d("main activity on pause");
		Log.i("msg", "onPause()");
		// back() sets Init.Voice to true before finish(), so leaving through back() keeps the
		// music playing into the next screen.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		WLog.d("main activity on resume");
		Log.i("msg", "onResume()");
		super.onResume();
	}

	/**
	 * 为道具的属性中增加指定的值
	 * 
	 * @param type
	 *            道具的类型
	 * @param num
	 *            数量
	 */
	private void addItem(int type, int num) {
		// Only the three item types are valid; BUY_GOLD or any other value throws.
		switch (type) {
		case ITEM_SPEED_UP:
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + num);
			break;
		case ITEM_MISSILE:
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + num);
			break;
		case ITEM_MINE:
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + num);
			break;
		default:
			throw new RuntimeException("错误的道具类型: " + type);
		}
	}

	// 关闭商店界面
	private void back() {
		// Must be set before finish() so the onPause that follows sees it and leaves the music
		// running.
		Init.Voice = true;
		finish();
	}

	/**
	 * 购买金币
	 */
	private void buyGold() {
		// Pays for the "Gold" item; on success the balance grows by that item's giveGold. If the
		// pay item is missing, the balance stays the same but the success toast still shows.
		Fee.getSingleton().pay("Gold", new PayResult() {

			@Override
			public void paySuccess() {
				Fee.PayItem item = Fee.getSingleton().getPayItem("Gold");
				if (item != null) {
					PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);
					Init.save(Store.this.getApplicationContext());
				}
				// Posted to the decor view so the balance redraw and the toast run on the UI
				// thread, whatever thread the payment callback uses.
				Store.this.getWindow().getDecorView().post(new Runnable() {

					@Override
					public void run() {
						Store.this.updateMoney();
						Toast.makeText(Store.this, "计费成功", Toast.LENGTH_SHORT)
								.show();
					}
				});

			}
		});
	}

	/**
	 * Does the same as buyGold for the "Gold4Yuan" item; it is reached when a gold payment in the
	 * item dialog fails.
	 */
	private void popBuyGold() {
		Fee.getSingleton().pay("Gold4Yuan", new PayResult() {

			@Override
			public void paySuccess() {
				Fee.PayItem item = Fee.getSingleton().getPayItem("Gold4Yuan");
				if (item != null) {
					PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);
					Init.save(Store.this.getApplicationContext());
				}
				Store.this.getWindow().getDecorView().post(new Runnable() {

					@Override
					public void run() {
						Store.this.updateMoney();
						Toast.makeText(Store.this, "计费成功", Toast.LENGTH_SHORT)
								.show();
					}
				});

			}
		});
	}

	/**
	 * 使用金币购买道具
	 * 
	 * @param type
	 *            道具的类型
	 * @param num
	 *            购买道具的数量
	 */
	private void buyItemWithGold(int type, int num) {
		// 增加道具数量
		addItem(type, num);

		// 减少用户的金币数量
		PlayerInfo.setMoney(PlayerInfo.getMoney() - mTotalMoney);
		// Saves once after both the item count and the gold change, so the two are stored
		// together.
		Init.save(getApplicationContext());

		updateMoney();

		MyDialogSuccessNotice.success_dialog(this);
	}

	/**
	 * 获取商店道具的价格
	 * 
	 * @param item
	 *            道具类型
	 * @return 道具的价格（金币）
	 */
	private int getItemPrice(int item) {
		// Reads each price from the Fee pay item whose name itemTypeToName also uses, so a change
		// to the price needs no code change here.
		switch (item) {
		case ITEM_SPEED_UP:
			return Fee.getSingleton().getPayItem("SpeedUp").priceGold;
		case ITEM_MISSILE:
			return Fee.getSingleton().getPayItem("Missile").priceGold;
		case ITEM_MINE:
			return Fee.getSingleton().getPayItem("Mine").priceGold;
		default:
			throw new RuntimeException("错误的道具类型：" + item);
		}
	}

	/**
	 * 获取商店道具名字的图片
	 * 
	 * @param item
	 *            道具类型
	 * @return 道具名字图片的资源ID
	 */
	private int getItemText(int item) {
		switch (item) {
		case ITEM_SPEED_UP:
			return R.drawable.item_text_1;
		case ITEM_MISSILE:
			return R.drawable.item_text_2;
		case ITEM_MINE:
			return R.drawable.item_text_3;
		default:
			throw new RuntimeException("错误的道具类型：" + item);
		}
	}

	/**
	 * 赠送金币
	 */
	private void giveGold() {
		// Adds the "Gold" item's giveGold with no payment, then saves and redraws the balance.
		Fee.PayItem item = Fee.getSingleton().getPayItem("Gold");
		if (item != null) {
			PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);

			Init.save(getApplicationContext());

			updateMoney();
		}
	}

	/**
	 * 对话框的初始化
	 * 
	 * @param layout
	 *            对话框的布局
	 * @param price
	 *            道具的价格（1个的时候）
	 */
	private void init(View layout, int price) {
		// Resets the dialog total to one unit's price, matching a quantity of one.
		LinearLayout ll = (LinearLayout) layout.findViewById(R.id.store_total);
		ll.removeAllViews();

		mTotalMoney = price;
		Util.showNum(ll, getApplicationContext(), mTotalMoney, 1);
	}

	/**
	 * 购买物品类型转换为名字字符串
	 * 
	 * @param item
	 *            购买物品类型
	 * @return 对应的名字字符串
	 */
	private String itemTypeToName(int item) {
		switch (item) {
		case ITEM_SPEED_UP:
			return "SpeedUp";
		case ITEM_MISSILE:
			return "Missile";
		case ITEM_MINE:
			return "Mine";
		default:
			throw new RuntimeException("错误的道具类型：" + item);
		}
	}

	/**
	 * 购买数量的增加或减少
	 * 
	 * @param layout
	 *            对话框的布局
	 * @param leftorright
	 *            0 表示点击的是减号，其他表示加号
	 * @param price
	 *            道具的价格（1个的时候）
	 */
	private void realizeLeftOrRight(View layout, int leftorright, int price) {
		TextView tv = (TextView) layout.findViewById(R.id.store_num_gone);

		// The quantity is kept as text in a hidden TextView and parsed again on each tap.
		int num = Integer.parseInt(tv.getText().toString());

		// Minus stops at 1 and plus has no upper limit. For example, with quantity 1 and price
		// 500, minus leaves 1 with a total of 500, and plus gives 2 with a total of 1000.
		if (leftorright == 0) {
			if (num != 1) {
				num--;
			}
		} else {
			++num;
		}
		// After the step above num is always at least 1, so this check always passes.
		if (num >= 1) {
			tv.setText(num + "");
			ViewGroup v = (ViewGroup) layout.findViewById(R.id.store_num);
			Util.showNum(v, this, num, 1);
		}

		ViewGroup ll_total = (ViewGroup) layout.findViewById(R.id.store_total);

		// The total is the unit price times the quantity, as init shows for one unit.
		mTotalMoney = price * num;
		Util.showNum(ll_total, getApplicationContext(), mTotalMoney, 1);
	}

	private void showBuyGoldDialog() {
		// 如果是购买金币则直接进入购买流程
		buyGold();
	}

	private void showBuyItemDialog(final int item) {
		// Kept final so the button callbacks can use the unit price.
		final int price = getItemPrice(item);
		int text = getItemText(item);

		MyDialogStoreBuyProp.Builder builder = new MyDialogStoreBuyProp.Builder(
				this, text);
		final ViewGroup layout = (ViewGroup) builder.getLayout();
		init(layout, price);
		builder.setLeftButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				realizeLeftOrRight(layout, 0, price);
			}
		});
		builder.setRightButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				realizeLeftOrRight(layout, 1, price);
			}
		});
		builder.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				final TextView tv = (TextView) layout
						.findViewById(R.id.store_num_gone);
				// The quantity is read when the user confirms, so it reflects every plus or minus
				// tap made before.
				final int num = Integer.parseInt(tv.getText().toString());

				// 使用金币购买物品
				Fee.getSingleton().payWithGold(itemTypeToName(item), num, price,
						new PayResultGold() {

							@Override
							public void payFail(Context context, int errorCode) {
								// When the gold payment fails, the player is offered the
								// real-money Gold4Yuan purchase.
								popBuyGold();
							}

							@Override
							public void paySuccess() {
								// 购买成功的处理
								buyItemWithGold(item, num);
							}

							@Override
							public boolean hasEnoughGold() {
								// Compares the balance with the total for the chosen quantity; a
								// balance of 900 against a total of 1000 reports false.
								return PlayerInfo.getMoney() >= mTotalMoney;
							}
						});
			}
		});

		builder.create().show();
	}

	/**
	 * 提示金币不足，是否使用人民币购买金币
	 */
	private void showGoldNotEnoughDialog() {
		// Confirming starts the real-money "Gold" purchase, and cancelling only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("金币不足！是否使用人民币兑换金币！");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						buyGold();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private void updateBg(int who) {
		// Restores the previous tile, the gold tile included, to the normal item background before
		// the new tile is highlighted.
		if (currentItem != null) {
			currentItem.setBackgroundResource(R.drawable.store_item_bg);
		}
		switch (who) {
		case ITEM_SPEED_UP:
			View view = findViewById(R.id.store_1);
			view.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = view;
			break;
		case ITEM_MISSILE:
			view = findViewById(R.id.store_2);
			view.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = view;
			break;
		case ITEM_MINE:
			view = findViewById(R.id.store_3);
			view.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = view;
			break;
		case BUY_GOLD:
			view = findViewById(R.id.store_4);
			// The gold tile uses its own pressed drawable instead of store_item_bg_down.
			view.setBackgroundResource(R.drawable.buynogold);
			currentItem = view;
			break;
		default:
			break;
		}
	}

	/**
	 * 显示玩家当前的金币
	 */
	private void updateMoney() {
		// Util.showNum draws the balance into this layout and is called again after every balance
		// change.
		LinearLayout layout_money = (LinearLayout) findViewById(R.id.money);
		Util.showNum(layout_money, getApplicationContext(),
				PlayerInfo.getMoney(), 1);
	}
}
