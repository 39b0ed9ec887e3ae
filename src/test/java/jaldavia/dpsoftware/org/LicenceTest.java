/*
 * Walks a fresh install through Info, License and the three activation steps with a wrong
 * sixteen-digit code. The refusal dialog must open, the screen must fall back to step 1, and the
 * app must stay not active both in memory and in storage.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenceTest {
	@Test
	public void aFreshInstallIsNotActivatedAndAWrongCodeIsRefused() {
		Telefono.avvia();
		assertFalse(MRPRO.Home.active);
		Telefono.tasto(KeyEvent.KEYCODE_MENU);
		// Two Down presses from the first menu row reach Info, whose page shows the version.
		Telefono.tasti(KeyEvent.KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.testi.contains("Version 1.0"));
		Telefono.toccaSoftKeySinistro();
		Telefono.toccaTesto("License");
		assertTrue(Telefono.testi.contains("Step 1"));
		Telefono.toccaTesto("Step 2");
		assertTrue(Telefono.testi.contains("Device ID:"));
		assertTrue(Telefono.testi.contains(Telefono.DEVICE_ID));
		Telefono.toccaCampo("Please enter your activation code:");
		assertEquals("Activation code:", Telefono.titolo());
		Telefono.rispondi("1234567890123456");
		assertTrue(Telefono.testi.contains("1234567890123456"));
		Telefono.toccaTesto("Step 3");
		assertEquals("Permission denied", Telefono.titolo());
		assertTrue(shadowOf(Telefono.dialogo()).getMessage().toString().startsWith("Wrong code."));
		assertTrue(Telefono.testi.contains("Step 1"));
		assertFalse(MRPRO.Home.active);
		// The database is opened only for this read and closed after the cursor; column 1 of
		// activation row 1 keeps the "0" that a first start writes, as StartTest also checks.
		MRPRO.db.open();
		MRPRO.cAct = MRPRO.db.getRowActivation(1);
		assertEquals("0", MRPRO.cAct.getString(1));
		MRPRO.cAct.close();
		MRPRO.db.close();
	}
}
