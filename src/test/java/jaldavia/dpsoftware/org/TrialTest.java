/*
 * Completes one calculation in a run that is not activated, then asks for the next step again and
 * checks the buy dialog and the store intent its positive button sends. After that, the License
 * row of Info's menu must still open the activation screen.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

/** A run of the app that is not activated: one calculation, then the trial asks to buy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrialTest {
	@Test
	public void afterOneCalculationNextStepAsksToBuy() {
		Telefono.avvia();
		FormTest.compilaMutuoOriginale("60");
		FormTest.compilaRifinanziamento("30");
		assertTrue(Telefono.schermo() instanceof EndRefinance);
		Telefono.tasto(KeyEvent.KEYCODE_BACK);
		// The test's key route back to the next step is eight Up presses, six Down presses and
		// Center; the form stays and the dialog opens over it.
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_UP, 8);
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_DOWN, 6);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		assertEquals("Please activate your product", Telefono.titolo());
		assertEquals("Buy app", Telefono.dialogo().getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals("Quit", Telefono.dialogo().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		Telefono.premi(DialogInterface.BUTTON_POSITIVE);
		// The positive button starts an activity whose data string is the store page for the app's
		// own package.
		Intent mercato = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=jaldavia.dpsoftware.org", mercato.getDataString());
		// the advice: the License menu under Info leads to the activation, not to this dialog again
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		// Two Down presses in Info's own menu reach License.
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof Activation);
		assertTrue(Telefono.testi.contains("Step 1"));
	}
}
