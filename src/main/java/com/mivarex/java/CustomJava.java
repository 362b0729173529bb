/*
 * Keeps plain-text data files in the app's private internal storage and compares them with
 * downloaded text. copyFromAssetToMem seeds storage from the bundled .txt assets, using the
 * presence of quizcat.txt as its only "already done" check. writeToFile and readFromFile move
 * whole files in and out of storage. checkVersion reads a stored file and matches its marked lines
 * against web text. Every method catches and prints its own exceptions, so callers get a default
 * result (true, or an empty string) instead of an exception.
 */
package com.mivarex.java;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class CustomJava {

	// Returns false when a versioned line of the local file differs from the matching line of the web data
	static boolean checkVersion(Context context, String data_from_web, String filename, String l_versionid) {

		try {

			// A name without .txt is never checked and counts as up to date.
			if(!filename.endsWith(".txt"))
			{
				return true;
			}
			File f = new File(context.getFilesDir(), filename);
			if (!f.exists()) {
				// If the stored file is missing, the assets are copied and the method still
				// returns true.
				copyFromAssetToMem(context);
				System.out.println("Executed But should not " + filename);
			}

			else {

				// A stored line is compared only if it contains l_versionid; a web line is checked
				// only if it contains that whole stored line. For example, stored "ver=3" matches
				// web "ver=3 beta", which differs after trimming, so the result is false. Web
				// "ver=4" never contains "ver=3" and has no effect.
				String local_data_from_file = readFromFile(context, filename).trim();
				String local_array[] = local_data_from_file.split("\n");
				String web_array[] = data_from_web.split("\n");
				for (int i = 0; i < local_array.length; i++) {
					if (local_array[i].contains(l_versionid)) {

						for (int j = 0; j < web_array.length; j++) {
							if (web_array[j].contains(local_array[i])) {
								if (!web_array[j].trim().equals(local_array[i].trim())) {
									return false;
								}
							}
						}

					}
				}

			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;

	}

	/**
	 * MODE_PRIVATE replaces any existing file of that name, and getBytes uses the platform default
	 * charset.
	 */
	protected static void writeToFile(Context context, String text, String filename) {
		try {
			FileOutputStream fos = context.openFileOutput(filename,
					Context.MODE_PRIVATE);

			try {
				fos.write(text.getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the text line by line with "\n" separators, so "\r\n" endings come back as "\n". A
	 * missing file throws inside the try, and the method returns "".
	 */
	protected static String readFromFile(Context context, String filename) {
		String ret = "";
		try {
			InputStream inputStream = context.openFileInput(filename);

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString).append("\n");
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		}

		catch (Exception e) {
			e.printStackTrace();

		}

		// The result is trimmed, so leading and trailing blank lines are lost. checkVersion relies
		// on this when it splits the text into lines.
		return ret.trim();
	}

	// Copies every .txt asset into internal storage on first run
	public static void copyFromAssetToMem(Context context) {
		try {
			AssetManager assetManager = context.getAssets();

			// Only this file's presence is tested; any other asset missing from storage is not
			// restored once quizcat.txt exists.
			File f = new File(context.getFilesDir(), "quizcat.txt");
			if (f.exists()) {

				System.out.println("Not a first Time");
			} else {
				// An empty path lists the top level of the assets folder.
				String[] files = assetManager.list("");

				for (int i = 0; i < files.length; i++) {
					if (files[i].endsWith(".txt")) {
						// If reading an asset fails, readFromAsset returns "", and an empty file
						// is written under that name.
						writeToFile(context,
								readFromAsset(assetManager, files[i]), files[i]);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike readFromFile, the text is not trimmed and keeps a trailing "\n" after the last line.
	 */
	private static String readFromAsset(AssetManager assetManager, String fileName) {
		String ret = "";
		try {
			InputStream inputStream = assetManager.open(fileName);

			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();

			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString).append("\n");
			}

			bufferedReader.close();
			ret += stringBuilder;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	public static void processMap(String data) {
		HashMap <String, Integer> Map = new HashMap <String, Integer>();
		
	}

}
