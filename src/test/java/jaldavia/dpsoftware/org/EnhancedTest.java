/*
 * Switches the options to euro with dot grouping and comma decimals, then runs a 30-year refinance
 * of the standard form. It opens the enhanced comparison and checks its payment, its break-even
 * months and the three interest bars drawn on Telefono.immagine. Bars are matched by the order of
 * their colour channels, so exact shades need not agree.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Color;
import android.view.KeyEvent;

/** One calculation, in euro with 1.000,00, then its enhanced comparison. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhancedTest {
	/** Whether the bar beside this label reaches x: its colour's channels in the same order. */
	static boolean barra(String etichetta, int x, int colore) {
		float[] punto = Telefono.punto(etichetta);
		// Scans column x from 15 px above to 2 px below the label's y.
		for (int y = (int) punto[1] - 15; y < punto[1] + 3; y++)
			if (ordine(Telefono.immagine.getPixel(x, y)).equals(ordine(colore))) return true;
		return false;
	}

	static String ordine(int colore) {
		int r = Color.red(colore), g = Color.green(colore), b = Color.blue(colore);
		// Example: 0xffff9933 gives "true true true false", 0xffcc0066 "true false true false" and
		// 0xff64acfe "false false false false".
		return (r > g) + " " + (g > b) + " " + (r > b) + " " + (r == g && g == b);
	}

	@Test
	public void enhancedShowsTheComparisonWithThreeBars() {
		Telefono.avvia();
		// MENU, DOWN and CENTER open Options, the second menu row; two of its choices are moved
		// right, and BACK returns to the form.
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_DOWN);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_DOWN);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_RIGHT);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_DOWN);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_RIGHT);
		Telefono.tasto(KeyEvent.KEYCODE_BACK);
		FormTest.compilaMutuoOriginale("60");
		FormTest.compilaRifinanziamento("30");
		// The original payment, 1199.10, written with the new symbol and comma decimal.
		assertTrue(Telefono.testi.contains("\u20AC1.199,10"));
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_DOWN);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof EndRefinanceEnhanced);
		String confronto = String.join(" ", Telefono.testi).replaceAll("\\s+", " ");
		assertTrue(confronto, confronto.contains("Enhanced monthly payment would be: \u20AC1.055,91"));
		assertTrue(confronto, confronto.contains("Breakeven: 17,00 months Breakeven if enhanced: 27,00 months"));
		// the three totals of interest, longest bar first: current, refinanced, enhanced, each
		// from x 30 and as long as its share of the longest
		int fine = Telefono.schermo().getWidth() - 20;
		assertTrue(barra("\u20AC173.621,60", fine - 3, 0xffff9933));
		// Example: with width 480, fine is 460 and the refinanced bar ends at 30 + 430 × 156547 /
		// 173621 = 417 by integer division; the check sits 3 px inside that end.
		assertTrue(barra("\u20AC156.547,87", 30 + (fine - 30) * 156547 / 173621 - 3, 0xffcc0066));
		assertTrue(barra("\u20AC126.804,35", 30 + (fine - 30) * 126804 / 173621 - 3, 0xff64acfe));
		// 3 px past its computed end the enhanced colour must be gone, so the bar is no longer
		// than its share.
		assertEquals(false, barra("\u20AC126.804,35", 30 + (fine - 30) * 126804 / 173621 + 3, 0xff64acfe));
		Telefono.tasto(KeyEvent.KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
	}
}
