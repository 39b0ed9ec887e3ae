/*
 * Fills both mortgage forms with sample terms and checks the figures on the results screen, then
 * checks that Back returns to the first form.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

/** One calculation, the one that the trial lets through in a run of the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {
	@Test
	public void nextStepThenCalculateShowsTheResults() {
		Telefono.avvia();
		FormTest.compilaMutuoOriginale("60");
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_2);
		FormTest.compilaRifinanziamento("30");
		assertTrue(Telefono.schermo() instanceof EndRefinance);
		// Joining every drawn piece and collapsing runs of whitespace lets a phrase split over
		// several draw calls or lines match as one string.
		String risultati = String.join(" ", Telefono.testi).replaceAll("\\s+", " ");
		assertTrue(risultati, risultati.contains("Current monthly payment: $1,199.10 New payment would be: $962.55"));
		assertTrue(risultati, risultati.contains("Monthly payment reduction: $236.55"));
		assertTrue(risultati, risultati.contains("current monthly payment plan: $173,621.60"));
		assertTrue(risultati, risultati.contains("refinanced monthly payment plan: $156,547.87"));
		assertTrue(risultati, risultati.contains("save if you refinance: $17,073.74"));
		assertTrue(risultati, risultati.contains("less closing costs): $13,212.65"));
		// The gap 17,073.74 - 13,212.65 = 3,861.09, divided by the monthly reduction of 236.55, is
		// about 16.3, which rounds up to the 17 months checked.
		assertTrue(risultati, risultati.contains("at least 17 months"));
		Telefono.tasto(KeyEvent.KEYCODE_BACK);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
	}
}
