/*
 * Car selection screen. It shows the car at PlayerInfo.CAR_ID and cycles through Init.ALL_CAR in
 * both directions with wraparound, saving each change. It also routes to the main, store and
 * strengthening screens, and each route sets Init.Voice before starting the next screen.
 */
package com.tellabex.view2d.selectcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.main.MainActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.store.Store;
import com.tellabex.view2d.streng.CarStreng;

/**
 * 选车界面
 */
public class SelectCar extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car);
		showCar();
	}

	// 返回主界面
	@Override
	public void back(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// System back follows the same path as the on-screen button, so it restarts the main
		// screen rather than just closing this one.
		back(null);
	}

	// 下一辆车
	@Override
	public void next(View view) {
		changeCar(1);
	}

	// 上一辆车
	public void previous(View view) {
		changeCar(-1);
	}

	@Override
	public void store(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Store.class);
		// There is no finish here, so returning from the store lands back on this screen.
		startActivity(intent);
	}

	// 强化当前车辆
	public void streng(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), CarStreng.class);
		// The strengthening screen receives the selected car's index under the key "index".
		intent.putExtra("index", PlayerInfo.CAR_ID);
		startActivity(intent);
		finish();
	}

	private void changeCar(int step) {
		int count = Init.ALL_CAR.size();
		// Adding count before the modulo keeps the result non-negative. With 4 cars, going back
		// from 0 gives (0-1+4)%4 = 3, and going forward from 3 gives 0.
		PlayerInfo.CAR_ID = (PlayerInfo.CAR_ID + step + count) % count;
		// Saved at once so the choice survives a restart.
		Init.save(getApplicationContext());
		showCar();
	}

	private void showCar() {
		Init.Car car = Init.ALL_CAR.get(PlayerInfo.CAR_ID);
		findViewById(R.id.select_car_name).setBackgroundResource(car.getName());
		findViewById(R.id.select_car_img).setBackgroundResource(car.getImg());
	}
}
