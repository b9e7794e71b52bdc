/*
 * Shows the app name and the version read by ExtConfig. back sets the screen-change flag and
 * closes the screen, while next and store do nothing.
 */
package com.tellabex.view2d.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellabex.config.ExtConfig;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.view2d.init2d.Init;

/**
 * 关于界面
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		TextView text = (TextView) findViewById(R.id.about_text);
		text.setText(getString(R.string.app_name) + "\n版本：" + ExtConfig.versionName);
	}

	@Override
	public void back(View view) {
		// Set before finish, so the screen the player returns to already sees the flag.
		Init.Voice = true;
		finish();
	}

	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
	}
}
