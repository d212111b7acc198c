/*
 * Shows the synopsis screen, with a back button that finishes it, and hides the promo image and
 * starts a GetUpdateValues task. setupUI switches the background to krrish_new whenever a
 * non-empty TRAILER_URL is stored, on create and again on every resume.
 */
package com.ixtania.krrish;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SynopsisLayout extends BaseScreen {
	Button btnBack;
	SharedPreferences prefs;
	RelativeLayout relative_bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.synopsis_layout);

		btnBack = findViewById(R.id.btn_back);
		// Must be loaded before setupUI, which reads it on the next step.
		prefs = getSharedPreferences(getApplicationContext().getPackageName(),
				Context.MODE_PRIVATE);

		setupUI();

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SynopsisLayout.this.finish();
			}
		});

		ImageView imgPromo = findViewById(R.id.imgPromo);
		imgPromo.setVisibility(View.GONE);

		GetUpdateValues guv = new GetUpdateValues();
		guv.execute();

	}

	private void setupUI() {

		RelativeLayout relative_bg = findViewById(R.id.relative_bg);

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
