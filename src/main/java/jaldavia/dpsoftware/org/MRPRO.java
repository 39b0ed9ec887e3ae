/*
 * Runs a mortgage-refinance calculator as one Android activity whose screens are custom Views
 * swapped in with setContentView. onCreate opens the database, seeds defaults on first run, loads
 * activation and term/compound settings into Home's static fields, sizes fonts from the screen
 * density and shows a splash before the original-mortgage form. Input dialogs write entries into
 * Home through memorizzaInput. The calculate methods turn those entries into four-slot payment,
 * balance and interest arrays on Home, and only then build the result screen through mostra.
 * Refused input sets Home.alertOnOff and leaves the current screen in place.
 */
package jaldavia.dpsoftware.org;

import java.util.Calendar;
import java.util.Locale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The activity: opens the database, applies the stored options, shows the splash and then the
 * original-mortgage form. The screens swap themselves with setContentView and share their state in
 * the static fields of MRPRO and Home.
 */
public class MRPRO extends Activity {
	/**
	 * The running activity, set first in onCreate; the static helpers reach screens, dialogs and
	 * redraws through it, so none of them may run before onCreate.
	 */
	static MRPRO instance;
	static DBAdapter db;
	/**
	 * Cursors over the options and activation rows, each closed in onCreate as soon as it has been
	 * read.
	 */
	static Cursor cOpt, cAct;
	static Bitmap logo;
	/**
	 * Today's date with the month counted from 1, written into the activation row on first run.
	 */
	static int day, month, year;
	/**
	 * The device's ANDROID_ID; its encrypted form is compared with the activation row to set
	 * Home.active.
	 */
	static String pin;
	/**
	 * Text sizes in pixels: dp values times the screen density, truncated to int.
	 */
	static int fontXS, fontS, fontM, fontL, fontXL;
	static int prop10, prop20, prop22;
	static boolean touchRecommended;
	static int preprocessorWorkaround = 0;
	/**
	 * The alert alertWidget last showed, kept so that a request arriving while it is still up can
	 * be dropped.
	 */
	private static AlertDialog avviso;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, since every static helper reaches the activity through it.
		instance = this;
		Calendar oggi = Calendar.getInstance();
		day = oggi.get(Calendar.DAY_OF_MONTH);
		// Calendar months count from 0, so 1 is added.
		month = oggi.get(Calendar.MONTH) + 1;
		year = oggi.get(Calendar.YEAR);
		pin = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		db = new DBAdapter(this);
		db.open();
		cOpt = db.getAllRowOptions();
		// An empty options table marks the first run; the three inserts below create the rows that
		// the reads further down fetch with id 1.
		if (cOpt.getCount() == 0) {
			//Primo avvio: font Medium, touch Recommended, $, 1,000.00; Monthly e Years
			db.insertRowOptions("2", "5", "1", "1");
			db.insertRowActivation("0", "0", Integer.toString(day), Integer.toString(month), Integer.toString(year));
			db.insertRowCompoundAnni("0", "11");
		}
		cOpt.close();
		cAct = db.getRowActivation(1);
		// Home.active is true only when column 1 of the activation row equals the encrypted device
		// ID.
		Home.active = cAct.getString(1).equals(encryptString(pin, true));
		cAct.close();
		// anni holds mesiAnni and mesiAnni2 as two digits
		Cursor cCompound = db.getRowCompoundAnni(1);
		Home.compound = Integer.parseInt(cCompound.getString(1));
		// Example: "11" gives 11 / 10 = 1 and 11 % 10 = 1; "01" parses to 1 and gives 0 and 1.
		Home.mesiAnni = Integer.parseInt(cCompound.getString(2)) / 10;
		Home.mesiAnni2 = Integer.parseInt(cCompound.getString(2)) % 10;
		cCompound.close();
		// The database is closed once read; storeRMS_CompoundAnni reopens it for each write.
		db.close();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float d = metrics.density;
		// Example: density 1.5 gives fontXS 15, fontM 24 and prop20 30.
		fontXS = (int) (10 * d);
		fontS = (int) (13 * d);
		fontM = (int) (16 * d);
		fontL = (int) (20 * d);
		fontXL = (int) (24 * d);
		prop10 = (int) (10 * d);
		prop20 = (int) (20 * d);
		prop22 = (int) (22 * d);
		new StoredOptions(this).storeRMS();

		// Picks the logo for the first density bucket at or above the screen's, with xxhdpi for
		// anything past xhigh.
		int logoDensita = metrics.densityDpi <= DisplayMetrics.DENSITY_LOW ? R.drawable.logo_ldpi
				: metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM ? R.drawable.logo_mdpi
				: metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH ? R.drawable.logo_hdpi
				: metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH ? R.drawable.logo_xhdpi : R.drawable.logo_xxhdpi;
		logo = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), logoDensita, null);
		// hLogo leaves 10 px under the logo; hBarra adds 6 px to the font size, 3 px above and
		// below a line of text.
		Home.hLogo = logo.getHeight() + 10;
		Home.hBarra = Home.fontSize + 6;
		Home.fontH = Home.fontSize;
		Home.getHeight = metrics.heightPixels;
		// Half of a bar plus 18 px: with hBarra 30 this gives 24.
		Home.distanzaTraTextBox = (Home.hBarra + 10 + 8) / 2;
		Paint misura = new Paint();
		misura.setTextSize(Home.fontSize);
		// The same width serves the menu panel and the tap areas of both soft keys in voceMenu,
		// pointerReleasedGenerico and hoTappatoSuOk.
		Home.maxMenuW = (int) misura.measureText("Calculate") + 10;
		// The starting height of the menu panel; gestisciAnimazioneMenu grows it from here, and
		// every menu close resets it to this value.
		Home.altezzaMenu = Home.hBarra + Home.fontH;

		final SplashScreen splash = new SplashScreen(this);
		setContentView(splash);
		final Handler handler = new Handler();
		// The strip turns every 100 ms; after two seconds the form shows
		handler.post(new Runnable() {
			int passi = 0;
			public void run() {
				// passi counts to 20; the run that finds it at 20 posts nothing more, so the
				// handler holds no pending work once the form is up.
				if (passi++ < 20) {
					splash.invalidate();
					handler.postDelayed(this, 100);
				} else setContentView(new MortgageRefinance_1(MRPRO.this));
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every screen handles BACK itself, so the activity does not also close on it
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Invalidates the first child of the content frame, which is the screen last passed to
	 * setContentView.
	 */
	static void ridisegna() {
		((ViewGroup) instance.findViewById(android.R.id.content)).getChildAt(0).invalidate();
	}

	/** The input dialog: OK stores the entry in the field that which names (15 to 23). */
	void alertInput(String title, String hint, final int which) {
		final EditText campo = new EditText(this);
		campo.setHint(hint);
		campo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Both buttons redraw, so the screen shows either the new value or the alert flag a
		// refused entry raised.
		new AlertDialog.Builder(this).setTitle(title).setView(campo)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						memorizzaInput(campo.getText().toString(), which);
						ridisegna();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						ridisegna();
					}
				}).show();
	}

	/**
	 * Parses first, so any text that is not a double, the empty string included, only raises
	 * alertOnOff and leaves every field as it was; a which outside 15 to 23 stores nothing.
	 */
	static void memorizzaInput(String testo, int which) {
		double valore;
		try {
			valore = Double.parseDouble(testo);
		} catch (NumberFormatException e) {
			Home.alertOnOff = true;
			return;
		}
		switch (which) {
		// The phone number keeps the typed text itself; it still has to parse as a number to be
		// stored.
		case 15: Home.phoneNumber = testo; break;
		case 16: Home.loanAmount_5 = valore; break;
		case 17: Home.loanTerm_5 = valore; break;
		case 18: Home.interestRate_5 = valore; break;
		case 19: Home.month_5 = valore; break;
		case 20: Home.loanTerm_6 = valore; break;
		case 21: Home.interestRate_6 = valore; break;
		case 22: Home.points_6 = valore; break;
		case 23: Home.otherFees_6 = valore; break;
		}
	}

	/** Shown on the UI thread, once at a time; its OK clears alertOnOff. */
	static void alertWidget(final String title, final String message) {
		// Screens may ask for the alert on every frame while alertOnOff is set; the isShowing
		// check drops those repeats, and setCancelable(false) leaves OK as the only way to clear
		// the flag.
		instance.runOnUiThread(new Runnable() {
			public void run() {
				if (avviso != null && avviso.isShowing()) return;
				avviso = new AlertDialog.Builder(instance).setTitle(title).setMessage(message).setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Home.alertOnOff = false;
								ridisegna();
							}
						}).show();
			}
		});
	}

	/**
	 * Buy opens a VIEW intent on the market details URI of this app's own package; Quit has no
	 * listener and only dismisses.
	 */
	void alertMarket(String title, String message, int n) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.buy_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					}
				}).setNegativeButton(R.string.quit_button, null).show();
	}

	/**
	 * The device ID as the activation row holds it once activated; the start compares the row with
	 * it. Only this direction exists: nothing decodes it.
	 */
	static String encryptString(String text, boolean b) {
		StringBuffer cifrato = new StringBuffer();
		String rovescio = Activation.reverseString(text);
		// Each character of the string Activation.reverseString returns is raised by 7 times its
		// 1-based position and appended as unpadded hex, so the output length varies; for example,
		// a first character of code 97 becomes 104, written "68".
		for (int i = 0; i < rovescio.length(); i++)
			cifrato.append(Integer.toHexString(rovescio.charAt(i) + 7 * (i + 1)));
		return cifrato.toString();
	}

	static String roundME(double valore) {
		// Locale.US keeps '.' as the decimal mark whatever the device's locale, which ds relies on
		// to find the fraction.
		return String.format(Locale.US, "%.2f", valore);
	}

	/** A plain number such as "-1234567.5" with the chosen thousands separator and decimal mark. */
	static String ds(String numero) {
		int punto = numero.indexOf('.');
		String intero = punto < 0 ? numero : numero.substring(0, punto);
		// Separator '-' turns grouping off, and the decimal mark then stays '.'.
		boolean raggruppa = Home.separator != '-';
		StringBuffer risultato = new StringBuffer();
		for (int i = 0; i < intero.length(); i++) {
			risultato.append(intero.charAt(i));
			int restanti = intero.length() - 1 - i;
			// A separator follows a digit that has a multiple of three characters after it; the
			// isDigit check keeps one from following the sign, since "-123456" would otherwise
			// give "-,123,456".
			if (raggruppa && restanti > 0 && restanti % 3 == 0 && Character.isDigit(intero.charAt(i)))
				risultato.append(Home.separator);
		}
		if (punto >= 0) risultato.append(raggruppa ? Home.decimal : '.').append(numero.substring(punto + 1));
		return risultato.toString();
	}

	static String ds(double numero) {
		// BigDecimal.valueOf goes through Double.toString, and toPlainString drops its exponent:
		// 1.0E7 becomes "10000000", while 123.0 stays "123.0" and loses ".0" below.
		String testo = java.math.BigDecimal.valueOf(numero).toPlainString();
		if (testo.endsWith(".0")) testo = testo.substring(0, testo.length() - 2);
		return ds(testo);
	}

	static void storeRMS_CompoundAnni() {
		db.open();
		// anni is written as mesiAnni followed by mesiAnni2, so each must be a single digit for
		// onCreate's / 10 and % 10 to split them back; 0 and 1 are stored as "01".
		db.updateRowCompoundAnni(1, Integer.toString(Home.compound), "" + Home.mesiAnni + Home.mesiAnni2);
		db.close();
	}

	/** The monthly rate for rate % a year, compounded as Home.compound says. */
	static double tassoMensile(double rate) {
		// compound 0, 1 and 2 give 12, 4 and 2 periods a year, and any other value gives 1; the
		// nominal annual rate becomes the equivalent monthly rate, so 6 % monthly gives 0.005 and
		// 6 % quarterly gives 1.015^(1/3) − 1, about 0.004975.
		int k = Home.compound == 0 ? 12 : Home.compound == 1 ? 4 : Home.compound == 2 ? 2 : 1;
		return Math.pow(1 + rate / 100 / k, k / 12.0) - 1;
	}

	static double rata(double principal, double i, double mesi) {
		// The level payment of an amortised loan: 200000 at i 0.005 over 360 months gives about
		// 1199.10. i must not be 0; both callers reject a rate ≤ 0 before this runs.
		return principal * i / (1 - Math.pow(1 + i, -mesi));
	}

	static void calculateOriginalMortgage(double amount, double term, double rate, int mesiAnni) {
		// mesiAnni 1 means the term is in years, so 30 gives 360 months; any other value takes the
		// term as months already.
		double mesi = mesiAnni == 1 ? term * 12 : term;
		// month_5 counts payments already made; 360 paid of 360 leaves nothing owed, so it is
		// refused like a non-positive entry.
		if (amount <= 0 || term <= 0 || rate <= 0 || Home.month_5 >= mesi) {
			Home.alertOnOff = true;
			return;
		}
		double i = tassoMensile(rate);
		double pagamento = rata(amount, i, mesi);
		double crescita = Math.pow(1 + i, Home.month_5);
		// The balance after month_5 payments, found as the principal grown by (1 + i)^n less the
		// grown payments: with 6 %, 30 years and 60 paid it is about 186,108.
		double saldo = amount * crescita - pagamento * (crescita - 1) / i;
		// Slots: payment, remaining balance, interest still due over the remaining months, and 0
		// where the refinance arrays hold closing costs; 1199.10 × 300 − 186,108 gives about
		// 173,621.60.
		Home.originalMortgage = new double[] {pagamento, saldo, pagamento * (mesi - Home.month_5) - saldo, 0};
		// The result screen is built only after originalMortgage is set, since it reads these
		// values.
		mostra(new MortgageRefinance_2(instance));
	}

	static void calculateRefinance(double term, double rate, double points, double fees, int mesiAnni2) {
		// The new term has its own years-or-months toggle, mesiAnni2.
		double mesi = mesiAnni2 == 1 ? term * 12 : term;
		double[] refinanced = rifinanzia(mesi, rate, points, fees);
		// On refused input the screen stays and refinancedMortgage keeps its last value.
		if (refinanced == null) return;
		Home.refinancedMortgage = refinanced;
		mostra(new EndRefinance(instance));
	}

	static void calculateEnhancedRefinance(double term, double rate, double points, double fees, int mesiAnni) {
		// The enhanced loan runs only for what is left of the original term: 30 years with 60 paid
		// gives 360 − 60 = 300 months.
		double mesi = (mesiAnni == 1 ? term * 12 : term) - Home.month_5;
		double[] enhanced = rifinanzia(mesi, rate, points, fees);
		if (enhanced == null) return;
		Home.enhancedMortgage = enhanced;
		mostra(new EndRefinanceEnhanced(instance));
	}

	/** The balance still owed, with its closing costs financed or not, over mesi months. */
	private static double[] rifinanzia(double mesi, double rate, double points, double fees) {
		// Works from the balance calculateOriginalMortgage stored in originalMortgage[1], so that
		// calculation must run first.
		double saldo = Home.originalMortgage[1];
		if (mesi <= 0 || rate <= 0 || points < 0 || fees < 0 || saldo <= 0) {
			Home.alertOnOff = true;
			return null;
		}
		// Points are a percentage of the balance: 1 point on about 186,108 plus 2000 fees gives
		// about 3,861.
		double costi = saldo * points / 100 + fees;
		// When closCostRefinance is 1 the costs join the principal; otherwise they are only
		// reported in slot 3.
		double principal = MortgageRefinance_2.closCostRefinance == 1 ? saldo + costi : saldo;
		double pagamento = rata(principal, tassoMensile(rate), mesi);
		// Same slots as originalMortgage, except that slot 1 holds the new principal and slot 3
		// the closing costs; about 189,970 at 4.5 % over 300 months gives a payment of about
		// 1055.91.
		return new double[] {pagamento, principal, pagamento * mesi - principal, costi};
	}

	private static void mostra(View schermo) {
		// The cursor and the first-display flag are shared statics, so they are reset before the
		// new screen draws.
		Home.firstTimeDisplay = true;
		Home.posizioneCursore = 1;
		instance.setContentView(schermo);
	}

	/**
	 * The base of every screen: the shared state, the drawing of bars, fields, buttons and the
	 * generic menu, and the touch and key handling that all screens share.
	 */
	public static class Home extends View {
		static String version = "1.0";
		static String versionStr = "1.0";
		/**
		 * Static, so every screen sees the same flags; open means the menu is showing, and
		 * alertOnOff means an input was refused.
		 */
		static boolean active, firstTimeMR = true, firstTimeDisplay = true, open, alertOnOff;
		static boolean eUnClickOunPointerDragged, eUnTapSuOk;
		/**
		 * ywrite is the y below the last text write drew; the scroll code reads it to tell whether
		 * the content still runs past the bottom.
		 */
		static int fontSize, fontH, hBarra, hLogo, hGraph, getHeight, w, ywrite, scenario;
		static int maxMenuW, okWidth, altezzaMenu, distanzaTraTextBox, jumpTouch;
		static int posizioneCursore = 1, posizioneMenu = 1;
		/**
		 * Drag state: currenty is the last y seen, and doveIniziaLoSpostamento is the y the last
		 * move was measured from.
		 */
		static int currenty, doveIniziaLoSpostamento, differenceOnDraggedY;
		static String actualCurrency = "$", phoneNumber = "";
		static char separator = ',', decimal = '.';
		static int compound, mesiAnni = 1, mesiAnni2 = 1;
		/**
		 * Entries of the original-mortgage form, filled by memorizzaInput cases 16 to 19.
		 */
		static double loanAmount_5, loanTerm_5, interestRate_5, month_5;
		/**
		 * Entries of the refinance form, filled by cases 20 to 23.
		 */
		static double loanTerm_6, interestRate_6, points_6, otherFees_6;
		/**
		 * Four-slot results: payment, balance or principal, interest and closing costs; each
		 * calculation replaces its array whole.
		 */
		static double[] originalMortgage = new double[4], refinancedMortgage = new double[4], enhancedMortgage = new double[4];
		/**
		 * Row order matters, because apriVoceMenu opens the rows by position, 1 to 4.
		 */
		static final String[] vociMenu = {"Calculate", "Options", "Info", "Update"};
		static int numElementiMenu = vociMenu.length;

		/**
		 * One shared Runnable, so removeCallbacks can find and cancel the pending frame.
		 */
		private final Runnable ridisegna = new Runnable() {
			public void run() {
				invalidate();
			}
		};

		public Home(Context context) {
			super(context);
		}

		/** Asks for the next frame; onDraw asks again for as long as the animation lasts. */
		void startAnimation() {
			// Removing first keeps at most one frame pending however often this is called; 40 ms
			// gives 25 frames a second.
			removeCallbacks(ridisegna);
			postDelayed(ridisegna, 40);
		}

		void stopAnimation() {
			removeCallbacks(ridisegna);
		}

		/** Draws the text wrapped to width; ywrite, which it returns, is the y below it. */
		static int write(Canvas canvas, TextPaint textPaint, String testo, int x, int y, int width, Layout.Alignment allineamento, int colore, Typeface carattere) {
			ywrite = scrivi(canvas, textPaint, testo, x, y, width, allineamento, colore, carattere);
			return ywrite;
		}

		/** write, leaving ywrite as it is: for the bars and the menu drawn over the page. */
		static int scrivi(Canvas canvas, TextPaint textPaint, String testo, int x, int y, int width, Layout.Alignment allineamento, int colore, Typeface carattere) {
			textPaint.setTextSize(fontSize);
			textPaint.setColor(colore);
			textPaint.setTypeface(carattere);
			// StaticLayout wraps the text to width, and the translate places it at (x, y) until
			// restore; for example, two 30 px lines drawn at y 100 return 160.
			StaticLayout layout = new StaticLayout(testo, textPaint, width, allineamento, 1.0f, 0.0f, false);
			canvas.save();
			canvas.translate(x, y);
			layout.draw(canvas);
			canvas.restore();
			return y + layout.getHeight();
		}

		/** The top of a line of text centred in a bar. */
		static int centraRiga(TextPaint textPaint) {
			textPaint.setTextSize(fontSize);
			// getFontMetricsInt(null) returns the line spacing, and half the room left in the bar
			// becomes the top margin: hBarra 30 with spacing 28 gives 1.
			return (hBarra - textPaint.getFontMetricsInt(null)) / 2;
		}

		static void drawLineaTitolo(Canvas canvas, Paint paint, TextPaint textPaint, String titolo) {
			// Half a font size of space goes above and below the title, and the underline sits 2
			// px under its text.
			ywrite += fontSize / 2;
			ywrite = write(canvas, textPaint, titolo, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff826dce, Typeface.DEFAULT_BOLD);
			paint.setColor(0xff8776d1);
			canvas.drawLine(0, ywrite + 2, w, ywrite + 2, paint);
			ywrite += fontSize / 2;
		}

		static void drawTriangolo(Canvas canvas, Paint paint, float x1, float y1, float x2, float y2, float x3, float y3) {
			Path triangolo = new Path();
			triangolo.moveTo(x1, y1);
			triangolo.lineTo(x2, y2);
			triangolo.lineTo(x3, y3);
			triangolo.close();
			canvas.drawPath(triangolo, paint);
		}

		/** mode 1 and 2: selected and unselected input field; 3 and 4: the same for a choice. */
		void drawCampoTesto(Canvas canvas, Paint paint, int x, int y, int width, int height, int mode) {
			// Selected modes get the accent border and a white fill, others a grey border and
			// fill; the inner rectangle is inset 2 px, which leaves a 2 px border.
			int bordo = mode == 1 || mode == 3 ? 0xff826dce : 0xffa2a2a2;
			paint.setColor(bordo);
			canvas.drawRect(x, y, x + width, y + height, paint);
			paint.setColor(mode == 1 || mode == 3 ? Color.WHITE : 0xfff0f0f0);
			canvas.drawRect(x + 2, y + 2, x + width - 2, y + height - 2, paint);
			if (mode >= 3) {
				// left and right arrows: left and right change the choice
				paint.setColor(bordo);
				// Each arrow is height/3 wide, spans the middle half of the field's height and
				// sits 6 px in from its edge.
				drawTriangolo(canvas, paint, x + 6, y + height / 2, x + 6 + height / 3, y + height / 4, x + 6 + height / 3, y + height - height / 4);
				drawTriangolo(canvas, paint, x + width - 6, y + height / 2, x + width - 6 - height / 3, y + height / 4, x + width - 6 - height / 3, y + height - height / 4);
			}
		}

		void drawCalculateButton(Canvas canvas, Paint paint, TextPaint textPaint, int y, boolean selected, String label) {
			paint.setColor(selected ? 0xff826dce : 0xffcac1ea);
			// The button covers the middle half of the width and is one bar high.
			canvas.drawRect(w / 4, y, w - w / 4, y + hBarra, paint);
			write(canvas, textPaint, label, 0, y + centraRiga(textPaint), w, Layout.Alignment.ALIGN_CENTER, selected ? Color.WHITE : Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		/** The title bar and the soft keys: Menu on the left, Ok or Change on the right. */
		void drawBarrePrincipali(Canvas canvas, Paint paint, int w, int h, int numElementi, int posizioneCursore, int mode) {
			TextPaint textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			int yTesto = centraRiga(textPaint);
			paint.setColor(0xff826dce);
			canvas.drawRect(0, 0, w, hBarra, paint);
			canvas.drawRect(0, h - hBarra, w, h, paint);
			scrivi(canvas, textPaint, getResources().getString(R.string.app_name), 0, yTesto, w, Layout.Alignment.ALIGN_CENTER, Color.WHITE, Typeface.DEFAULT_BOLD);
			scrivi(canvas, textPaint, open ? "Close" : "Menu", 5, h - hBarra + yTesto, w - 10, Layout.Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
			// w here is the parameter, not Home.w; the right key shows only while the cursor is on
			// one of the numElementi fields, labelled Ok in mode 1 and Change otherwise.
			if (posizioneCursore >= 1 && posizioneCursore <= numElementi)
				scrivi(canvas, textPaint, mode == 1 ? "Ok" : "Change", 5, h - hBarra + yTesto, w - 10, Layout.Alignment.ALIGN_OPPOSITE, Color.WHITE, Typeface.DEFAULT_BOLD);
		}

		void drawArrowUp(Canvas canvas, Paint paint, int y, int w) {
			paint.setColor(0xff826dce);
			// An upward triangle 8 px tall, just below the top bar; drawArrowDown mirrors it just
			// above the bottom bar.
			drawTriangolo(canvas, paint, w / 2, y + hBarra + 2, w / 2 - 8, y + hBarra + 10, w / 2 + 8, y + hBarra + 10);
		}

		void drawArrowDown(Canvas canvas, Paint paint, int h, int w) {
			paint.setColor(0xff826dce);
			drawTriangolo(canvas, paint, w / 2, h - hBarra - 2, w / 2 - 8, h - hBarra - 10, w / 2 + 8, h - hBarra - 10);
		}

		void drawMenuSelection(Canvas canvas, Paint paint, int y, int width, int height) {
			paint.setColor(0xff826dce);
			canvas.drawRect(0, y, width, y + height, paint);
		}

		void drawMenu(Canvas canvas, Paint paint) {
			TextPaint textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			// The panel is anchored to the bottom bar and grows upward as altezzaMenu grows.
			int inizio = getHeight - altezzaMenu - hBarra;
			canvas.save();
			// The clip keeps the dimming and the panel off the bottom bar, so its Close key stays
			// visible.
			canvas.clipRect(0, 0, w, getHeight - hBarra);
			paint.setColor(0x9f000000);
			canvas.drawRect(0, 0, w, getHeight - hBarra - 1, paint);
			paint.setColor(0xff826dce);
			// The accent rectangle starts 2 px higher and reaches 1 px further right than the
			// light one, which leaves a border on the top and right.
			canvas.drawRect(0, inizio - 2, maxMenuW, getHeight - hBarra, paint);
			paint.setColor(0xffcac1ea);
			canvas.drawRect(0, inizio, maxMenuW - 1, getHeight - hBarra, paint);
			// Rows are fontH tall from the panel top, so row n starts at inizio + fontH × (n − 1).
			drawMenuSelection(canvas, paint, inizio + fontH * (posizioneMenu - 1), maxMenuW, fontH);
			for (int i = 0; i < numElementiMenu; i++)
				scrivi(canvas, textPaint, vociMenu[i], 2, inizio + fontH * i, w, Layout.Alignment.ALIGN_NORMAL, i + 1 == posizioneMenu ? Color.WHITE : Color.BLACK, Typeface.DEFAULT_BOLD);
			canvas.restore();
		}

		/**
		 * The target is the paint's text size times the rows; with size 24, hBarra 30 and a start
		 * of 54, the height goes 69, 84, 99, is then clamped to 96 and the animation stops.
		 */
		void gestisciAnimazioneMenu(Paint paint) {
			// The menu grows half a bar each frame until every row shows
			if (altezzaMenu < (int) paint.getTextSize() * numElementiMenu) {
				startAnimation();
				altezzaMenu += hBarra / 2;
			} else {
				stopAnimation();
				altezzaMenu = (int) paint.getTextSize() * numElementiMenu;
			}
		}

		/** The row of the open menu under the point, 1 to numElementiMenu, or 0. */
		int voceMenu(int x, int y) {
			int inizio = getHeight - altezzaMenu - hBarra;
			// Example: inizio 500 and fontH 24 put y 530 in row 2; the bounds are exclusive, so a
			// point on the panel's edge hits no row.
			if (open && x > 0 && x < maxMenuW && y > inizio && y < inizio + fontH * numElementiMenu) return (y - inizio) / fontH + 1;
			return 0;
		}

		/** Runs a row of the generic menu, which then closes. */
		void apriVoceMenu(int voce) {
			// The menu is closed and reset before the new screen is built, so that screen does not
			// open with the menu showing.
			posizioneMenu = 1;
			open = false;
			firstTimeDisplay = true;
			altezzaMenu = hBarra + fontH;
			switch (voce) {
			case 1:
				MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
				break;
			case 2:
				MRPRO.instance.setContentView(new StoredOptions(MRPRO.instance));
				break;
			case 3:
				Info.condizione = 0;
				MRPRO.instance.setContentView(new Info(MRPRO.instance));
				break;
			case 4:
				Info.condizione = 10;
				Info.stringaInfo = "";
				MRPRO.instance.setContentView(new Info(MRPRO.instance));
				Update.update();
				break;
			}
		}

		int[] pointerPressedGenerico(int x, int y) {
			currenty = y;
			doveIniziaLoSpostamento = y;
			// A press on an open row only highlights it; the row runs on release.
			if (voceMenu(x, y) > 0) posizioneMenu = voceMenu(x, y);
			return new int[] {x, y};
		}

		/**
		 * Returns the new scroll offset for the caller to keep, changing it only with the menu
		 * closed and no alert up; offsets go down from 0, and in touch mode they are capped at 10.
		 */
		int pointerDraggedGenerico(int x, int y, int scroll) {
			if (!open && !alertOnOff) {
				if (MRPRO.touchRecommended == false) {
					// steps of jumpTouch, down only while the content runs past the bottom
					if (currenty > y && ywrite > getHeight - 60) scroll -= jumpTouch;
					else if (scroll < 0 && currenty < y) scroll += jumpTouch;
					else if (scroll == 0 && currenty < y) scroll = 10;
				} else {
					// the finger's own movement since the last event
					differenceOnDraggedY = y - doveIniziaLoSpostamento;
					// The reference point moves with each event, so each call adds only the
					// distance since the last one: a move from 300 to 280 adds −20.
					doveIniziaLoSpostamento = y;
					// Upward moves count only while the content's bottom, ywrite, is still below
					// getHeight − 60.
					if (currenty > y && ywrite > getHeight - 60) scroll += differenceOnDraggedY;
					else if (scroll < 0 && currenty < y) scroll += differenceOnDraggedY;
					else if (scroll == 0 && currenty < y) scroll = 10;
					if (scroll > 10) scroll = 10;
				}
				currenty = y;
			}
			// Dragging over the open menu moves its highlight with the finger.
			if (voceMenu(x, y) > 0) posizioneMenu = voceMenu(x, y);
			return scroll;
		}

		void pointerReleasedGenerico(int x, int y, int touchX, int touchY, int maxMenuW, int altezzaMenu, int fontH) {
			// only a tap counts, not the end of a drag
			if (x <= touchX - 15 || x >= touchX + 15 || y <= touchY - 15 || y >= touchY + 15) return;
			// The maxMenuW, altezzaMenu and fontH parameters come from the caller and only locate
			// the menu, while the resets below write Home.altezzaMenu itself.
			int inizio = getHeight - altezzaMenu - hBarra;
			// The left soft key, as wide as the menu, toggles the menu and resets its row and
			// height.
			if (x > 0 && x < maxMenuW && y > getHeight - hBarra) {
				posizioneMenu = 1;
				Home.altezzaMenu = hBarra + fontH;
				open = !open;
			} else if (open && x > 0 && x < maxMenuW && y > inizio && y < inizio + fontH * numElementiMenu) {
				apriVoceMenu((y - inizio) / fontH + 1);
			} else if (open) {
				// Any other tap while the menu is open only closes it.
				open = false;
				Home.altezzaMenu = hBarra + fontH;
			}
		}

		boolean hoTappatoSuOk(int x, int y) {
			// The right soft key is the last maxMenuW pixels of the bottom bar.
			return x > w - maxMenuW && x < w && y > getHeight - hBarra;
		}

		void gestioneTastiMenuAperto(int keyCode) {
			if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
				open = false;
				posizioneMenu = 1;
				altezzaMenu = hBarra + fontH;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// Up and down wrap, so the row after the last is the first.
				if (posizioneMenu < numElementiMenu) posizioneMenu += 1;
				else posizioneMenu = 1;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (posizioneMenu > 1) posizioneMenu -= 1;
				else posizioneMenu = numElementiMenu;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				apriVoceMenu(posizioneMenu);
			}
		}

		int gestioneTastiMenuChiusoGenerico(int keyCode, int scroll) {
			// With the menu closed, scrolling goes in steps of 30 px: down only while content
			// still runs below getHeight − 30, and up only while the offset is below 0.
			if (keyCode == KeyEvent.KEYCODE_MENU) open = true;
			else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ywrite > getHeight - 30) scroll -= 30;
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && scroll < 0) scroll += 30;
			return scroll;
		}
	}
}
