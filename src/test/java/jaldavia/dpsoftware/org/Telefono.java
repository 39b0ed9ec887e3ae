package jaldavia.dpsoftware.org;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The phone in the tests: starts MRPRO, redraws the screen after each action as the phone does,
 * touches it, presses its keys and answers its dialogs.
 */
class Telefono {
	/**
	 * StartMRPRO sets the same ID. LicenceTest expects this one on the activation screen.
	 */
	static final String DEVICE_ID = "9774d56d682e549c";
	/** The text pieces of the last frame drawn, on the screen or beyond it, and where each was drawn. */
	static final List<String> testi = new ArrayList<>();
	/**
	 * punti[i] is where testi[i] was drawn, in screen coordinates. Both lists are filled together
	 * and stay equally long.
	 */
	static final List<float[]> punti = new ArrayList<>();
	static Bitmap immagine;

	/** Starts MRPRO on a device with its ANDROID_ID, and lets the splash pass. */
	static MRPRO avvia() {
		MRPRO mrpro = accendi();
		// Three seconds, because at one second the splash is still up.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		disegna();
		return mrpro;
	}

	static MRPRO accendi() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		return Robolectric.buildActivity(MRPRO.class).setup().get();
	}

	static View schermo() {
		// It is read anew on each call, so it follows whichever view MRPRO has put in the content
		// frame.
		return ((ViewGroup) MRPRO.instance.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws a few frames, as the phone does while a screen animates; returns the last one's text. */
	static String disegna() {
		// Five frames let animations move on. testi, punti and immagine keep only the last frame.
		for (int frame = 0; frame < 5; frame++) {
			View schermo = schermo();
			testi.clear();
			punti.clear();
			immagine = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
			schermo.draw(new Canvas(immagine) {
				void annota(CharSequence testo, float x, float y) {
					float[] m = new float[9];
					// m[2] and m[5] are the canvas translation, so a view drawn shifted still
					// yields screen coordinates.
					getMatrix().getValues(m);
					testi.add(testo.toString());
					punti.add(new float[] {m[2] + x, m[5] + y});
				}

				/** The whole page's text is recorded, also where it lies beyond the screen. */
				@Override
				public boolean getClipBounds(Rect limiti) {
					// A huge clip stops views from skipping text outside the screen, so
					// scrolled-away text is recorded too.
					limiti.set(-100000, -100000, 100000, 100000);
					return true;
				}

				@Override
				public void drawText(CharSequence t, int s, int e, float x, float y, Paint p) {
					annota(t.subSequence(s, e), x, y);
				}

				@Override
				public void drawTextRun(CharSequence t, int s, int e, int cs, int ce, float x, float y, boolean rtl, Paint p) {
					annota(t.subSequence(s, e), x, y);
				}

				@Override
				public void drawTextRun(char[] t, int i, int n, int ci, int cn, float x, float y, boolean rtl, Paint p) {
					annota(new String(t, i, n), x, y);
				}
			});
			// This runs work the frame posted, such as a redraw or timer, before the next frame.
			ShadowLooper.idleMainLooper();
		}
		return String.join("\n", testi);
	}

	static void tasto(int keyCode) {
		// Both down and up are sent, since a screen may act on either.
		MRPRO.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		MRPRO.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		ShadowLooper.idleMainLooper();
		disegna();
	}

	static void tasti(int keyCode, int volte) {
		for (int i = 0; i < volte; i++) tasto(keyCode);
	}

	static void tocca(int x, int y) {
		// A tap is a drag of one step: down and up at one point, with no move.
		trascina(x, y, y, 1);
	}

	/** Presses at y, moves to finoA in passi steps and lifts. */
	static void trascina(int x, int y, int finoA, int passi) {
		View schermo = schermo();
		schermo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i < passi; i++)
			schermo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + (finoA - y) * i / (passi - 1), 0));
		schermo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, finoA, 0));
		ShadowLooper.idleMainLooper();
		disegna();
	}

	static void toccaSoftKeySinistro() {
		// The tap is 5 px in from the bottom-left corner, where the left soft key lies.
		tocca(5, schermo().getHeight() - 5);
	}

	/** Taps just inside the start of a text drawn in the last frame. */
	static void toccaTesto(String testo) {
		// The tap is 2 px right of the text's start and 4 px above its baseline.
		tocca((int) punto(testo)[0] + 2, (int) punto(testo)[1] - 4);
	}

	/** Taps the field drawn under its label. */
	static void toccaCampo(String etichetta) {
		// The field lies one bar height below its label.
		tocca((int) punto(etichetta)[0] + 30, (int) punto(etichetta)[1] + MRPRO.Home.hBarra);
	}

	static float[] punto(String testo) {
		if (!testi.contains(testo)) throw new AssertionError(testo + " is not drawn: " + testi);
		// When a text is drawn more than once, its latest place is used.
		return punti.get(testi.lastIndexOf(testo));
	}

	static AlertDialog dialogo() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String titolo() {
		return shadowOf(dialogo()).getTitle().toString();
	}

	/** Types into the input dialog and presses its OK. */
	static void rispondi(String testo) {
		((EditText) shadowOf(dialogo()).getView()).setText(testo);
		premi(DialogInterface.BUTTON_POSITIVE);
	}

	static void premi(int bottone) {
		dialogo().getButton(bottone).performClick();
		ShadowLooper.idleMainLooper();
		disegna();
	}
}
