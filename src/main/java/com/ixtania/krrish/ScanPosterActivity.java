/*
 * Shows the poster-scan screen, with a back button that closes it and a scan button that opens the
 * VideoPlayback screen on Android 4.0 and later or shows a message on older devices. setupUI reads
 * the app's private preferences, so prefs must be loaded before its first call in onCreate.
 * setupUI runs again in onResume, so a trailer URL saved while the screen was hidden takes effect
 * on return. onCreate also hides the promo image and starts a GetUpdateValues task.
 */
package com.ixtania.krrish;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualcomm.QCARSamples.VideoPlayback.VideoPlayback;

public class ScanPosterActivity extends BaseScreen {
	Button btnBack, btnScan;
	SharedPreferences prefs;
	RelativeLayout relative_bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanposter_layout);

		// The preferences file is named after the package; setupUI below reads it, so moving this
		// after that call would throw a NullPointerException.
		prefs = getSharedPreferences(getApplicationContext().getPackageName(),
				Context.MODE_PRIVATE);

		setupUI();

		btnBack = findViewById(R.id.btn_back);
		btnScan = findViewById(R.id.btn_live_poster);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ScanPosterActivity.this.finish();
			}
		});

		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager
				.getDeviceConfigurationInfo();
		final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

		if (supportsEs2) {
		}

		btnScan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ICE_CREAM_SANDWICH is API level 14; below it the scan never starts.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Intent intent = new Intent(getApplicationContext(),
							VideoPlayback.class);
					startActivity(intent);
				} else {
					showMessage("This feature is not supported on your device.");
				}

			}
		});

		ImageView imgPromo = findViewById(R.id.imgPromo);
		imgPromo.setVisibility(View.GONE);

		GetUpdateValues guv = new GetUpdateValues();
		guv.execute();

	}

	private void setupUI() {

		RelativeLayout relative_bg = findViewById(R.id.relative_bg);

		// Only a non-empty TRAILER_URL switches the background; a missing value defaults to "" and
		// keeps the layout's own background, and nothing here switches it back.
		if (!(prefs.getString("TRAILER_URL", "")
				.equalsIgnoreCase(""))) {
			relative_bg.setBackgroundResource(R.drawable.krrish_new);
		}

	}

	public void onResume() {

		super.onResume();
		setupUI();
	}

}
