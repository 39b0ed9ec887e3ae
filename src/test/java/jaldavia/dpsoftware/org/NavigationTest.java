/*
 * Drives the app's drawn menu, the Back key, the separate menu of the Info screen and the
 * scrolling of a long Help page through Telefono's simulated keys and taps. Every action redraws,
 * so checks read Telefono.testi, the current screen view or MRPRO.Home fields. The scroll test
 * also samples pixels of the last frame for the scroll marks.
 */
package jaldavia.dpsoftware.org;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The generic menu, Back, Info's own menu and scrolling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationTest {
	@Test
	public void theMenuOpensByMenuKeyAndLeftSoftKey() {
		Telefono.avvia();
		Telefono.tasto(KEYCODE_MENU);
		assertTrue(Telefono.testi.containsAll(java.util.List.of("Calculate", "Options", "Info", "Update", "Close")));
		// Pressing Menu again closes the menu, so its rows are no longer drawn.
		Telefono.tasto(KEYCODE_MENU);
		assertFalse(Telefono.testi.contains("Options"));
		Telefono.toccaSoftKeySinistro();
		assertTrue(Telefono.testi.contains("Options"));
		// The left soft key, tapped 5 px from the bottom left corner, toggles the menu too.
		Telefono.toccaSoftKeySinistro();
		assertFalse(MRPRO.Home.open);
		// a tap beside the open menu closes it
		Telefono.toccaSoftKeySinistro();
		// The tap lands 20 px from the right edge at y 100, and the form must stay the current
		// screen.
		Telefono.tocca(Telefono.schermo().getWidth() - 20, 100);
		assertFalse(MRPRO.Home.open);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
	}

	@Test
	public void eachRowShowsItsScreenByKeysAndByTouch() {
		Telefono.avvia();
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof StoredOptions);
		assertEquals(1, MRPRO.Home.posizioneMenu);
		Telefono.tasto(KEYCODE_MENU);
		// These Up presses from here are asserted to end on the mortgage form.
		Telefono.tasti(KEYCODE_DPAD_UP, 4);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasti(KEYCODE_DPAD_UP, 2);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.testi.contains("MORTGAGE REFINANCING PRO"));
		Telefono.tasto(KEYCODE_BACK);
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("Options");
		assertTrue(Telefono.schermo() instanceof StoredOptions);
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("Info");
		assertTrue(Telefono.schermo() instanceof Info);
		// Opening Info from its own row leaves Info.condizione at 0; UpdateTest sees other values
		// when the Update row opens the same screen.
		assertEquals(0, Info.condizione);
		Telefono.tasto(KEYCODE_BACK);
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("Calculate");
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		assertFalse(MRPRO.Home.open);
	}

	@Test
	public void backReturnsToTheOriginalMortgageForm() {
		MRPRO mrpro = Telefono.avvia();
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.tasto(KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasti(KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.tasto(KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		FormTest.compilaMutuoOriginale("60");
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_2);
		Telefono.tasto(KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		// the form itself sends the app to the back and stays
		Telefono.tasto(KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		assertFalse(mrpro.isFinishing());
	}

	@Test
	public void infosOwnMenuLeadsToBackHelpLicenseAndPrivacy() {
		Telefono.avvia();
		// Each pass opens Info, then its own menu, whose rows run Back, Help, License and Privacy;
		// riga - 1 Down presses pick row riga, and Back must return to the form every time.
		for (int riga = 1; riga <= 4; riga++) {
			Telefono.tasto(KEYCODE_MENU);
			Telefono.tasti(KEYCODE_DPAD_DOWN, 2);
			Telefono.tasto(KEYCODE_DPAD_CENTER);
			Telefono.tasto(KEYCODE_MENU);
			Telefono.tasti(KEYCODE_DPAD_DOWN, riga - 1);
			Telefono.tasto(KEYCODE_DPAD_CENTER);
			if (riga == 1) assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
			if (riga == 2) assertTrue(Telefono.testi.contains("HELP"));
			if (riga == 3) assertTrue(Telefono.schermo() instanceof Activation);
			// Privacy starts another activity; getNextStartedActivity returns its intent and
			// removes it from Robolectric's queue.
			if (riga == 4) assertEquals("http://mc.vendor.example/legal.php",
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
			Telefono.tasto(KEYCODE_BACK);
			assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		}
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasti(KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("Help");
		assertTrue(Telefono.schermo() instanceof Help);
	}

	/** Whether the up or down mark is drawn, just inside the top or the bottom bar. */
	static boolean freccia(boolean su) {
		int h = Telefono.schermo().getHeight();
		// y lies 8 px inside the bar: with hBarra 30 on an 800 px screen, the up mark is sampled
		// at 38 and the down one at 762.
		int y = su ? MRPRO.Home.hBarra + 8 : h - MRPRO.Home.hBarra - 8;
		// A single pixel at mid width must match the marks' opaque colour exactly, so any change
		// in how they are drawn turns the answer false.
		return Telefono.immagine.getPixel(Telefono.schermo().getWidth() / 2, y) == 0xff826dce;
	}

	/**
	 * Opens Info with two Down presses from the menu's first row, then Help as the second row of
	 * Info's own menu.
	 */
	static void apriHelp() {
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasti(KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
	}

	@Test
	public void aLongPageScrollsByDragAndDpadWithItsMarks() {
		Telefono.avvia();
		apriHelp();
		int fine = MRPRO.Home.ywrite;
		assertTrue(freccia(false));
		assertFalse(freccia(true));
		// Recommended: the page follows the finger
		Telefono.trascina(100, 300, 200, 5);
		// trascina with five steps sends four moves of 25 px, from 300 up to 200; with Recommended
		// sensitivity the page moves the full 100 px.
		assertEquals(fine - 100, MRPRO.Home.ywrite);
		assertTrue(freccia(true));
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		assertEquals(fine - 130, MRPRO.Home.ywrite);
		Telefono.tasti(KEYCODE_DPAD_UP, 5);
		// Five Up presses would give back 150 px, but the position stops at fine - 10 rather than
		// at fine.
		assertEquals("up stops at the top", fine - 10, MRPRO.Home.ywrite);
		assertFalse(freccia(true));
		// Medium sensitivity: steps of 40 px, one for each movement
		Telefono.tasto(KEYCODE_BACK);
		// From the form, Menu, Down and Center open Options; three Down presses reach the fourth
		// choice, touch sensitivity, and three Left presses set the Medium the comment names.
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.tasti(KEYCODE_DPAD_DOWN, 3);
		Telefono.tasti(KEYCODE_DPAD_LEFT, 3);
		Telefono.tasto(KEYCODE_BACK);
		apriHelp();
		Telefono.trascina(100, 300, 200, 5);
		// The same drag now counts moves, not pixels: four moves of 40 px from fine - 10 give fine
		// - 170.
		assertEquals(fine - 10 - 4 * 40, MRPRO.Home.ywrite);
		Telefono.trascina(100, 200, 300, 3);
		// Dragging down 100 px in three steps sends two moves, so the page comes back 80 px to
		// fine - 90.
		assertEquals(fine - 10 - 2 * 40, MRPRO.Home.ywrite);
	}
}
