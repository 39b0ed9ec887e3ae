/*
 * An options screen that lets the user cycle through four settings, each shown as a stacked box:
 * font size, preferred currency, decimal separator format and touch step. init loads the four
 * stored indexes from row 1 of MRPRO.db. Touch and D-pad handlers move a selection cursor
 * (posizioneCursore, 1 to 4) and step the selected index, then call storeRMS. storeRMS maps every
 * index to shared static values on MRPRO.Home and MRPRO and writes all four back to row 1. onDraw
 * lays out the boxes from scrollOffset and records each box's y position in static fields, so
 * touch hit tests always use the positions from the most recent draw.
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

/**
 * Relies on inherited state such as open, w, hBarra, distanzaTraTextBox and posizioneCursore, and
 * on the generic pointer, menu and drawing helpers of MRPRO.Home.
 */
public class StoredOptions extends MRPRO.Home{

	/**
	 * Row count: the upper bound for posizioneCursore in onKeyDown, and passed to
	 * drawBarrePrincipali.
	 */
	private static int numeroChoicegroup = 4;
	/**
	 * Font index from 0 to 4, mapped by storeRMS to fontXS through fontXL.
	 */
	private int posizioneFont;
	/**
	 * Currency index from 1 to 4; unlike font and touch it starts at 1.
	 */
	private int posizioneCurrency;
	/**
	 * Touch index from 0 to 5, where 5 means the recommended mode rather than a fixed jumpTouch.
	 */
	private int posizioneTouch;
	/**
	 * Decimal format index from 1 to 3.
	 */
	private int posizioneDecSep;
	/**
	 * Vertical shift of the whole layout in pixels: 10 at the top, lowered in steps of 30 to
	 * reveal lower rows; a negative value means content is scrolled up and an up arrow is drawn.
	 */
	private int scrollOffset = 10;
	/**
	 * Anchor of the current gesture, set on ACTION_DOWN; later events compare against a 15 px
	 * window around it to tell a tap from a drag.
	 */
	private static int touchX;
	private static int touchY;
	/**
	 * Top y of each of the four boxes, written by onDraw and read by onTouchEvent.
	 */
	private static int posPrimoCampoTesto;
	private static int posSecondoCampoTesto;
	private static int posTerzoCampoTesto;
	private static int posQuartoCampoTesto;

	StoredOptions(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		init();
	}

	/**
	 * Reads columns 1 to 4 of option row 1 in the order font, touch, currency, separator, which
	 * differs from the order of the fields. The cursor and database are closed before parsing, and
	 * parseInt throws NumberFormatException if a stored value is not an integer.
	 */
	private void init(){
		posizioneCursore = 1;
		MRPRO.db.open();
		MRPRO.cOpt = MRPRO.db.getRowOptions(1);
		String stringFont = MRPRO.cOpt.getString(1);
		String stringTouch = MRPRO.cOpt.getString(2);
		String stringActualCurrency = MRPRO.cOpt.getString(3);
		String stringDecSep = MRPRO.cOpt.getString(4);
		MRPRO.cOpt.close();
		MRPRO.db.close();
		posizioneFont = Integer.parseInt(stringFont);
		posizioneCurrency = Integer.parseInt(stringActualCurrency);
		posizioneTouch = Integer.parseInt(stringTouch);
		posizioneDecSep = Integer.parseInt(stringDecSep);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = Math.round(event.getX());
		int y = Math.round(event.getY());

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The returned point, not the raw x/y, becomes the anchor for the tap test.
			int[] pressed = pointerPressedGenerico(x, y);
			touchX = pressed[0];
			touchY = pressed[1];
			if(!open){
				eUnClickOunPointerDragged = false;
				// Strict bounds mean a tap is within 14 px on both axes: with anchor (100,200),
				// x=114 is a tap and x=115 is not.
				if(x > touchX - 15 && x < (touchX + 15) && y > (touchY - 15) && y < (touchY + 15) ) eUnClickOunPointerDragged = true;
				// On press, each row's band is padded by distanzaTraTextBox above and below the
				// box, and anything below getHeight-hBarra is ignored. The four ifs are
				// independent, so where padded bands overlap the lower row wins.
				if(y > (posPrimoCampoTesto - distanzaTraTextBox) && y < (posPrimoCampoTesto + distanzaTraTextBox + hBarra) 
						&& y < getHeight-hBarra && eUnClickOunPointerDragged) {
					posizioneCursore = 1;
				}
				if(y > (posSecondoCampoTesto - distanzaTraTextBox) && y < (posSecondoCampoTesto + distanzaTraTextBox + hBarra) 
						&& y < getHeight-hBarra && eUnClickOunPointerDragged) {
					posizioneCursore = 2;
				}
				if(y > (posTerzoCampoTesto - distanzaTraTextBox) && y < (posTerzoCampoTesto + distanzaTraTextBox + hBarra) 
						&& y < getHeight-hBarra && eUnClickOunPointerDragged) {
					posizioneCursore = 3;
				}
				if(y > (posQuartoCampoTesto - distanzaTraTextBox) && y < (posQuartoCampoTesto + distanzaTraTextBox + hBarra) 
						&& y < getHeight-hBarra && eUnClickOunPointerDragged) {
					posizioneCursore = 4;
				}				
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Once the pointer leaves the tap window the gesture counts as a drag, and
			// pointerDraggedGenerico returns the new scroll offset.
			eUnClickOunPointerDragged = false;
			if(x > touchX - 15 && x < (touchX + 15) && y > (touchY - 15) && y < (touchY + 15) ) eUnClickOunPointerDragged = true;
			if(!eUnClickOunPointerDragged) scrollOffset = pointerDraggedGenerico(x, y, scrollOffset);
			if(!open) {
				// During a move, selection uses the bare box band without padding, and only the
				// first matching row is taken.
				if(y > posPrimoCampoTesto && y < (posPrimoCampoTesto + hBarra) && y < (getHeight-hBarra)) {
					posizioneCursore = 1;
				} else if(y > posSecondoCampoTesto && y < (posSecondoCampoTesto + hBarra) && y < (getHeight-hBarra)) {
					posizioneCursore = 2;
				} else if(y > posTerzoCampoTesto && y < (posTerzoCampoTesto + hBarra) && y < (getHeight-hBarra)) {
					posizioneCursore = 3;
				} else if(y > posQuartoCampoTesto && y < (posQuartoCampoTesto + hBarra) && y < (getHeight-hBarra)) {
					posizioneCursore = 4;
				}	
			}
			break;
		case MotionEvent.ACTION_UP:
			eUnTapSuOk = false;
			eUnClickOunPointerDragged = false;
			if(x > touchX - 15 && x < (touchX + 15) && y > (touchY - 15) && y < (touchY + 15) ) eUnClickOunPointerDragged = true;
			if(!open) {
				// A tap on OK applies a step to the currently selected row even when y is not over
				// that row.
				eUnTapSuOk = hoTappatoSuOk(x, y);
				// A row changes only if it is already selected and the gesture stayed a tap. The
				// right half steps forward and the left half back, wrapping around: font 4 tapped
				// right becomes 0, and font 0 tapped left becomes 4. At exactly x == w/2 neither
				// branch runs, but storeRMS is still called.
				if(((y > posPrimoCampoTesto && y < (posPrimoCampoTesto + hBarra) && y < (getHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 1 && eUnClickOunPointerDragged) {
					if(x > w / 2 && posizioneFont < 4) posizioneFont = posizioneFont+1;
					else if(x > w / 2 && posizioneFont >= 4) posizioneFont = 0;
					if(x < w / 2 && posizioneFont > 0) posizioneFont = posizioneFont-1;
					else if(x < w / 2 && posizioneFont <= 0) posizioneFont = 4;
					storeRMS();
				} else if(((y > posSecondoCampoTesto && y < (posSecondoCampoTesto + hBarra) && y < (getHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 2 && eUnClickOunPointerDragged) {
					if(x > w / 2 && posizioneCurrency < 4) posizioneCurrency = posizioneCurrency+1;
					else if(x > w / 2 && posizioneCurrency >= 4) posizioneCurrency = 1;
					if(x < w / 2 && posizioneCurrency > 1) posizioneCurrency = posizioneCurrency-1;
					else if(x < w / 2 && posizioneCurrency <= 1) posizioneCurrency = 4;
					storeRMS();
				} else if(((y > posTerzoCampoTesto && y < (posTerzoCampoTesto + hBarra) && y < (getHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 3 && eUnClickOunPointerDragged) {
					if(x > w / 2 && posizioneDecSep < 3) posizioneDecSep = posizioneDecSep+1;
					else if(x > w / 2 && posizioneDecSep >= 3) posizioneDecSep = 1;
					if(x < w / 2 && posizioneDecSep > 1) posizioneDecSep = posizioneDecSep-1;
					else if(x < w / 2 && posizioneDecSep <= 1) posizioneDecSep = 3;
					storeRMS();
				} else if(((y > posQuartoCampoTesto && y < (posQuartoCampoTesto + hBarra) && y < (getHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 4 && eUnClickOunPointerDragged) {
					if(x > w / 2 && posizioneTouch < 5) posizioneTouch = posizioneTouch+1;
					else if(x > w / 2 && posizioneTouch >= 5) posizioneTouch = 0;
					if(x < w / 2 && posizioneTouch > 0) posizioneTouch = posizioneTouch-1;
					else if(x < w / 2 && posizioneTouch <= 0) posizioneTouch = 5;
					storeRMS();
				}
			}
			// Runs on every release, including while the menu is open, and passes the gesture
			// anchor and menu geometry to the base handler.
			pointerReleasedGenerico(x, y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			break;
		}
		// Redraws after every event; returning true keeps this view receiving the rest of the
		// gesture.
		invalidate();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {

		// Key input counts as a tap, so onDraw's auto-scroll block runs after D-pad moves.
		eUnClickOunPointerDragged = true;

		// While the menu is open, every key goes to the menu handler and the options are
		// untouched.
		if(open) {
			gestioneTastiMenuAperto(keyCode);
		} else {
			// Back resets the menu state and replaces the screen with a new MortgageRefinance_1
			// view.
			if(keyCode == KeyEvent.KEYCODE_BACK) {
				posizioneMenu = 1;
				open = false;
				firstTimeDisplay = true;
				MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
			} else if(keyCode == KeyEvent.KEYCODE_MENU) {
				open = true;
			}
			// Down and Up keep the cursor within 1 to numeroChoicegroup. Up also scrolls back 30
			// px while the offset is negative, undoing one auto-scroll step from onDraw.
			if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if(posizioneCursore < numeroChoicegroup) posizioneCursore++;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP){
				if(posizioneCursore > 1) posizioneCursore--;
				if(scrollOffset < 0) scrollOffset += 30;
			}
			// Unlike touch taps, D-pad left and right stop at the ends of each range instead of
			// wrapping.
			if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 1 && posizioneFont < 4){
				posizioneFont = posizioneFont+1; 
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 2 && posizioneCurrency < 4){
				posizioneCurrency = posizioneCurrency+1; 
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 3 && posizioneDecSep < 3){
				posizioneDecSep = posizioneDecSep+1; 
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 4 && posizioneTouch < 5){
				posizioneTouch = posizioneTouch+1; 
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 1 && posizioneFont > 0){
				posizioneFont = posizioneFont-1;
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 2 && posizioneCurrency > 1){
				posizioneCurrency = posizioneCurrency-1;
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 3 && posizioneDecSep > 1){
				posizioneDecSep = posizioneDecSep-1;
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 4 && posizioneTouch > 0){
				posizioneTouch = posizioneTouch-1;
			}
			// Saves on every left or right press, even at a range end where nothing changed.
			if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				storeRMS();
			}
		}
		invalidate();
		// Returns false, so the key is not reported as consumed.
		return false;
	}

	/**
	 * Converts each index to the string stored in the database and applies the live setting. The
	 * array order (font, touch, currency, separator) matches the column order read by init. An
	 * out-of-range index leaves its slot null and its shared value unchanged.
	 */
	void storeRMS() {
		String[] setting = new String[4];
		switch (posizioneFont) {
		case 0:
			setting[0] = Integer.toString(posizioneFont);
			MRPRO.Home.fontSize = MRPRO.fontXS;
			break;
		case 1:
			setting[0] = Integer.toString(posizioneFont);
			MRPRO.Home.fontSize = MRPRO.fontS;
			break;
		case 2:
			setting[0] = Integer.toString(posizioneFont);
			MRPRO.Home.fontSize = MRPRO.fontM;
			break;
		case 3:
			setting[0] = Integer.toString(posizioneFont);
			MRPRO.Home.fontSize = MRPRO.fontL;
			break;
		case 4:
			setting[0] = Integer.toString(posizioneFont);
			MRPRO.Home.fontSize = MRPRO.fontXL;
			break;
		}
		// Levels 0 to 4 set jumpTouch from 20 to 60 in steps of 10. Level 5 only sets
		// touchRecommended and keeps the last jumpTouch.
		switch (posizioneTouch) {
		case 0:
			setting[1] = Integer.toString(posizioneTouch);
			MRPRO.Home.jumpTouch = 20;
			MRPRO.touchRecommended = false;
			break;
		case 1:
			setting[1] = Integer.toString(posizioneTouch);
			MRPRO.Home.jumpTouch = 30;
			MRPRO.touchRecommended = false;
			break;
		case 2:
			setting[1] = Integer.toString(posizioneTouch);
			MRPRO.Home.jumpTouch = 40;
			MRPRO.touchRecommended = false;
			break;
		case 3:
			setting[1] = Integer.toString(posizioneTouch);
			MRPRO.Home.jumpTouch = 50;
			MRPRO.touchRecommended = false;
			break;
		case 4:
			setting[1] = Integer.toString(posizioneTouch);
			MRPRO.Home.jumpTouch = 60;
			MRPRO.touchRecommended = false;
			break;
		case 5:
			setting[1] = Integer.toString(posizioneTouch);
			MRPRO.touchRecommended = true;
			break;
		}
		switch (posizioneCurrency) {
		case 1:
			setting[2] = Integer.toString(posizioneCurrency);
			MRPRO.Home.actualCurrency = "$";
			break;
		case 2:
			setting[2] = Integer.toString(posizioneCurrency);
			MRPRO.Home.actualCurrency = "\u20AC";
			break;
		case 3:
			setting[2] = Integer.toString(posizioneCurrency);
			MRPRO.Home.actualCurrency = "\u00A3";
			break;
		case 4:
			setting[2] = Integer.toString(posizioneCurrency);
			MRPRO.Home.actualCurrency = "\u00A5";
			break;
		}
		switch (posizioneDecSep) {
		case 1:
			setting[3] = Integer.toString(posizioneDecSep);
			MRPRO.Home.separator = ',';
			MRPRO.Home.decimal = '.';
			break;
		case 2:
			setting[3] = Integer.toString(posizioneDecSep);
			MRPRO.Home.separator = '.';
			MRPRO.Home.decimal = ',';
			break;
		case 3:
			setting[3] = Integer.toString(posizioneDecSep);
			MRPRO.Home.separator = '-';
			MRPRO.Home.decimal = '-';
			break;
		}
		// Always updates row 1 and reopens the database on each call; the row cursor is fetched
		// only to be closed again.
		MRPRO.db.open();
		MRPRO.cOpt = MRPRO.db.getRowOptions(1);
		MRPRO.db.updateRowOptions(1, setting[0], setting[1], setting[2], setting[3]);
		MRPRO.cOpt.close();
		MRPRO.db.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Takes focus again on each frame so the D-pad keys keep reaching onKeyDown.
		requestFocus();
		Paint paint = new Paint();
		TextPaint text = new TextPaint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		text.setAntiAlias(true);
		canvas.drawPaint(paint);
		// fontH mirrors the current size and is passed to pointerReleasedGenerico on touch
		// release.
		MRPRO.Home.fontH = fontSize;
		text.setTextSize(fontSize);
		paint.setTextSize(fontSize);
		// Box height is the text size plus 6, so fontSize 20 gives hBarra 26.
		hBarra = (int) text.getTextSize()+6;
		// A width change or a first display resets scrolling to the top and caches the new width.
		if (w != getWidth() || firstTimeDisplay == true) {
			firstTimeDisplay = false;
			scrollOffset = 10;
			w = getWidth();
		}
		// The padding for touch-down bands averages the gap with the 8 px text spacing: with
		// hBarra 26 it is (36+8)/2 = 22.
		distanzaTraTextBox = 10+hBarra;
		int distanzaFraTestoCheckBox = 8;
		distanzaTraTextBox = (distanzaTraTextBox+distanzaFraTestoCheckBox)/2;
		// Layout starts below the top bar, at scrollOffset + hBarra + 10.
		ywrite = scrollOffset+hBarra+10;
		canvas.drawBitmap(MRPRO.logo, getWidth()/2-MRPRO.logo.getWidth()/2, ywrite, paint);
		ywrite += hLogo;
		// TITOLO LAYOUT
		ywrite = write(canvas, text, "OPTIONS", 0, ywrite, getWidth(), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 10;

		// POSIZIONI PER I TESTI ALL'INTERNO DELLE TEXT BOX
		int upperText = hBarra/2-fontSize/2;
		ywrite += 10;

		// FONT TYPE
		ywrite = write(canvas, text, "Font Type:", 0, ywrite, getWidth(), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		// Saved so that touch hit testing matches the box as it was drawn.
		posPrimoCampoTesto = ywrite;
		// Style 3 marks the selected box and style 4 the others.
		if(posizioneCursore == 1) drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 3);
		else drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 4);
		switch (posizioneFont) {
		case 0:
			// The value label is centered in the box using the upperText offset; the return value
			// is ignored, so ywrite stays at the box top.
			write(canvas, text, "XSmall", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 1:
			write(canvas, text, "Small", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 2:
			write(canvas, text, "Medium", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 3:
			write(canvas, text, "Large", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 4:
			write(canvas, text, "XLarge", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		}
		ywrite += 10;

		//CURRENCY
		ywrite = write(canvas, text, "Preferred currency:", 0, ywrite, getWidth(), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSecondoCampoTesto = ywrite;
		if(posizioneCursore == 2) drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 3);
		else drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 4);
		switch (posizioneCurrency) {
		case 1:
			write(canvas, text, "$ dollar", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 2:
			write(canvas, text, "\u20AC euro", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 3:
			write(canvas, text, "\u00A3 pound", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 4:
			write(canvas, text, "\u00A5 yen", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		}
		ywrite += 10;

		// DECIMAL SEPARATOR
		ywrite = write(canvas, text, "Decimal Separator:", 0, ywrite, getWidth(), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posTerzoCampoTesto = ywrite;
		if(posizioneCursore == 3) drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 3);
		else drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 4);
		switch (posizioneDecSep) {
		case 1:
			write(canvas, text, "1,000.00", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 2:
			write(canvas, text, "1.000,00", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 3:
			write(canvas, text, "1000.00", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		}
		ywrite += 10;

		// TOUCH SENSITIVITY
		ywrite = write(canvas, text, "Touch sensitivity:", 0, ywrite, getWidth(), Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuartoCampoTesto = ywrite;
		if(posizioneCursore == 4) drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 3);
		else drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra, 4);
		switch (posizioneTouch) {
		case 0:
			write(canvas, text, "XLow", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 1:
			write(canvas, text, "Low", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 2:
			write(canvas, text, "Medium", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 3:
			write(canvas, text, "High", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 4:
			write(canvas, text, "XHigh", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		case 5:
			write(canvas, text, "Recommended", 0, upperText+ywrite, getWidth(), Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			break;
		}

		// Auto-scroll: while the selected row's box lies within hBarra*2+20 of the bottom, the
		// layout shifts up by 30 and animation continues, so the next frame checks again. With
		// height 480 and hBarra 26 the limit is y=408. Row 1 never triggers it, and once the row
		// is visible animation stops unless the menu is open.
		if(eUnClickOunPointerDragged){
			if(posizioneCursore == 2 && posSecondoCampoTesto > (getHeight() - (hBarra*2 + 20))) {
				scrollOffset -= 30;
				startAnimation();
			}
			else if(posizioneCursore == 3 && posTerzoCampoTesto > (getHeight() - (hBarra*2 + 20))) {
				scrollOffset -= 30;
				startAnimation();
			}
			else if(posizioneCursore == 4 && posQuartoCampoTesto > (getHeight() - (hBarra*2 + 20))) {
				scrollOffset -= 30;
				startAnimation();
			}
			else if(!open) stopAnimation();
		}

		// The arrows show that content is scrolled up, or that the layout runs past 30 px above
		// the bottom.
		if(scrollOffset < 0) drawArrowUp(canvas, paint, 0, getWidth());
		if(ywrite > getHeight - 30) drawArrowDown(canvas, paint, getHeight(), getWidth());

		// Bottom bars get the row count and the current cursor.
		drawBarrePrincipali(canvas, paint, w, getHeight, numeroChoicegroup, posizioneCursore, 0);

		// The menu is drawn last so it overlays the options.
		if(open == true) {
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}

	}
}
