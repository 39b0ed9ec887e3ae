/*
 * Draws and handles input for a scrolling form of seven entries: loan term, a months/years toggle,
 * interest rate, two fee amounts, a yes/no toggle for financing closing costs, and a Calculate
 * button. onDraw lays the entries out from scrollOffset downward and stores each entry's top y in
 * the static pos fields. onTouchEvent and onKeyDown use those values from the last frame to set
 * posizioneCursore, the selected entry, and then act on it. Text entries open
 * MRPRO.instance.alertInput, the toggles flip mesiAnni2 or closCostRefinance, and the button calls
 * MRPRO.calculateRefinance. Each handler calls invalidate, so the next frame shows the new state
 * and refreshes the positions.
 */
package jaldavia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class MortgageRefinance_2 extends MRPRO.Home {

	/**
	 * This field and the six below hold the top y of each entry in drawing order, as set by the
	 * last onDraw and already shifted by scrollOffset. They are static, so any instance of this
	 * class sees the values left by the last draw.
	 */
	private static int posPrimoCampoTesto;

	private static int posSecondoCampoTesto;

	private static int posTerzoCampoTesto;

	private static int posQuartoCampoTesto;

	private static int posQuintoCampoTesto;

	private static int posSestoCampoTesto;

	private static int posSettimoCampoTesto;

	/**
	 * Number of selectable entries. The DPAD_DOWN branch and drawBarrePrincipali use it.
	 */
	int numElementi = 7;

	/**
	 * touchX and touchY are the anchor saved on ACTION_DOWN. A later event counts as a tap rather
	 * than a drag only while it stays strictly within 15 px of this anchor on both axes.
	 */
	private static int touchX;

	private static int touchY;

	/**
	 * Vertical shift of the whole form. onDraw resets it to 10. Keys and auto-scroll move it in
	 * steps of 30. A negative value means the content is scrolled up, and onDraw then shows the up
	 * arrow.
	 */
	private static int scrollOffset;

	/**
	 * 1 is drawn as "Yes" and 0 as "No". It starts at 1 and is static, so a new instance keeps the
	 * last choice.
	 */
	static int closCostRefinance = 1;

	MortgageRefinance_2(Context context) {
		super(context);

		// Focus is needed so that onKeyDown receives D-pad, back and menu keys.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		// Rounded to int so they compare directly with the int layout positions.
		int x = Math.round(event.getX());
		int y = Math.round(event.getY());

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			// The first two entries of the returned array become the tap anchor. For example, with
			// an anchor of (100,200), a later point at (110,210) is still a tap, but (116,200) is
			// a drag.
			int[] contenitoreDati = pointerPressedGenerico(x, y);
			touchX = contenitoreDati[0];
			touchY = contenitoreDati[1];

			// While the menu or an alert is showing, a press only records the anchor and never
			// changes the selection.
			if (open || alertOnOff)
				break;
			eUnClickOunPointerDragged = false;
			if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
				eUnClickOunPointerDragged = true;
			}

			// The press zone is wider than the field band: from distanzaTraTextBox above its top
			// to distanzaTraTextBox + hBarra below it, excluding the bottom hBarra strip. These
			// are separate ifs, so where zones overlap the lower entry wins. For example, with
			// hBarra 40, distanzaTraTextBox 10 and fields at 100 and 140, y=145 lies in both
			// 90..150 and 130..190, so the cursor ends at 2.
			if (y > posPrimoCampoTesto - distanzaTraTextBox && y < posPrimoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 1;
			if (y > posSecondoCampoTesto - distanzaTraTextBox && y < posSecondoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 2;
			if (y > posTerzoCampoTesto - distanzaTraTextBox && y < posTerzoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 3;
			if (y > posQuartoCampoTesto - distanzaTraTextBox && y < posQuartoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 4;
			if (y > posQuintoCampoTesto - distanzaTraTextBox && y < posQuintoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 5;
			if (y > posSestoCampoTesto - distanzaTraTextBox && y < posSestoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 6;
			if (y > posSettimoCampoTesto - distanzaTraTextBox && y < posSettimoCampoTesto + distanzaTraTextBox + hBarra && y < getHeight - hBarra && eUnClickOunPointerDragged)
				posizioneCursore = 7;

			break;

		case MotionEvent.ACTION_MOVE:
			// Scrolling is delegated to pointerDraggedGenerico only once the pointer has left the
			// 15 px window, so small jitter does not move the form.
			eUnClickOunPointerDragged = false;

			if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
				eUnClickOunPointerDragged = true;
			}

			if (!alertOnOff && !eUnClickOunPointerDragged)
				scrollOffset = pointerDraggedGenerico(x, y, scrollOffset);

			// An open menu still allows the scroll above, but it blocks the selection change
			// below.
			if (open || alertOnOff)
				break;

			// During a move the zones are the exact bands from top to top + hBarra. Because these
			// are chained with else-if, the first match wins, and a pointer between fields leaves
			// the selection unchanged.
			if (y > posPrimoCampoTesto && y < posPrimoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 1;
			else if (y > posSecondoCampoTesto && y < posSecondoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 2;
			else if (y > posTerzoCampoTesto && y < posTerzoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 3;
			else if (y > posQuartoCampoTesto && y < posQuartoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 4;
			else if (y > posQuintoCampoTesto && y < posQuintoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 5;
			else if (y > posSestoCampoTesto && y < posSestoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 6;
			else if (y > posSettimoCampoTesto && y < posSettimoCampoTesto + hBarra && y < getHeight - hBarra)
				posizioneCursore = 7;

			break;

		case MotionEvent.ACTION_UP:
			// Both flags are cleared before being recomputed for this release.
			eUnTapSuOk = false;
			eUnClickOunPointerDragged = false;

			if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
				eUnClickOunPointerDragged = true;
			}

			if (!alertOnOff) {
				if (!open) {
					// When hoTappatoSuOk reports a hit, the branches below act on the already
					// selected entry wherever y lies.
					eUnTapSuOk = hoTappatoSuOk(x, y);

					// Each branch needs three things: the entry is already selected, the gesture
					// stayed a tap, and the release is either inside that entry's band or on the
					// ok area. A drag that ends on a field therefore never triggers its action.
					if ((((y > posPrimoCampoTesto && y < posPrimoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 1 && eUnClickOunPointerDragged) {
						// Entries 1, 3, 4 and 5 open alertInput with codes 20, 21, 22 and 23 in
						// that order. The key path passes the same code for the same entry.
						MRPRO.instance.alertInput("Loan Term:", "enter your value", 20);
					} else if ((((y > posSecondoCampoTesto && y < posSecondoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 2 && eUnClickOunPointerDragged) {
						// Any value other than 1 flips to 1, and 1 flips to 0.
						// storeRMS_CompoundAnni follows every change of mesiAnni2, both here and
						// in onKeyDown.
						if (mesiAnni2 == 1) {
							mesiAnni2 = 0;
							invalidate();
						} else {
							mesiAnni2 = 1;
							invalidate();
						}
						MRPRO.storeRMS_CompoundAnni();
					} else if ((((y > posTerzoCampoTesto && y < posTerzoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 3 && eUnClickOunPointerDragged) {
						MRPRO.instance.alertInput("Interest Rate:", "enter your value", 21);
					} else if ((((y > posQuartoCampoTesto && y < posQuartoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 4 && eUnClickOunPointerDragged) {
						MRPRO.instance.alertInput("Other fees/discount points:", "enter your value", 22);
					} else if ((((y > posQuintoCampoTesto && y < posQuintoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 5 && eUnClickOunPointerDragged) {
						MRPRO.instance.alertInput("Other fees:", "enter your value", 23);
					} else if ((((y > posSestoCampoTesto && y < posSestoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 6 && eUnClickOunPointerDragged) {
						if (closCostRefinance == 1) {
							closCostRefinance = 0;
							invalidate();
						} else {
							closCostRefinance = 1;
							invalidate();
						}
					} else if ((((y > posSettimoCampoTesto && y < posSettimoCampoTesto + hBarra) & (y < getHeight - hBarra)) || eUnTapSuOk) && posizioneCursore == 7 && eUnClickOunPointerDragged) {
						// Passes the current loanTerm_6, interestRate_6, points_6, otherFees_6 and
						// mesiAnni2 values.
						MRPRO.calculateRefinance(loanTerm_6, interestRate_6, points_6, otherFees_6, mesiAnni2);
					}
				}
				// Called on every release while no alert is shown, including when the menu is
				// open, and after any entry action above.
				pointerReleasedGenerico(x, y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			} else {
				// While an alert is up, a tap release (not a drag) dismisses it by clearing
				// alertOnOff.
				if (eUnClickOunPointerDragged)
					alertOnOff = false;
			}

			break;
		}

		// Redraws after every event, even ones that changed nothing.
		invalidate();

		// Returning true consumes the gesture, so the MOVE and UP events that follow ACTION_DOWN
		// are delivered to this view.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Key input counts as a tap, so the auto-scroll block in onDraw runs during key
		// navigation.
		eUnClickOunPointerDragged = true;

		// While an alert is shown, keys only trigger a redraw.
		if (alertOnOff) {
			invalidate();
			return false;
		}

		if (open)
			gestioneTastiMenuAperto(keyCode);
		else {

			// Back swaps the screen for MortgageRefinance_1 and sets firstTimeDisplay. In this
			// class's onDraw, that flag causes the scroll to reset.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				posizioneMenu = 1;
				open = false;
				firstTimeDisplay = true;
				MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				open = true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

				if (posizioneCursore <= numElementi)
					posizioneCursore++;

				// ywrite is the content bottom from the last draw. The 30 px upward scroll applies
				// only while content still runs below getHeight - 30.
				if (ywrite > getHeight - 30 && posizioneCursore > numElementi)
					scrollOffset = scrollOffset - 30;

			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

				if (posizioneCursore > 1)
					posizioneCursore--;

				// Scrolls back 30 px only while the offset is negative. For example, -50 becomes
				// -20 and then 10, after which the test fails and scrolling stops.
				if (scrollOffset < 0)
					scrollOffset = scrollOffset + 30;

			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (posizioneCursore == 2)) {
				// Left and right both flip the toggle, matching a tap on entry 2. The same holds
				// for entry 6 below.
				if (mesiAnni2 == 1) {
					mesiAnni2 = 0;
				} else {
					mesiAnni2 = 1;
				}
				MRPRO.storeRMS_CompoundAnni();
			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (posizioneCursore == 6)) {
				if (closCostRefinance == 1) {
					closCostRefinance = 0;
				} else {
					closCostRefinance = 1;
				}
			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && posizioneCursore == 1) {
				// Center opens the same prompts as a tap on entries 1, 3, 4, 5 and runs the
				// calculation on entry 7. On the toggle entries 2 and 6, center does nothing.
				MRPRO.instance.alertInput("Loan Term:", "enter your value", 20);
			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && posizioneCursore == 3) {
				MRPRO.instance.alertInput("Interest Rate:", "enter your value", 21);
			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && posizioneCursore == 4) {
				MRPRO.instance.alertInput("Other fees/discount points:", "enter your value", 22);
			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && posizioneCursore == 5) {
				MRPRO.instance.alertInput("Other fees:", "enter your value", 23);
			} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && posizioneCursore == 7) {
				MRPRO.calculateRefinance(loanTerm_6, interestRate_6, points_6, otherFees_6, mesiAnni2);
			}
		}
		invalidate();

		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Focus is requested again on every frame so that key input keeps reaching this view.
		requestFocus();

		Paint paint = new Paint();
		TextPaint tpaint = new TextPaint();

		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		tpaint.setAntiAlias(true);
		canvas.drawPaint(paint);
		paint.setTextSize(fontSize);

		// A width change, for example after rotation, or the first display resets the scroll to 10
		// and caches the new width in w.
		if (w != getWidth() || firstTimeDisplay) {
			firstTimeDisplay = false;
			scrollOffset = 10;
			w = getWidth();
		}

		scenario = 5;

		// ywrite is the running layout cursor. It starts at scrollOffset, skips the top bar plus
		// 10 px, and then places the logo centered at w/2 - logoWidth/2.
		ywrite = scrollOffset;
		ywrite += hBarra + 10;

		canvas.drawBitmap(MRPRO.logo, w / 2 - MRPRO.logo.getWidth() / 2, ywrite, paint);

		ywrite += hLogo;

		tpaint.setTypeface(Typeface.DEFAULT_BOLD);
		// write returns the y just below the drawn text, so each call chains onto the next.
		ywrite = write(canvas, tpaint, "REFINANCING INFORMATION", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

		// Offset that centres a text line inside a bar. For example, hBarra 40 and fontSize 20
		// give 10.
		int yTextToBar = hBarra / 2 - fontSize / 2;

		ywrite += 10;
		ywrite = write(canvas, tpaint, "Loan Term:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		// Stored before drawing so the touch handlers hit-test against exactly where this field
		// was painted.
		posPrimoCampoTesto = ywrite;
		if (posizioneCursore == 1) {
			// Text fields pass style 1 when selected and 2 otherwise. The toggle fields use 3 and
			// 4 instead.
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			write(canvas, tpaint, MRPRO.ds(loanTerm_6), MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, tpaint, MRPRO.ds(loanTerm_6), MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		ywrite += 10;
		ywrite = write(canvas, tpaint, "Use months or years:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSecondoCampoTesto = ywrite;
		if (posizioneCursore == 2) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 3);
			// 0 is shown as "Months" and any other value as "Years".
			if (mesiAnni2 == 0) {
				write(canvas, tpaint, "Months", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			} else {
				write(canvas, tpaint, "Years", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 4);
			if (mesiAnni2 == 0) {
				write(canvas, tpaint, "Months", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			} else {
				write(canvas, tpaint, "Years", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		}
		ywrite += 10;
		ywrite = write(canvas, tpaint, "Interest Rate:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posTerzoCampoTesto = ywrite;
		if (posizioneCursore == 3) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			write(canvas, tpaint, MRPRO.ds(interestRate_6) + "%", MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, tpaint, MRPRO.ds(interestRate_6) + "%", MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		ywrite += 10;
		ywrite = write(canvas, tpaint, "Other fees/discount points:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuartoCampoTesto = ywrite;
		if (posizioneCursore == 4) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			write(canvas, tpaint, MRPRO.ds(points_6) + "%", MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, tpaint, MRPRO.ds(points_6) + "%", MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		ywrite += 10;
		ywrite = write(canvas, tpaint, "Other fees:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuintoCampoTesto = ywrite;
		if (posizioneCursore == 5) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			// The fee amount is prefixed with actualCurrency, while the rate and points are
			// suffixed with "%".
			write(canvas, tpaint, actualCurrency + MRPRO.ds(otherFees_6), MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, tpaint, actualCurrency + MRPRO.ds(otherFees_6), MRPRO.prop20 + 9, yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		ywrite += 10;
		ywrite = write(canvas, tpaint, "Would you like to finance the closing costs?", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSestoCampoTesto = ywrite;
		if (posizioneCursore == 6) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 3);
			if (closCostRefinance == 0) {
				write(canvas, tpaint, "No", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			} else {
				write(canvas, tpaint, "Yes", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 4);
			if (closCostRefinance == 0) {
				write(canvas, tpaint, "No", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			} else {
				write(canvas, tpaint, "Yes", 0, ywrite + yTextToBar, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		}

		// Leaves a 30 px gap before the button, whose top becomes posSettimoCampoTesto.
		ywrite += 10;
		ywrite += 20;

		posSettimoCampoTesto = ywrite;
		if (posizioneCursore == 7) {
			drawCalculateButton(canvas, paint, tpaint, ywrite, true, "Calculate");
		} else {
			drawCalculateButton(canvas, paint, tpaint, ywrite, false, "Calculate");
		}

		ywrite += 20;
		ywrite = write(canvas, tpaint, "These calculators are provided to give you some general guidelines and cannot predict factors unique to your finances. For more information or assistance with your personal finances, please contact your banker.", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);

		// Auto-scroll: if the selected entry's top lies below getHeight() - (2*hBarra + 20), the
		// form moves up 30 and the animation keeps redrawing until it no longer does. For example,
		// with height 800 and hBarra 40 the threshold is 700, so a field at 760 goes to 730, then
		// 700, and stops. Entry 1 is not checked. When nothing needs to move, stopAnimation runs
		// unless the menu is open.
		if (eUnClickOunPointerDragged) {
			if (posizioneCursore == 2 && (posSecondoCampoTesto > (getHeight() - (hBarra * 2 + 20)))) {
				scrollOffset = scrollOffset - 30;
				startAnimation();
			} else if (posizioneCursore == 3 && (posTerzoCampoTesto > (getHeight() - (hBarra * 2 + 20)))) {
				scrollOffset = scrollOffset - 30;
				startAnimation();
			} else if (posizioneCursore == 4 && (posQuartoCampoTesto > (getHeight() - (hBarra * 2 + 20)))) {
				scrollOffset = scrollOffset - 30;
				startAnimation();
			} else if (posizioneCursore == 5 && (posQuintoCampoTesto > (getHeight() - (hBarra * 2 + 20)))) {
				scrollOffset = scrollOffset - 30;
				startAnimation();
			} else if (posizioneCursore == 6 && (posSestoCampoTesto > (getHeight() - (hBarra * 2 + 20)))) {
				scrollOffset = scrollOffset - 30;
				startAnimation();
			} else if (posizioneCursore == 7 && (posSettimoCampoTesto > (getHeight() - (hBarra * 2 + 20)))) {
				scrollOffset = scrollOffset - 30;
				startAnimation();
			} else {
				if (!open) {
					stopAnimation();
				}
			}
		}

		// The up arrow appears only when the form has been scrolled above its start. The down
		// arrow appears when the content extends past getHeight - 30.
		if (scrollOffset < 0) {
			drawArrowUp(canvas, paint, 0, w);
		}

		if (ywrite > getHeight - 30) {
			drawArrowDown(canvas, paint, getHeight(), w);
		}

		// The last argument is 0 for the toggle entries 2 and 6 and 1 for all others.
		if (posizioneCursore == 2 || posizioneCursore == 6)
			drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi, posizioneCursore, 0);
		else
			drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi, posizioneCursore, 1);

		// The menu is drawn after the form so that it appears on top.
		if (open) {
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}

		// alertWidget is called on every frame while alertOnOff stays set.
		if (alertOnOff) {
			MRPRO.alertWidget("Data not allowed", "Incorrect input parameters, please correct them and retry.");
		}
	}
}
