/*
 * Stand-in for the AR video player of Qualcomm's QCAR samples (camera, tracker and renderer),
 * which is not rebuilt here: a plain activity that only lets the scan screen open it.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoPlayback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("AR video player stand-in");
		setContentView(text);
	}
}
