/*
 * Main category menu: a grid of icons and names that opens a category's entry list. ImageAdapter
 * starts from seven fixed categories and keeps only those whose names appear in the DATA extra;
 * with no DATA it keeps all seven. mTextsIds and mThumbIds are parallel arrays that updateGrid
 * rebuilds together, so a position selects a matching name and icon. A tap sends the filtered
 * position and the category name to Q_list, which opens "<name>.txt" from the assets.
 */
package com.mivarex.java;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class QuizMenuGrid extends Activity {

	GridView q_menu_grid;
	public class ImageAdapter extends BaseAdapter {
		/**
		 * Each name is both the label shown and the base name of the category's asset file.
		 */
		private String mTextsIds[] = { "JavaBasics", "String", "HashMap",
				"MultiThread", "Collections", "Spring", "Concurrency" };
		private Integer[] mThumbIds = { R.drawable.mcat_basics,
				R.drawable.mcat_string, R.drawable.mcat_hashmap,
				R.drawable.mcat_multithread, R.drawable.mcat_collections,
				R.drawable.mcat_spring, R.drawable.mcat_concurrency };
		Context mContext;
		String data;

		public ImageAdapter(Context c, String m_data) {
			
			mContext = c;
			data = m_data;

			updateGrid(data);
		}

		public int getCount() {
			// The count comes from the icon array. After filtering it equals the name count,
			// because both arrays are rebuilt from the same matches.
			return mThumbIds.length;
		}

		public Object getItem(int position) {

			// A position past the end yields null, which onItemClick turns into the text "null".
			if (position < mTextsIds.length) {
				return mTextsIds[position];
			}
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// inflate or reuse a grid cell showing the category icon and name
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid;
			
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				// A new cell is inflated only when there is no recycled view to reuse.
				grid = inflater.inflate(R.layout.grid_item, null);

			} else {

				grid = convertView;
			}

			ImageView imageView = (ImageView) grid.findViewById(R.id.icon_image);
			imageView.setImageResource(mThumbIds[position]);
			ImageView new_image = (ImageView) grid.findViewById(R.id.icon_update);
			TextView textView = (TextView) grid.findViewById(R.id.icon_text);
			textView.setText(mTextsIds[position]);

			return grid;
		}

		// Keeps only the categories named in the given data
		public void updateGrid(String data) {
			try {
				ArrayList<String> textsIds = new ArrayList<String>();
				ArrayList<Integer> thumbIds = new ArrayList<Integer>();
				if (data != null) {
					for (int i = 0; i < mTextsIds.length; i++) {
						// This is a substring test. For example, data "HashMap\nSpring" keeps
						// HashMap and Spring at positions 0 and 1.
						if (data.contains(mTextsIds[i])) {
							textsIds.add(mTextsIds[i]);
							thumbIds.add(mThumbIds[i]);
						}
					}
					// The original arrays are replaced, so a later call can only narrow the list
					// further.
					mTextsIds = textsIds.toArray(new String[textsIds.size()]);
					mThumbIds = thumbIds.toArray(new Integer[thumbIds.size()]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.quizmenugrid);
		AdView adView = (AdView) findViewById(R.id.AdmobLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		Intent in = getIntent();
		String data = in.getStringExtra("DATA");
		q_menu_grid = (GridView) findViewById(R.id.GridView01);
		// The adapter applies the DATA filter as it is constructed, before the grid first asks for
		// cells.
		final ImageAdapter imageadapter = new ImageAdapter(this, data);
		q_menu_grid.setAdapter(imageadapter);
		
		q_menu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {



				try {
					Intent i;
					String Pack_Name = getApplicationContext().getPackageName();

					Class<?> jclass = Class.forName(Pack_Name + ".Q_list");
					i = new Intent(getApplicationContext(), jclass);
					// CAT is the position in the filtered grid, not the category's index among the
					// original seven.
					i.putExtra("CAT", position);
					i.putExtra("CAT_NAME", ""+imageadapter.getItem(position));
					startActivity(i);
					// The same slide animation is used for the incoming and outgoing activity.
					overridePendingTransition(R.anim.slide_left , R.anim.slide_left);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
