/*
 * Lists the entries of one category and opens a reader for the one tapped. The CAT_NAME extra
 * names the asset file, "<name>.txt", which getQ_Data splits into full entries (data_list) and
 * 20-character previews (subdata_list). The two lists are built in step, so index i of one matches
 * index i of the other. A tap passes its list position together with the whole data_list to
 * ReadPannel, which uses the position as an index into that list.
 */
package com.mivarex.java;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Q_list extends Activity {

	ArrayList<String> data_list;
	ArrayList<String> subdata_list;
	ArrayAdapter<String> array_adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.q_list);
		AdView adView = (AdView) findViewById(R.id.AdmobLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		try {
			Intent i = getIntent();
			// catloc is only printed; the entries are chosen by name alone.
			final int catloc = i.getIntExtra("CAT", -1);
			final String cat_name = i.getStringExtra("CAT_NAME"); 
			System.out.println("Catloc is :" + catloc + "Cat Name "+cat_name);
			// This must run before the adapter is built, because the adapter is handed the
			// subdata_list object that this call creates.
			getQ_Data(cat_name);

			ListView listview = (ListView) findViewById(R.id.list_view);

			array_adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, android.R.id.text1,
					subdata_list) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {

					View view = super.getView(position, convertView, parent);

					TextView textView = (TextView) view
							.findViewById(android.R.id.text1);

					textView.setTextColor(Color.WHITE);
					textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
					return view;
				}
			};

			listview.setAdapter(array_adapter);
			listview.setCacheColorHint(1);

			setTitle(cat_name);

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					try {
						
						String Pack_Name = getApplicationContext()
								.getPackageName();

						// The target activity class is looked up by name under the app's package.
						// A failed lookup is printed and the tap does nothing.
						Class<?> jclass = Class.forName(Pack_Name
								+ ".ReadPannel");
						Intent intent = new Intent(getApplicationContext(),
								jclass);
						intent.putExtra("ITEM", position);
						intent.putExtra("CAT_NAME", cat_name);
						// ArrayList<String> is Serializable, and ReadPannel reads it back with
						// getStringArrayListExtra.
						intent.putExtra("DATA_LIST", data_list);
						startActivity(intent);

					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Splits the category asset into entries separated by dashed lines
	private int getQ_Data(String filename) {
		AssetManager assetManager = getAssets();
		BufferedReader reader = null;

		try {
			// Both lists are recreated on each call, so nothing from an earlier load remains.
			data_list = new ArrayList<String>();
			subdata_list = new ArrayList<String>();

			InputStreamReader is = new InputStreamReader(
					assetManager.open(filename + ".txt"));
			reader = new BufferedReader(is);
			String entry = "";
			String line = "";
			while ((line = reader.readLine()) != null) {
				// A dashed line ends an entry only once the entry is over 20 characters. Before
				// that, the dashed line is added to the entry as text. This also keeps
				// substring(0, 20) in range.
				if (line.startsWith("--------------")
						&& entry.length() > 20) {
					
					data_list.add(entry);
					subdata_list.add(entry.substring(0, 20) + "....");
					entry = "";
				} else {
					// Text after the last dashed line is never added to the lists.
					entry += line + "\n";

				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The entry count is returned, but onCreate does not use it.
		return subdata_list.size();
	}

}
