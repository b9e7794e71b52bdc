/*
 * Shows the upgrade screen for the car whose list position arrives in the intent extra "index",
 * drawing its stats as segmented bars with blinking tips. The next and streng buttons both call
 * pay(). If Util.hasEnoughGoldToBuy reports too little gold, pay() starts a real-money purchase
 * that adds gold and leaves the player on this screen. Otherwise it deducts the price of the car
 * at PlayerInfo.CAR_ID, records index in PlayerInfo.streng, saves, and returns to SelectCar. The
 * store button opens Store on top of this screen.
 */
package com.tellabex.view2d.streng;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.PayResult;
import com.tellabex.thridparty.PayResultGold;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.selectcar.SelectCar;
import com.tellabex.view2d.store.Store;
import com.tellabex.view2d.util.Util;
import com.belletra.f3d.audio.AudioPlayer;

/**
 * 
 * 汽车强化界面
 * 
 */
public class CarStreng extends BaseActivity {
	Bundle bundle;

	private int index;

	AlphaAnimation animation;

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int convertdipTopx(Context context, int dipvalue) {
		// Rounds half away from zero. With density 1.33 and -4 dp, the sum is -5.32 - 0.5 = -5.82,
		// and the cast truncates it to -5.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipvalue * scale + 0.5f * (dipvalue >= 0 ? 1 : -1));
	}

	@Override
	public void back(View view) {
		back();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Clears Init.Voice once the screen has focus, the same as in Store.
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
	}

	@Override
	public void next(View view) {
		streng(view);
	}

	// 强化车辆
	public void streng(View view) {
		pay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		screenInit();
		bundle = getIntent().getExtras();
		// The intent must carry extras; a missing "index" key makes Bundle.getInt return 0.
		index = bundle.getInt("index");

		// One fade-in animation of 1000 ms that repeats forever, shared by the blinking tip cells
		// of every bar.
		animation = new AlphaAnimation(0.0f, 1.0f);

		animation.setDuration(1000);

		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);

		LinearLayout bar1 = (LinearLayout) findViewById(R.id.streng_bar1);
		LinearLayout bar2 = (LinearLayout) findViewById(R.id.streng_bar2);
		LinearLayout bar3 = (LinearLayout) findViewById(R.id.streng_bar3);

		LinearLayout bar4 = (LinearLayout) findViewById(R.id.streng_bar4);
		LinearLayout bar5 = (LinearLayout) findViewById(R.id.streng_bar5);
		LinearLayout bar6 = (LinearLayout) findViewById(R.id.streng_bar6);

		// The filled length is the stat plus 2, so a stat of 3 fills 5 cells.
		setBar(bar1, Init.ALL_CAR.get(index).getMax_speed() + 2);
		setBar(bar2, Init.ALL_CAR.get(index).getAcceleration() + 2);
		setBar(bar3, Init.ALL_CAR.get(index).getControl() + 2);
		setBar(bar4, Init.ALL_CAR.get(index).getMax_speed() + 2);
		setBar(bar5, Init.ALL_CAR.get(index).getAcceleration() + 2);
		setBar(bar6, Init.ALL_CAR.get(index).getControl() + 2);

		ImageView name = (ImageView) findViewById(R.id.streng_name);
		name.setBackgroundResource(Init.ALL_CAR.get(index).getName());
		ImageView car = (ImageView) findViewById(R.id.streng_car_img);
		car.setBackgroundResource(Init.ALL_CAR.get(index).getImg());

		updateMoney();
	}

	@Override
	protected void onPause() {
		// Always pauses the music, whereas Store checks Init.Voice first.
		AudioPlayer.getSingleton().pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!AudioPlayer.getSingleton().isPlaying()) {
			AudioPlayer.getSingleton().start();
		}
		super.onResume();
	}

	// 返回选车界面
	private void back() {
		// Leaving always opens SelectCar, wherever this screen was started from.
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		finish();
	}

	private void enhance() {
		// 将该汽车ID加入强化队列
		PlayerInfo.streng.add(index);
		Init.save(getApplicationContext());
		// back(null) goes through the View overload, which finishes this screen after the toast.
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(CarStreng.this, "强化成功！", Toast.LENGTH_SHORT)
						.show();
				back(null);
			}
		});
	}

	/**
	 * 根据强化车辆的索引获取对应的计费名字
	 * 
	 * @param index
	 *            强化车辆的索引
	 * @return <code>PayItem</code>中对应的计费标识
	 */
	private String getNameByIndex(int index) {
		// Car positions 0 to 3 all use the "Gold4Yuan" pay item; any other position throws.
		switch (this.index) {
		case 0:
		case 1:
		case 2:
		case 3:
			return "Gold4Yuan";
		default:
			throw new RuntimeException("错误的强化车辆索引：" + this.index);
		}
	}

	private void pay() {
		final String name = getNameByIndex(index);
		if (!Util.hasEnoughGoldToBuy(index)) {
			// 金币不足时先购买金币
			Fee.getSingleton().pay(name, new PayResult() {
				@Override
				public void paySuccess() {
					// A successful payment only raises the balance and redraws it, so the player
					// has to press upgrade again to spend it.
					int gold = 30000000;
					PlayerInfo.setMoney(PlayerInfo.getMoney() + gold);
					Init.save(getApplicationContext());
					getWindow().getDecorView().post(new Runnable() {
						@Override
						public void run() {
							updateMoney();
						}
					});
				}
			});
		} else {
			// Gold is deducted and displayed before enhance saves.
			addMoney();
			updateMoney();

			// Runs after the deduction, so the save inside enhance includes the new balance.
			enhance();
		}
	}

	/**
	 * 使用金币购买汽车
	 * 
	 * @param carIndex
	 *            汽车的索引
	 */
	private void buyCarWithGold(final int carIndex) {
		// Car prices are stored in units of 10000 gold, so a price of 3 gives 30000.
		int price = Init.ALL_CAR.get(carIndex).getPrice() * 10000;
		// 使用金币购买物品
		Fee.getSingleton().payWithGold("强化", 1, price, new PayResultGold() {
			@Override
			public void paySuccess() {
				// 购买成功的处理
				addMoney();
				updateMoney();
			}

			@Override
			public boolean hasEnoughGold() {
				return true;
			}
		});
	}

	/**
	 * 使用金币购买汽车成功后的钱的处理
	 * 
	 */
	private void addMoney() {
		// The cost comes from the car at PlayerInfo.CAR_ID, and the balance is lowered without a
		// lower-bound check.
		int price = Init.ALL_CAR.get(PlayerInfo.CAR_ID).getPrice() * 10000;
		PlayerInfo.setMoney(PlayerInfo.getMoney() - price);
	}

	/**
	 * 提示金币不足，是否使用人民币购买金币
	 * 
	 * @param message
	 *            the message to show
	 */
	private void showGoldNotEnoughDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Confirming pays for the pay item of this car and on success upgrades it
						// without taking any gold.
						final String name = getNameByIndex(index);
						Fee.getSingleton().pay(name, new PayResult() {
							@Override
							public void paySuccess() {
								enhance();
							}
						});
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

	/**
	 * 初始化屏幕
	 */
	private void screenInit() {
		setContentView(R.layout.streng_car);
	}

	/**
	 * 初始化强化状态条
	 * 
	 * @param layout
	 *            强化状态条添加的布局
	 * @param level
	 *            当前级别
	 */
	private void setBar(LinearLayout layout, int level) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// A negative right margin of 4 dp makes neighbouring cells overlap.
		lp.rightMargin = convertdipTopx(getApplicationContext(), -4);

		// Every call clears and rebuilds all six background rows, not only the row of the given
		// layout.
		LinearLayout ll1 = (LinearLayout) findViewById(R.id.streng_bar_bg1);
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.streng_bar_bg2);
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.streng_bar_bg3);
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.streng_bar_bg4);
		LinearLayout ll5 = (LinearLayout) findViewById(R.id.streng_bar_bg5);
		LinearLayout ll6 = (LinearLayout) findViewById(R.id.streng_bar_bg6);

		ll1.removeAllViews();
		ll2.removeAllViews();
		ll3.removeAllViews();
		ll4.removeAllViews();
		ll5.removeAllViews();
		ll6.removeAllViews();

		for (int i = 0; i < 10; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			iv.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView iv2 = new ImageView(getApplicationContext());
			iv2.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView iv3 = new ImageView(getApplicationContext());
			iv3.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView iv4 = new ImageView(getApplicationContext());
			iv4.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView iv5 = new ImageView(getApplicationContext());
			iv5.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView iv6 = new ImageView(getApplicationContext());
			iv6.setBackgroundResource(R.drawable.custom_progress_bottom);

			// The tenth cell is added without the negative margin, so the row ends flush.
			if (i == 9) {
				ll1.addView(iv);
				ll2.addView(iv2);
				ll3.addView(iv3);
				ll4.addView(iv4);
				ll5.addView(iv5);
				ll6.addView(iv6);
			} else {
				ll1.addView(iv, lp);
				ll2.addView(iv2, lp);
				ll3.addView(iv3, lp);
				ll4.addView(iv4, lp);
				ll5.addView(iv5, lp);
				ll6.addView(iv6, lp);
			}
		}

		// The last two filled cells blink with top2, and the last one has no margin. With level 5,
		// cells 0 to 2 use top1 and cells 3 and 4 blink; with level 1, the single cell blinks.
		for (int i = 0; i < level; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			iv.setBackgroundResource(R.drawable.custom_progress_top1);

			if (i == level - 1) {
				ImageView iv1 = new ImageView(getApplicationContext());
				iv1.setBackgroundResource(R.drawable.custom_progress_top2);
				iv1.setAnimation(animation);
				layout.addView(iv1);
			} else if (i == level - 2) {
				ImageView iv2 = new ImageView(getApplicationContext());
				iv2.setBackgroundResource(R.drawable.custom_progress_top2);
				iv2.setAnimation(animation);
				layout.addView(iv2, lp);
			} else {
				layout.addView(iv, lp);
			}
		}
	}

	/**
	 * 根据当前金币数显示总的金币数
	 */
	private void updateMoney() {
		LinearLayout moneyLayout = (LinearLayout) findViewById(R.id.money);
		Util.showNum(moneyLayout, getApplicationContext(),
				PlayerInfo.getMoney(), 1);
	}

	@Override
	public void store(View view) {
		// Opens the shop without finishing, so closing the shop returns to this screen.
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}
}
