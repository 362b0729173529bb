/*
 * Startup screen that prepares the stored data files and then hands over to the main menu. The
 * work runs on a separate thread, so the copy and the pause do not block the UI thread.
 */
package com.mivarex.java;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		callNext(this);
	}

	// Copies the assets, waits three seconds and opens the main menu
	private void callNext(final Context context) {
		try {
			Thread thread = new Thread() {
				public void run() 
				{

					try 
					{
						String Pack_Name = getApplicationContext().getPackageName();
						Class<?> jclass = Class.forName(Pack_Name + ".Main_menu");
						Intent intent = new Intent(getApplicationContext(), jclass);
						// The assets are copied before the pause, so the files exist when the menu
						// opens.
						CustomJava.copyFromAssetToMem(context);
						sleep(3000); 
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// finish runs even if the launch fails, so the splash screen is not kept in
					// the back stack.
					finish();
				}
			};

			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
