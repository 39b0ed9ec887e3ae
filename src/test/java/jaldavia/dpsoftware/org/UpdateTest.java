/*
 * Serves an update file over HTTP on the loopback interface and points the app at it through the
 * update.url system property, then drives the update check from the menu. The handler sends
 * whatever the file field holds at each request, so the test swaps that field between checks to
 * get an update found, then none, then one again. A second test removes the active network and
 * expects an error dialog instead.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import android.net.ConnectivityManager;
import android.view.KeyEvent;

/** The update check against the update file of stubs/, served here on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {
	HttpServer server;
	byte[] file;

	@After
	public void ferma() {
		// The server stops with no delay for exchanges in progress; server stays null in the test
		// that never calls servi.
		if (server != null) server.stop(0);
	}

	void servi() throws Exception {
		file = Files.readAllBytes(Paths.get("stubs/update_android.txt"));
		// Port 0 takes a free port, read back below to build the address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update_android.txt", scambio -> {
			// The length given is the exact body size, so the response goes out with a fixed
			// Content-Length.
			scambio.sendResponseHeaders(200, file.length);
			scambio.getResponseBody().write(file);
			scambio.close();
		});
		server.start();
		System.setProperty("update.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/update_android.txt");
	}

	static void attendiRisposta() throws InterruptedException {
		// Polls up to 200 × 50 ms = 10 s while condizione stays 10, the value it holds while the
		// check waits, then redraws so testi shows the outcome.
		for (int i = 0; i < 200 && Info.condizione == 10; i++) Thread.sleep(50);
		Telefono.disegna();
	}

	@Test
	public void theMenuFindsTheUpdateAndDownloadOpensTheApk() throws Exception {
		servi();
		Telefono.avvia();
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_UP, 1);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof Info);
		assertTrue(Telefono.testi.contains("Contacting server..."));
		attendiRisposta();
		assertTrue(Telefono.testi.contains("An update was found! "));
		Telefono.toccaTesto("Download");
		assertEquals("https://www.software-vendor.example/JaldaVia/bin/android/JaldaVia_Android.apk",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// a second check in the same run, by touch, against a file no longer than this version
		file = MRPRO.Home.versionStr.getBytes(StandardCharsets.UTF_8);
		Telefono.tasto(KeyEvent.KEYCODE_BACK);
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("Update");
		attendiRisposta();
		// Here 2 goes with the latest-version text; the next check, with "1.1", gives 1.
		assertEquals(2, Info.condizione);
		assertTrue(Telefono.testi.contains("You have the latest version available."));
		// a newer version as long as this one is an update too; Help from Info's menu opens only Help
		file = "1.1".getBytes(StandardCharsets.UTF_8);
		Telefono.tasto(KeyEvent.KEYCODE_BACK);
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("Update");
		attendiRisposta();
		assertEquals(1, Info.condizione);
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_DOWN);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof Help);
		// The result is null because the Download intent was already taken off the queue above and
		// Help starts no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void withNoNetworkTheCheckAsksToConfigureIt() {
		Telefono.avvia();
		// No server is started here; a null active network is enough to raise the error dialog.
		shadowOf(MRPRO.instance.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_DOWN, 3);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("Error", Telefono.titolo());
		assertEquals("Please configure your internet connection.", shadowOf(Telefono.dialogo()).getMessage().toString());
	}
}
