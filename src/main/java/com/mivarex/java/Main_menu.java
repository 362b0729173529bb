/*
 * Shows the main menu, starts fetching the configured page in the background, and opens the
 * category grid when the start button is tapped.
 */
package com.mivarex.java;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Main_menu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		// Final and shared, because the task fills this very intent and the click listener later
		// starts it.
		final Intent intent = new Intent(getApplicationContext(), QuizMenuGrid.class);
		// Puts the categories the page names into the intent as "DATA"
		new DownloadWebPageTask(this, intent).execute(getString(R.string.page_url));

		Button btn_start = (Button) findViewById(R.id.btn_start);
		btn_start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(intent);
			}
		});
	}
}
