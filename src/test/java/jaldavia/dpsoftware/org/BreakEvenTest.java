/*
 * Checks that a 10-year refinance at 4.5 % of the 200,000, 6 %, 30-year loan with 60 months paid
 * raises the payment by $769.72 and gives no advice to stay. The comparison screen must then
 * report 0.00 months to break even, against 27.00 for the enhanced loan.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

/** A refinancing at a lower rate whose shorter term raises the payment: its costs are never offset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BreakEvenTest {
	@Test
	public void aPaymentThatGoesUpHasNoBreakEvenMonth() {
		Telefono.avvia();
		FormTest.compilaMutuoOriginale("60");
		FormTest.compilaRifinanziamento("10");
		// Runs of whitespace collapse to one space, so text wrapped across lines still matches as
		// one sentence.
		String risultati = String.join(" ", Telefono.testi).replaceAll("\\s+", " ");
		assertTrue(risultati, risultati.contains("Monthly payment increment: $769.72"));
		assertFalse(risultati, risultati.contains("stay in your current home"));
		// The same DOWN and CENTER that EnhancedTest uses to reach EndRefinanceEnhanced.
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_DOWN);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		String confronto = String.join(" ", Telefono.testi).replaceAll("\\s+", " ");
		assertTrue(confronto, confronto.contains("Breakeven: 0.00 months Breakeven if enhanced: 27.00 months"));
	}
}
