/*
 * Shows one entry of the received DATA_LIST at a time in a scrollable text view, with next and
 * previous buttons. The shared fields position, data_list and tv carry the state. displayData must
 * run before any button tap, because it assigns tv. Both buttons keep position within the list.
 */
package com.mivarex.java;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ReadPannel extends Activity {

	int position = 0;
	ArrayList<String> data_list;
	String data = "";
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_pannel);

		Intent i = getIntent();
		data_list = i.getStringArrayListExtra("DATA_LIST");
		// If ITEM is missing, position is -1, and displayData's get(-1) throws. The exception is
		// caught and no text is shown.
		position = i.getIntExtra("ITEM", -1);
		String cat_name = i.getStringExtra("CAT_NAME");

		setTitle(cat_name);

		displayData(position);

		AdView adView = (AdView) findViewById(R.id.AdmobLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		Button btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				position++;
				// Each move returns the view to the top of the new entry.
				tv.scrollTo(0, 0);
				if (position < data_list.size() && position >= 0) {
					tv.setText(data_list.get(position));
				} else {
					// Stepping past the end is undone. For example, with 3 entries, position 2
					// becomes 3 and goes back to 2, and the text does not change.
					position--;
				}

			}
		});
		Button btn_previous = (Button) findViewById(R.id.btn_previous);
		btn_previous.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				position--;
				tv.scrollTo(0, 0);
				if (position >= 0 && position < data_list.size()) {
					tv.setText(data_list.get(position));
				} else {
					// Stepping back from the first entry resets to 0 and shows the first entry
					// again.
					position = 0;
					tv.setText(data_list.get(position));
				}

			}
		});
	}

	private void displayData(int pos) {

		try {
			tv = (TextView) findViewById(R.id.readView);

			if (pos < data_list.size()) {
				data = data_list.get(pos);
				// The text view scrolls by itself, so long entries can be read without a
				// surrounding scroll container.
				tv.setMovementMethod(new ScrollingMovementMethod());
				tv.setText(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
