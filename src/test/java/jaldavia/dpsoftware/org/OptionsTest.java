/*
 * Changes each of the four Options choices (font size, currency, number format and touch
 * sensitivity) by D-pad and by taps on the halves of its box. It checks the effect on MRPRO state
 * and on the form. After the activity is finished and started again, the same choices must show,
 * so they are stored and not only held in memory.
 */
package jaldavia.dpsoftware.org;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {
	/** Taps the left or right half of the box that shows this choice. */
	static void toccaMeta(String scelta, boolean destra) {
		// A tap 20 px inside the right edge steps a choice forward, and one 20 px from the left
		// steps it back: Large, then Medium, Large and XLarge below.
		int x = destra ? Telefono.schermo().getWidth() - 20 : 20;
		// The tap falls 4 px above the point where the text was drawn, which for text is its
		// baseline.
		Telefono.tocca(x, (int) Telefono.punto(scelta)[1] - 4);
	}

	static void apriOptions() {
		Telefono.tasto(KEYCODE_MENU);
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
	}

	@Test
	public void eachChoiceChangesByDpadAndTapTakesEffectAndIsKept() {
		Telefono.avvia();
		apriOptions();
		Telefono.tasto(KEYCODE_DPAD_RIGHT);
		assertTrue(Telefono.testi.contains("Large"));
		assertEquals(MRPRO.fontL, MRPRO.Home.fontSize);
		toccaMeta("Large", false);
		toccaMeta("Medium", true);
		toccaMeta("Large", true);
		assertTrue(Telefono.testi.contains("XLarge"));
		Telefono.tasto(KEYCODE_DPAD_LEFT);
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_RIGHT);
		assertTrue(Telefono.testi.contains("\u20AC euro"));
		toccaMeta("\u20AC euro", true);
		assertEquals("\u00A3", MRPRO.Home.actualCurrency);
		toccaMeta("\u00A3 pound", false);
		toccaMeta("\u20AC euro", false);
		toccaMeta("$ dollar", false);
		// Left on the first currency wraps to the last: pound, euro, dollar, yen.
		assertTrue("the currency wraps from $ to yen", Telefono.testi.contains("\u00A5 yen"));
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_RIGHT);
		assertEquals('.', MRPRO.Home.separator);
		toccaMeta("1.000,00", true);
		// separator is '.' while "1.000,00" is shown; with "1000.00" chosen it reads '-' after the
		// restart.
		assertTrue(Telefono.testi.contains("1000.00"));
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_LEFT);
		assertTrue(Telefono.testi.contains("XHigh"));
		assertFalse(MRPRO.touchRecommended);
		assertEquals(60, MRPRO.Home.jumpTouch);
		toccaMeta("XHigh", true);
		// From XHigh, with jumpTouch 60, two right taps pass Recommended and reach XLow, with
		// jumpTouch 20.
		toccaMeta("Recommended", true);
		assertTrue(Telefono.testi.contains("XLow"));
		assertEquals(20, MRPRO.Home.jumpTouch);
		Telefono.tasto(KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		// The bar height follows the Large font left by the Left press above: fontL + 6.
		assertEquals(MRPRO.fontL + 6, MRPRO.Home.hBarra);
		assertTrue(Telefono.testi.stream().anyMatch(testo -> testo.startsWith("\u00A5")));
		MRPRO.instance.finish();
		Telefono.avvia();
		apriOptions();
		assertTrue(Telefono.testi.containsAll(java.util.List.of("Large", "\u00A5 yen", "1000.00", "XLow")));
		assertEquals('-', MRPRO.Home.separator);
	}
}
