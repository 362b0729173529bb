/*
 * Robolectric tests that drive the app's screens in the order users meet them and check what each
 * hands to the next through intent extras. A small localhost HTTP server from serve answers the
 * page download, so the menu's DATA, the download's marker handling and its null results are
 * checked without the network. The grid, list and reader are then built straight from hand-made
 * intents, and the last test checks CustomJava.checkVersion against the local files.
 */
package com.mivarex.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Application context from Robolectric, used for assets, the files dir, string resources and
	 * system services.
	 */
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Binds localhost on the given port, where 0 picks a free one, and answers every path with
	 * status 200 and the same bytes; the caller must stop it.
	 */
	static HttpServer serve(int port, final byte[] page) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		return server;
	}

	// The app as its users start it: Splash, Main_menu with the stand-in page, then the grid
	@Test
	public void startsAtSplashAndReachesTheGrid() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent menuIntent = null;
		// Polls every 100 ms for up to about 10 s until the splash has started an activity and is
		// finishing; getNextStartedActivity removes the intent it returns, so it is read only
		// once.
		for (int i = 0; i < 100 && (menuIntent == null || !splash.isFinishing()); i++) {
			Thread.sleep(100);
			if (menuIntent == null) {
				menuIntent = shadowOf(splash).getNextStartedActivity();
			}
		}
		assertEquals(Main_menu.class.getName(), menuIntent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// After the splash, each .txt asset must have a copy in the files dir.
		for (String name : context.getAssets().list("")) {
			if (name.endsWith(".txt")) {
				assertTrue(name, new File(context.getFilesDir(), name).exists());
			}
		}

		URL page = new URL(context.getString(R.string.page_url));
		// Listens on the port named in page_url so the app's own URL reaches this server; the stub
		// path is relative to the working directory.
		HttpServer server = serve(page.getPort(), Files.readAllBytes(Paths.get("stubs/page.html")));
		try {
			// Runs AsyncTasks on the calling thread so the download finishes during setup, and the
			// idle below then runs what it posted to the main looper.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			Main_menu menu = Robolectric.buildActivity(Main_menu.class, menuIntent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			menu.findViewById(R.id.btn_start).performClick();
			Intent gridIntent = shadowOf(menu).getNextStartedActivity();
			// The text between the markers keeps its surrounding line breaks, so it starts and
			// ends with a newline, yet the grid below shows 4 cells, not 6, so empty lines make no
			// cell.
			assertEquals("\nJavaBasics\nString\nHashMap\nCollections\n", gridIntent.getStringExtra("DATA"));

			QuizMenuGrid grid = Robolectric.buildActivity(QuizMenuGrid.class, gridIntent).setup().get();
			GridView view = (GridView) grid.findViewById(R.id.GridView01);
			assertEquals(4, view.getCount());
			assertEquals("Collections", view.getItemAtPosition(3));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void downloadKeepsAnUnmarkedOrCutPageAndGivesNullOnFailure() throws Exception {
		HttpServer server = serve(0, "<html>\n<body>\nno markers\nhere\n</body>\n</html>".getBytes());
		HttpServer cut = serve(0, "<html>\n<body>\n$PAGESTART\nString\n</body>\n</html>".getBytes());
		String url = "http://localhost:" + server.getAddress().getPort() + "/";
		try {
			// With no markers, only the lines inside the body are kept.
			assertEquals("no markers\nhere", download(url));
			// Without $PAGEEND, what follows $PAGESTART is kept
			assertEquals("\nString", download("http://localhost:" + cut.getAddress().getPort() + "/"));
			// Nothing listens on port 1, so the connection fails and DATA is null.
			assertNull(download("http://localhost:1/"));
			// With no active network, DATA is null even though the server is still running.
			shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
			assertNull(download(url));
		} finally {
			server.stop(0);
			cut.stop(0);
		}
	}

	/**
	 * Waits up to 10 s for the background work, then idles the main looper so the result reaches
	 * the intent; the key must exist even when its value is null.
	 */
	String download(String url) throws Exception {
		Intent intent = new Intent();
		new DownloadWebPageTask(context, intent).execute(url).get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(intent.hasExtra("DATA"));
		return intent.getStringExtra("DATA");
	}

	@Test
	public void gridShowsTheNamedCategoriesAndOpensTheTappedOne() {
		// Without a DATA extra the grid still shows seven cells.
		assertEquals(7, ((GridView) Robolectric.buildActivity(QuizMenuGrid.class).setup().get()
				.findViewById(R.id.GridView01)).getCount());

		// Two newline-separated names give two cells, in the order given.
		Intent in = new Intent().putExtra("DATA", "String\nSpring");
		QuizMenuGrid grid = Robolectric.buildActivity(QuizMenuGrid.class, in).setup().get();
		GridView view = (GridView) grid.findViewById(R.id.GridView01);
		assertEquals(2, view.getCount());
		TextView cell = (TextView) view.getAdapter().getView(1, null, view).findViewById(R.id.icon_text);
		assertEquals("Spring", cell.getText().toString());
		// The AdView shows "Ad" only after loadAd, so this checks that the screen requested an ad.
		assertEquals("Ad", ((TextView) grid.findViewById(R.id.AdmobLayout)).getText().toString());

		shadowOf(view).performItemClick(1);
		Intent list = shadowOf(grid).getNextStartedActivity();
		assertEquals(Q_list.class.getName(), list.getComponent().getClassName());
		assertEquals("Spring", list.getStringExtra("CAT_NAME"));
		assertEquals(R.anim.slide_left, shadowOf(grid).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void listShowsPreviewsOfTheCategoryAndOpensTheTappedEntry() {
		// Category 2 holds two entries; CAT_NAME becomes the title.
		Intent in = new Intent().putExtra("CAT", 2).putExtra("CAT_NAME", "HashMap");
		Q_list list = Robolectric.buildActivity(Q_list.class, in).setup().get();
		ListView view = (ListView) list.findViewById(R.id.list_view);
		assertEquals("HashMap", list.getTitle().toString());
		assertEquals(2, view.getCount());
		// A preview is the first 20 characters of the entry, here "How does a HashMap f", followed
		// by four dots.
		assertEquals("How does a HashMap f....", view.getItemAtPosition(0));
		assertEquals("Ad", ((TextView) list.findViewById(R.id.AdmobLayout)).getText().toString());

		shadowOf(view).performItemClick(1);
		Intent read = shadowOf(list).getNextStartedActivity();
		assertEquals(ReadPannel.class.getName(), read.getComponent().getClassName());
		// ITEM carries the tapped position, and DATA_LIST carries the full entries, each question
		// and answer line ending in a newline.
		assertEquals(1, read.getIntExtra("ITEM", -1));
		assertEquals("HashMap", read.getStringExtra("CAT_NAME"));
		assertEquals("Can a HashMap hold a null key?\nYes, one null key and any number of null values.\n",
				read.getStringArrayListExtra("DATA_LIST").get(1));
	}

	@Test
	public void readerStepsThroughEntriesAndStopsAtBothEnds() {
		// Starting at the last of two entries, next does nothing; previous reaches the first,
		// where previous does nothing.
		Intent in = new Intent().putExtra("ITEM", 1).putExtra("CAT_NAME", "String")
				.putStringArrayListExtra("DATA_LIST", new ArrayList<String>(Arrays.asList("first", "second")));
		ReadPannel reader = Robolectric.buildActivity(ReadPannel.class, in).setup().get();
		TextView text = (TextView) reader.findViewById(R.id.readView);
		assertEquals("String", reader.getTitle().toString());
		assertEquals("Ad", ((TextView) reader.findViewById(R.id.AdmobLayout)).getText().toString());
		assertEquals("second", text.getText().toString());
		reader.findViewById(R.id.btn_next).performClick();
		assertEquals("second", text.getText().toString());
		reader.findViewById(R.id.btn_previous).performClick();
		assertEquals("first", text.getText().toString());
		reader.findViewById(R.id.btn_previous).performClick();
		assertEquals("first", text.getText().toString());
		reader.findViewById(R.id.btn_next).performClick();
		assertEquals("second", text.getText().toString());
	}

	@Test
	public void checkVersionComparesTheVersionedLocalLinesWithTheWeb() {
		// No local copy: the assets are copied and nothing is compared
		assertTrue(CustomJava.checkVersion(context, "Spring 2", "quizcat.txt", "Spring"));
		assertTrue(CustomJava.readFromFile(context, "quizcat.txt").contains("Spring"));
		// With the copy in place, a web text that adds a versioned line gives true, while the same
		// single line again gives false.
		assertTrue(CustomJava.checkVersion(context, "Spring\nHashMap 2", "quizcat.txt", "Spring"));
		assertFalse(CustomJava.checkVersion(context, "Spring 2", "quizcat.txt", "Spring"));
		// A file name with no local copy gives true again.
		assertTrue(CustomJava.checkVersion(context, "Spring 2", "quizcat.json", "Spring"));
	}
}
