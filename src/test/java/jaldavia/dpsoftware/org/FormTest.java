/*
 * Drives the two input forms through Telefono with taps and D-pad keys, and checks the dialogs,
 * the drawn values and the Home fields they fill. compilaMutuoOriginale and compilaRifinanziamento
 * are fixed key scripts that other tests reuse; they count key presses, so they depend on the
 * order of each form's fields. The last test calls MRPRO's number formatting directly.
 */
package jaldavia.dpsoftware.org;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.content.DialogInterface;

/** The original-mortgage form and the refinancing form, up to the calculation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormTest {
	@Test
	public void fieldsTakeTheirValuesByTapAndByCenter() {
		Telefono.avvia();
		// A tap on a field opens its input dialog titled with the label, while DOWN then CENTER
		// opens the next field.
		Telefono.toccaCampo("Loan Amount:");
		assertEquals("Loan Amount:", Telefono.titolo());
		Telefono.rispondi("200000");
		// The entry is drawn with the default ',' grouping and the $ symbol.
		assertTrue(Telefono.testi.contains("$200,000"));
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertEquals("Loan Term:", Telefono.titolo());
		Telefono.rispondi("30");
		Telefono.toccaCampo("Interest Rate:");
		assertEquals("Interest Rate:", Telefono.titolo());
		Telefono.rispondi("6.5");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("60");
		String schermo = Telefono.disegna();
		// Whole entries such as 30 and 60 show with no decimal part.
		assertTrue(schermo, schermo.contains("30\n") && schermo.contains("6.5%") && schermo.contains("60\n"));
		// The months-paid entry lands in month_5 through memorizzaInput case 19.
		assertEquals(60, MRPRO.Home.month_5, 0);
	}

	@Test
	public void togglesChangeByTapAndArrowsAndAreKept() {
		Telefono.avvia();
		Telefono.toccaTesto("Years");
		assertTrue(Telefono.testi.contains("Months"));
		Telefono.tasto(KEYCODE_DPAD_RIGHT);
		assertTrue(Telefono.testi.contains("Years"));
		Telefono.tasto(KEYCODE_DPAD_LEFT);
		// a tap on the left half of the compound period steps back, wrapping; the right half forward
		int y = (int) Telefono.punto("Monthly")[1] - 4;
		Telefono.tocca(20, y);
		assertTrue(Telefono.testi.contains("Annually"));
		Telefono.tocca(Telefono.schermo().getWidth() - 20, y);
		assertTrue(Telefono.testi.contains("Monthly"));
		// The keys step one period at a time: Monthly, Quarterly, then Semi-Annually.
		Telefono.tasti(KEYCODE_DPAD_RIGHT, 2);
		assertTrue(Telefono.testi.contains("Semi-Annually"));
		Telefono.tasti(KEYCODE_DPAD_LEFT, 3);
		assertTrue("the keys stop at Monthly", Telefono.testi.contains("Monthly"));
		Telefono.tasto(KEYCODE_DPAD_RIGHT);
		// Finishing and starting again reloads both choices, so Months and Quarterly must have
		// been written to the database, which onCreate reads back.
		MRPRO.instance.finish();
		Telefono.avvia();
		assertTrue(Telefono.testi.contains("Months"));
		assertTrue(Telefono.testi.contains("Quarterly"));
	}

	@Test
	public void anEntryThatIsNoNumberShowsDataNotAllowed() {
		Telefono.avvia();
		double prima = MRPRO.Home.loanAmount_5;
		Telefono.toccaCampo("Loan Amount:");
		// An empty entry is no double, so memorizzaInput raises alertOnOff and leaves loanAmount_5
		// as it was.
		Telefono.rispondi("");
		assertEquals("Data not allowed", Telefono.titolo());
		// The two dialogs are the input dialog and the alert.
		assertEquals("one alert, though each frame asks for it", 2, ShadowDialog.getShownDialogs().size());
		assertEquals(prima, MRPRO.Home.loanAmount_5, 0);
		// OK is the alert's only way out; it clears the flag.
		Telefono.premi(DialogInterface.BUTTON_POSITIVE);
		assertFalse(MRPRO.Home.alertOnOff);
		assertFalse(Telefono.dialogo().isShowing());
	}

	/** Fills the original-mortgage form by its keys: 200000, 30 Years, Monthly, 6 %, 60 months paid. */
	static void compilaMutuoOriginale(String mesiPagati) {
		// The script opens with eight UPs so that CENTER then opens Loan Amount.
		Telefono.tasti(KEYCODE_DPAD_UP, 8);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("200000");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("30");
		// Three DOWNs move from Loan Term to Interest Rate, past two choice rows.
		Telefono.tasti(KEYCODE_DPAD_DOWN, 3);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("6");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi(mesiPagati);
		// The last DOWN and CENTER press Calculate, which leads to MortgageRefinance_2 on valid
		// input.
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
	}

	@Test
	public void aCalculationThatCannotMakeALoanShowsTheAlertAndStays() {
		Telefono.avvia();
		// 360 paid of a 360-month term fails calculateOriginalMortgage's month_5 check, so the
		// form stays.
		compilaMutuoOriginale("360");
		assertEquals("Data not allowed", Telefono.titolo());
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_1);
		Telefono.premi(DialogInterface.BUTTON_POSITIVE);
		Telefono.tasto(KEYCODE_DPAD_UP);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("60");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_2);
		// the refinancing: 30 years at 0 % makes no loan, nor do negative points
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("30");
		// rifinanzia refuses a rate of 0 before computing anything.
		Telefono.tasti(KEYCODE_DPAD_DOWN, 6);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_2);
		assertEquals("Data not allowed", Telefono.titolo());
		Telefono.premi(DialogInterface.BUTTON_POSITIVE);
		Telefono.tasti(KEYCODE_DPAD_UP, 4);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("4.5");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		// Negative points fail rifinanzia's points < 0 check.
		Telefono.rispondi("-1");
		Telefono.tasti(KEYCODE_DPAD_DOWN, 3);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		assertTrue(Telefono.schermo() instanceof MortgageRefinance_2);
		assertTrue(Telefono.dialogo().isShowing());
		assertEquals("the last results stay", 4, MRPRO.Home.refinancedMortgage.length);
	}

	/** The refinancing by its keys: anni Years at 4.5 %, 1 % points, 2000 fees, costs financed. */
	static void compilaRifinanziamento(String anni) {
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi(anni);
		Telefono.tasti(KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("4.5");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("1");
		Telefono.tasto(KEYCODE_DPAD_DOWN);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
		Telefono.rispondi("2000");
		Telefono.tasti(KEYCODE_DPAD_DOWN, 2);
		Telefono.tasto(KEYCODE_DPAD_CENTER);
	}

	@Test
	public void numbersAreWrittenWithTheChosenSeparators() {
		// The separators are plain statics, so ds runs here without the activity.
		MRPRO.Home.separator = ',';
		MRPRO.Home.decimal = '.';
		// Grouping counts from the right of the integer part and skips the sign.
		assertEquals("-1,234,567.5", MRPRO.ds("-1234567.5"));
		// 1.0E7 is written out in full rather than in exponent form.
		assertEquals("10,000,000", MRPRO.ds(1.0E7));
		assertEquals("123", MRPRO.ds(123));
		// roundME gives two places with '.' whatever the device's locale.
		assertEquals("1199.10", MRPRO.roundME(1199.101));
		MRPRO.Home.separator = '.';
		MRPRO.Home.decimal = ',';
		// roundME's '.' becomes the chosen decimal mark only when ds reads it.
		assertEquals("1.199,10", MRPRO.ds(MRPRO.roundME(1199.101)));
		MRPRO.Home.separator = '-';
		MRPRO.Home.decimal = '-';
		// '-' disables grouping and keeps '.', and the minus sign is left as it is.
		assertEquals("-1234567.5", MRPRO.ds(-1234567.5));
	}
}
