/*
 * Menu screen: it shows main_layout and makes its synopsis and live poster buttons start
 * SynopsisLayout and ScanPosterActivity, without finishing the menu itself.
 */
package com.ixtania.krrish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MenuActivity extends BaseScreen {
	Button btnSynopsis, btnLivePoster;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		btnSynopsis = findViewById(R.id.btn_synopsis);
		btnLivePoster = findViewById(R.id.btn_live_poster);

		btnSynopsis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(MenuActivity.this, SynopsisLayout.class));
			}
		});

		btnLivePoster.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(MenuActivity.this,
						ScanPosterActivity.class));
			}
		});
	}
}
