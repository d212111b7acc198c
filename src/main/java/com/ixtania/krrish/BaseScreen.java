/*
 * Base activity for the app's screens: it shows long toasts and defines a background task that
 * reads the update_url resource line by line and puts each KEY=value pair into the private
 * preferences file named after the package.
 */
package com.ixtania.krrish;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

public class BaseScreen extends Activity {

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Fetches the update values (KEY=value lines) from update_url and stores each one in the
	 * app's preferences. A failed fetch stores nothing.
	 */
	public class GetUpdateValues extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences.Editor editor = getSharedPreferences(
					getPackageName(), Context.MODE_PRIVATE).edit();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						new URL(getString(R.string.update_url)).openStream(), "UTF-8"));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						int equals = line.indexOf('=');
						// Only the first '=' splits, so "A=b=c" stores "b=c" under "A"; lines
						// without '=' or starting with it (empty key) are skipped.
						if (equals > 0) {
							editor.putString(line.substring(0, equals).trim(),
									line.substring(equals + 1).trim());
						}
					}
				} finally {
					// Closing in finally releases the stream even when readLine throws.
					reader.close();
				}
				// Values are committed only after the whole body is read, so an IOException midway
				// discards every pair put so far.
				editor.commit();
			} catch (IOException e) {
				Log.w("GetUpdateValues", "Update values not fetched: " + e);
			}
			return null;
		}
	}
}
