/*
 * Background download of a page whose body text carries the app's data. doInBackground fetches
 * only urls[0] and turns the HTML body into plain text with Jsoup, keeping the source line breaks.
 * onPostExecute keeps the part between $PAGESTART and $PAGEEND and stores it as the DATA extra of
 * myIntent. Only the two-argument constructor sets myIntent, which onPostExecute writes to.
 */
package com.mivarex.java;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;

public class DownloadWebPageTask extends AsyncTask<String, Void, String> {
	Context context;
	Intent myIntent;

		public DownloadWebPageTask(Context context) {
		this.context = context;
	}
	public DownloadWebPageTask(Context context, Intent myIntent) {
		this.context = context;
		this.myIntent = myIntent;
	}
	@Override
	protected String doInBackground(String... urls) {
		// Stays null when there is no connection or any step throws, and onPostExecute then stores
		// null as DATA.
		String response = null;
		try {
			if (isNetworkAvailable(context)) {
				URL url = new URL(urls[0]);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				// A 2-second connect limit and a 5-second read limit; a timeout throws, is caught,
				// and yields null.
				urlConnection.setConnectTimeout(2000);
				urlConnection.setReadTimeout(5000);
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						urlConnection.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;

				// Line breaks are marked so they survive the HTML-to-text conversion
				while ((line = reader.readLine()) != null) {
					sb.append(line.trim() + "$$$n");
				}
				reader.close();
				response = sb + "";
				response = Jsoup.parse(response).body().text().replace("$$$n", "\n");
				response = response.trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	protected void onPreExecute(String result) {
		super.onPostExecute(result);

		}

	@Override
	protected void onPostExecute(String result) {
		
		if (result != null && result.contains("$PAGESTART")) {
			// 10 is the length of "$PAGESTART". Without a $PAGEEND after it, the rest of the text is kept.
			int start = result.indexOf("$PAGESTART") + 10;
			// The search for the end marker begins after the start marker.
			int end = result.indexOf("$PAGEEND", start);
			result = result.substring(start, end < 0 ? result.length() : end);
			CustomJava.processMap(result);
		}
		myIntent.putExtra("DATA", result);

	}
	

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Requires an active network that reports itself connected; no network at all gives false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
