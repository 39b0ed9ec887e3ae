/*
 * Starts the app on a fresh device and checks the splash timing, the form that follows and the
 * rows the first start writes to the database. A second test counts coloured pixels of the splash
 * animation turn by turn. A third edits stored rows, restarts the activity and checks that the
 * options and form choices come back from them.
 */
package jaldavia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.database.Cursor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void firstStartShowsSplashThenFormAndCreatesRows() {
		Telefono.accendi();
		assertTrue(Telefono.schermo() instanceof SplashScreen);
		Telefono.disegna();
		// accendi idles nothing, so the splash is still up after one second of looper time and
		// gone once two more seconds have passed.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(Telefono.schermo() instanceof SplashScreen);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		assertTrue(Telefono.disegna().contains("ORIGINAL MORTGAGE INFORMATION"));
		MRPRO.db.open();
		Cursor opzioni = MRPRO.db.getAllRowOptions();
		assertEquals(1, opzioni.getCount());
		opzioni.moveToFirst();
		// Columns 1 to 4 of the single options row hold the first-start values, read back as "2 5
		// 1 1".
		assertEquals("2 5 1 1", opzioni.getString(1) + " " + opzioni.getString(2) + " " + opzioni.getString(3) + " " + opzioni.getString(4));
		opzioni.close();
		Cursor attivazione = MRPRO.db.getRowActivation(1);
		assertEquals("0", attivazione.getString(1));
		// Column 5 is compared with MRPRO.year, so the check does not depend on when the test
		// runs.
		assertEquals(Integer.toString(MRPRO.year), attivazione.getString(5));
		attivazione.close();
		Cursor compound = MRPRO.db.getRowCompoundAnni(1);
		assertEquals("0 11", compound.getString(1) + " " + compound.getString(2));
		compound.close();
		MRPRO.db.close();
		assertEquals(MRPRO.fontM, MRPRO.Home.fontSize);
		assertTrue(MRPRO.touchRecommended);
		assertFalse(MRPRO.Home.active);
	}

	/** A wide screen at least 480 high: seven turns of five draws show each frame of the big strip. */
	@Test
	@Config(qualifiers = "w900dp-h600dp-land")
	public void theSplashTurnsThroughEveryFrameOfItsStrip() {
		Telefono.accendi();
		// the lower half of the big strip's 48 px frame, below the logo: the small strip never reaches it
		int x = Telefono.schermo().getWidth() / 2 - 24, y = Telefono.schermo().getHeight() / 2 + MRPRO.logo.getHeight() / 2 + 24;
		Set<Integer> fotogrammi = new HashSet<>();
		for (int giro = 0; giro < 7; giro++) {
			Telefono.disegna();
			int arancio = 0;
			// i % 48 is the column and i / 48 the row of the 48 × 24 area; seven turns of
			// Telefono.disegna, five draws each, must give seven different counts of that colour.
			for (int i = 0; i < 48 * 24; i++)
				if (Telefono.immagine.getPixel(x + i % 48, y + i / 48) == 0xffff9933) arancio++;
			fotogrammi.add(arancio);
		}
		assertEquals(7, fotogrammi.size());
		assertFalse("a blank frame", fotogrammi.contains(0));
	}

	@Test
	public void laterStartRestoresOptionsAndChoices() {
		Telefono.avvia();
		MRPRO.db.open();
		// After finish and a fresh start, these stored values must come back: XL font, touch not
		// Recommended with jumpTouch 20, euro amounts, Annually and Months in the form, and '.' as
		// separator.
		MRPRO.db.updateRowOptions(1, "4", "0", "2", "2");
		MRPRO.db.updateRowCompoundAnni(1, "3", "01");
		MRPRO.db.close();
		MRPRO.instance.finish();
		Telefono.avvia();
		assertEquals(MRPRO.fontXL, MRPRO.Home.fontSize);
		assertFalse(MRPRO.touchRecommended);
		assertEquals(20, MRPRO.Home.jumpTouch);
		String schermo = Telefono.disegna();
		assertTrue(schermo, schermo.contains("\u20AC0"));
		assertTrue(schermo, schermo.contains("Annually"));
		assertTrue(schermo, schermo.contains("Months"));
		assertEquals(1, MRPRO.Home.mesiAnni2);
		assertEquals('.', MRPRO.Home.separator);
	}
}
