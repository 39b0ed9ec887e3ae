/*
 * Draws a scrollable form with six input rows and a "Next step" button on a white canvas, and
 * handles touch and keypad input for it. onDraw lays the rows out top to bottom from scrollOffset
 * and stores each row's top y in the static pos* fields. onTouchEvent and onKeyDown hit-test
 * against those stored values, so they use the layout of the latest frame drawn. The inherited
 * posizioneCursore holds the selection: both input paths move it, and onDraw reads it to highlight
 * a row and scroll it into view. Text rows open MRPRO.instance.alertInput, rows 3 and 4 change
 * mesiAnni and compound in place, and the button either opens Activation or calls
 * MRPRO.calculateOriginalMortgage.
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

public class MortgageRefinance_1 extends MRPRO.Home {

	/**
	 * Number of selectable elements: six rows plus the button. onKeyDown lets the cursor go one
	 * past it, to 8, so down presses can keep scrolling toward the description text.
	 */
	int numElementi = 7;
	/**
	 * These are static, so every instance shares them. touchX/touchY hold the press point from
	 * pointerPressedGenerico and are the origin of the 15-pixel tap test. scrollOffset is the
	 * vertical shift applied to the whole layout.
	 */
	private static int touchX, touchY, scrollOffset;
	/**
	 * Top y of each row, rewritten by onDraw on every frame; the seventh belongs to the button.
	 * Before the first draw they are all 0.
	 */
	private static int posPrimoCampoTesto, posSecondoCampoTesto, posTerzoCampoTesto, posQuartoCampoTesto, posQuintoCampoTesto, posSestoCampoTesto, posSettimoCampoTesto;
	
	/**
	 * Takes focus, including in touch mode, so onKeyDown receives keypad events; onDraw requests
	 * focus again on every frame.
	 */
	MortgageRefinance_1(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		int eventAction = event.getAction();
		int X = Math.round(event.getX());
		int Y = Math.round(event.getY());

		switch (eventAction) {
		
		case MotionEvent.ACTION_DOWN:
			// pointerPressedGenerico returns the point to use as the press origin, and later MOVE
			// and UP events measure movement from it.
			int[] px = pointerPressedGenerico(X, Y);
			touchX = px[0];
			touchY= px[1];
			
			if(!open&&!alertOnOff){
				
			    // A press stays a tap only while the pointer is less than 15 pixels from that
			    // origin on both axes.
			    eUnClickOunPointerDragged = false;
				if (X > touchX - 15 && X < touchX + 15 && Y > touchY - 15
						&& Y < touchY + 15)
					eUnClickOunPointerDragged = true;
			    
				//FIRST TEXT FIELD
				if (Y > posPrimoCampoTesto - distanzaTraTextBox && Y < posPrimoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 1;

				//SECOND TEXT FIELD
				if (Y > posSecondoCampoTesto - distanzaTraTextBox && Y < posSecondoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 2;
				
				//THIRD TEXT FIELD
				if (Y > posTerzoCampoTesto - distanzaTraTextBox && Y < posTerzoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 3;
				
				//FOURTH TEXT FIELD
				if (Y > posQuartoCampoTesto - distanzaTraTextBox && Y < posQuartoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 4;
				
				//FIFTH TEXT FIELD
				if (Y > posQuintoCampoTesto - distanzaTraTextBox && Y < posQuintoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 5;
				
				//SIXTH TEXT FIELD
				if (Y > posSestoCampoTesto - distanzaTraTextBox && Y < posSestoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 6;
				
				//BOTTOM BUTTON
				if (Y > posSettimoCampoTesto - distanzaTraTextBox && Y < posSettimoCampoTesto + distanzaTraTextBox + hBarra && Y<getHeight-hBarra
						&& eUnClickOunPointerDragged == true)
					posizioneCursore = 7;
			}
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			// Once the pointer is 15 or more pixels from the press origin, the tap is dropped and
			// pointerDraggedGenerico computes the new scrollOffset from the point.
			eUnClickOunPointerDragged = false;
			if (X>touchX-15 && X<touchX+15 && Y>touchY-15 && Y<touchY+15) eUnClickOunPointerDragged = true;
			if (!alertOnOff && eUnClickOunPointerDragged == false) scrollOffset = pointerDraggedGenerico(X,Y, scrollOffset);
			// While dragging, the highlight follows the finger using only each row's own height,
			// with no margin. The else chain makes the first matching row win.
			if (!open&&!alertOnOff){
				
				//FIRST TEXT FIELD
				if (Y > posPrimoCampoTesto && Y < posPrimoCampoTesto + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 1;

				//SECOND TEXT FIELD
				else if (Y > posSecondoCampoTesto  && Y < posSecondoCampoTesto  + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 2;
				
				//THIRD TEXT FIELD
				else if (Y > posTerzoCampoTesto && Y < posTerzoCampoTesto + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 3;
				
				//FOURTH TEXT FIELD
				else if (Y > posQuartoCampoTesto && Y < posQuartoCampoTesto + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 4;
				
				//FIFTH TEXT FIELD
				else if (Y > posQuintoCampoTesto && Y < posQuintoCampoTesto + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 5;
				
				//SIXTH TEXT FIELD
				else if (Y > posSestoCampoTesto && Y < posSestoCampoTesto + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 6;
				
				//BOTTOM BUTTON
				else if (Y > posSettimoCampoTesto && Y < posSettimoCampoTesto + hBarra && Y<getHeight-hBarra)
					posizioneCursore = 7;
			}
			
			break;

		case MotionEvent.ACTION_UP:
			// Both flags are recomputed on release: the release counts as a tap only if it is
			// still within 15 pixels of the press origin.
			eUnTapSuOk = false;
			eUnClickOunPointerDragged = false;
			if (X>touchX-15 && X<touchX+15 && Y>touchY-15 && Y<touchY+15) eUnClickOunPointerDragged = true;
			
			if (!alertOnOff){
				
				// Every action below also requires posizioneCursore to equal its row, so at most
				// one fires per release, and it is the row chosen on the press. The single &
				// between the two band tests gives the same result as && here.
				if (!open) {
					// When hoTappatoSuOk reports a hit, it replaces the row's Y test, so the
					// action goes to whichever row the cursor is on.
					eUnTapSuOk = hoTappatoSuOk(X, Y);

					//FIRST TEXT FIELD
					if ((((Y > posPrimoCampoTesto && Y < posPrimoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 1
									&& eUnClickOunPointerDragged == true)
						MRPRO.instance.alertInput("Loan Amount:", "enter your value", 16);
					
					//SECOND TEXT FIELD
					if ((((Y > posSecondoCampoTesto && Y < posSecondoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 2
									&& eUnClickOunPointerDragged == true)
						MRPRO.instance.alertInput("Loan Term:", "enter your value", 17);
					
					//THIRD TEXT FIELD
					if ((((Y > posTerzoCampoTesto && Y < posTerzoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 3
									&& eUnClickOunPointerDragged == true) {
						// Switches mesiAnni between 0 (drawn as Months) and 1 (Years); any value
						// other than 1 becomes 1.
						if (mesiAnni == 1)
							mesiAnni = 0;
						else
							mesiAnni = 1;
						// The change is redrawn and then saved through storeRMS_CompoundAnni
						// straight away.
						invalidate();
						MRPRO.storeRMS_CompoundAnni();
					}
					
					//FOURTH TEXT FIELD
					if ((((Y > posQuartoCampoTesto && Y < posQuartoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 4
									&& eUnClickOunPointerDragged == true) {
						// A tap on the left half steps compound back and a tap on the right half
						// steps it forward, wrapping within 0..3. Example: compound 0 tapped on
						// the left becomes 3. A release exactly at w/2 changes nothing.
						if (X < w/2){
							if (compound >0)
								--compound;
							else
								compound = 3;
						}
						if (X > w/2){
							if (compound <3)
								++compound;
							else
								compound = 0;
						}
						MRPRO.storeRMS_CompoundAnni();
					}
					
					//FIFTH TEXT FIELD
					if ((((Y > posQuintoCampoTesto && Y < posQuintoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 5
									&& eUnClickOunPointerDragged == true)
						MRPRO.instance.alertInput("Interest Rate:", "enter your value", 18);
					
					//SIXTH TEXT FIELD
					if ((((Y > posSestoCampoTesto && Y < posSestoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 6
									&& eUnClickOunPointerDragged == true)
						MRPRO.instance.alertInput("Number of months you've paid the mortgage:", "enter your value", 19);
					
					//BOTTOM BUTTON
					if ((((Y > posSettimoCampoTesto && Y < posSettimoCampoTesto + hBarra)
							& (Y < getHeight - hBarra))
							|| eUnTapSuOk) && posizioneCursore == 7
									&& eUnClickOunPointerDragged == true){
						// When active is false and firstTimeMR is false, the button goes to the
						// Activation screen with passo 5, but only if MRPRO.preprocessorWorkaround
						// is 0. Otherwise it runs calculateOriginalMortgage with loanAmount_5,
						// loanTerm_5, interestRate_5 and mesiAnni.
						if (!active && !firstTimeMR) {
							if (MRPRO.preprocessorWorkaround == 0) {
								Activation.passo = 5;
								MRPRO.instance.setContentView(new Activation(MRPRO.instance));
							}
						}else MRPRO.calculateOriginalMortgage(loanAmount_5, loanTerm_5, interestRate_5, mesiAnni);
						
					}
					
				}
				// Runs on every release while no alert is shown, whether the menu is open or not,
				// using the press origin and the menu sizes computed in onDraw.
				pointerReleasedGenerico(X, Y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			}else{
				// While the alert is shown, a tap only clears alertOnOff, so the next onDraw no
				// longer calls alertWidget.
				if (eUnClickOunPointerDragged == true) alertOnOff = false;
			}
			break;

		}

		// Redraws after every event. Returning true keeps Android delivering the rest of the
		// gesture to this view.
		invalidate();
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Key input counts as a tap so that the scroll-into-view step at the end of onDraw runs
		// after the cursor moves.
		eUnClickOunPointerDragged = true;
		
		if (!alertOnOff){

			if (open) {
				// While the menu is open, every key goes to the menu handler.
				gestioneTastiMenuAperto(keyCode);
			} else {
	
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Back sends the task to the background rather than closing the screen.
					MRPRO.instance.moveTaskToBack(true);
				} else if (keyCode == KeyEvent.KEYCODE_MENU) {
					open = true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					// The cursor can reach numElementi + 1 (8), a position past the button. From
					// there, each down press scrolls 30 pixels while the content still ends below
					// getHeight - 30.
					if (posizioneCursore<=numElementi) ++posizioneCursore;
					
					if (ywrite>getHeight-30 && posizioneCursore>numElementi) scrollOffset -= 30;
					
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					// Up stops at row 1, and it scrolls back 30 pixels whenever scrollOffset is
					// below 0.
					if (posizioneCursore>1) --posizioneCursore;
					if (scrollOffset < 0) scrollOffset += 30;
				}else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && posizioneCursore==3){
					if (mesiAnni == 1) mesiAnni = 0;
					else mesiAnni = 1;
					MRPRO.storeRMS_CompoundAnni();
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==1) {
					MRPRO.instance.alertInput("Loan Amount:", "enter your value", 16);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==2) {
					MRPRO.instance.alertInput("Loan Term:", "enter your value", 17);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==5) {
					MRPRO.instance.alertInput("Interest Rate:", "enter your value", 18);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT  && posizioneCursore==4) {
					// Unlike the touch path, the keys stop compound at 0 and 3 instead of
					// wrapping.
					if (compound >0) --compound;
					MRPRO.storeRMS_CompoundAnni();
				}else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT  && posizioneCursore==4) {
					if (compound <3) ++compound;
					MRPRO.storeRMS_CompoundAnni();
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==6) {
					MRPRO.instance.alertInput("Number of months you've paid the mortgage:", "enter your value", 19);
				}else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==7)
					if (!active && !firstTimeMR) {
						// This is the same choice as the button tap. The trailing else pairs with
						// the active/firstTimeMR test, not with the key test.
						if (MRPRO.preprocessorWorkaround == 0) {
							Activation.passo = 5;
							MRPRO.instance.setContentView(new Activation(MRPRO.instance));
						}
					}else MRPRO.calculateOriginalMortgage(loanAmount_5, loanTerm_5, interestRate_5, mesiAnni);
				
			}
		}
		
		invalidate();
		// Returning false tells Android the key was not consumed.
		return false;
	}

	protected void onDraw(Canvas canvas) {
		requestFocus();

		// The getHeight field keeps the canvas height; the touch handlers use it to leave out the
		// bottom bar strip.
		getHeight = canvas.getHeight();

		Paint paint = new Paint();
		TextPaint textPaint = new TextPaint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		canvas.drawPaint(paint);

		paint.setTextSize(fontSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Row height is the bold text size plus 6, and every band test uses this same value.
		hBarra = (int) paint.getTextSize() + 6;
		fontH = (int) paint.getTextSize();
		paint.setTypeface(Typeface.DEFAULT);

		// On the first frame, or when the width changes, the layout goes back to the top with
		// scrollOffset 10.
		if (w != getWidth() || firstTimeDisplay) {
			firstTimeDisplay = false;
			w = getWidth();
			scrollOffset = 10;
		}

		maxMenuW = (int) paint.measureText("Calculate") + 10;
		fontH = (int) paint.getTextSize();
		okWidth = (int) (paint.measureText("Ok") + 20) / 2;
		// Half of the row height plus 18; this is the margin the press test adds above and below
		// each row.
		distanzaTraTextBox = (hBarra + 10 + 8) / 2;
		scenario = 5;

		/******* START DRAW *******/
		
		ywrite = 10 + hBarra + scrollOffset;
		// The logo is centred horizontally, and the layout continues hLogo pixels below it.
		canvas.drawBitmap(MRPRO.logo, w / 2 - MRPRO.logo.getWidth() / 2, ywrite,paint);
		ywrite += hLogo;
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, textPaint, "ORIGINAL MORTGAGE INFORMATION", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		// vertical offset that centres the value text inside its field
		int yTextToBar = hBarra / 2 - fontSize / 2;
		
		// Each row follows the same pattern: the label advances ywrite, 4 pixels of gap are added,
		// and that y is stored as the row top for hit-testing.
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Loan Amount:", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posPrimoCampoTesto = ywrite;
		
		if (posizioneCursore == 1) {
			// Style 1 marks the selected row and style 2 the others.
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			// The value text is indented by prop20 + 9 and lowered by yTextToBar. Example: hBarra
			// 26 and fontSize 20 give 3. Its return value is ignored, so the next label is placed
			// from the row top, not from below the value.
			write(canvas, textPaint, actualCurrency+MRPRO.ds(loanAmount_5), MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, textPaint, actualCurrency+MRPRO.ds(loanAmount_5), MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Loan Term:", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSecondoCampoTesto = ywrite;
		
		if (posizioneCursore == 2) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			write(canvas, textPaint, MRPRO.ds(loanTerm_5), MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, textPaint, MRPRO.ds(loanTerm_5), MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Use months or years:", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posTerzoCampoTesto = ywrite;
		
		if (posizioneCursore == 3) {
			// The two choice rows use field styles 3 and 4 and centre their text across the full
			// width.
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 3);
			if (mesiAnni ==0)
			write(canvas, textPaint, "Months",0,
					yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
					Color.BLACK, Typeface.DEFAULT_BOLD);
			else
				write(canvas, textPaint, "Years",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
			
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 4);
			if (mesiAnni ==0)
			write(canvas, textPaint, "Months",0,
					yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
					Color.BLACK, Typeface.DEFAULT_BOLD);
			else
				write(canvas, textPaint, "Years",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Compound period:", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuartoCampoTesto = ywrite;
		
		if (posizioneCursore == 4){
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 3);
			// compound 0 to 3 is shown as Monthly, Quarterly, Semi-Annually and Annually; those
			// are the only values the handlers produce.
			if (compound ==0)
			write(canvas, textPaint, "Monthly",0,
					yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
					Color.BLACK, Typeface.DEFAULT_BOLD);
			else if (compound ==1)
				write(canvas, textPaint, "Quarterly",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
			else if (compound ==2)
				write(canvas, textPaint, "Semi-Annually",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
			else if (compound ==3)
				write(canvas, textPaint, "Annually",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
		}
			
		else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 4);
			if (compound ==0)
			write(canvas, textPaint, "Monthly",0,
					yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
					Color.BLACK, Typeface.DEFAULT_BOLD);
			else if (compound ==1)
				write(canvas, textPaint, "Quarterly",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
			else if (compound ==2)
				write(canvas, textPaint, "Semi-Annually",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
			else if (compound ==3)
				write(canvas, textPaint, "Annually",0,
						yTextToBar + ywrite, w, Alignment.ALIGN_CENTER,
						Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Interest Rate:", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuintoCampoTesto = ywrite;
		
		if (posizioneCursore == 5) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			write(canvas, textPaint, MRPRO.ds(interestRate_5)+"%", MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, textPaint, MRPRO.ds(interestRate_5)+"%", MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Number of months you've paid the mortgage:", 0, ywrite, w,
				Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSestoCampoTesto = ywrite;
		
		if (posizioneCursore == 6) {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 1);
			write(canvas, textPaint, MRPRO.ds(month_5), MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		} else {
			drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w - MRPRO.prop22, hBarra, 2);
			write(canvas, textPaint, MRPRO.ds(month_5), MRPRO.prop20 + 9,
					yTextToBar + ywrite, w - (MRPRO.prop20 + 9), Alignment.ALIGN_NORMAL,
					Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		
		//NEXT STEP BUTTON
		ywrite += 10;
		// The button sits 30 pixels below the top of the last row.
		ywrite += 20;
		posSettimoCampoTesto = ywrite;
		if (posizioneCursore == 7) {
			drawCalculateButton(canvas, paint, textPaint, ywrite, true, "Next step");
		} else {
			drawCalculateButton(canvas, paint, textPaint, ywrite, false, "Next step");
		}
		
		//DESCRIPTION
		ywrite += 20;
		// The description's bottom becomes the final ywrite, which decides whether the down arrow
		// is drawn.
		ywrite = write(canvas, textPaint,
				"The home mortgage refinance calculator helps you assess the impact of mortgage refinancing. Enter your current loan information as well as the proposed refinance loan information to calculate the break-even point and potential cost savings from refinancing your mortgage.", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		/******** END DRAW ********/

		if (eUnClickOunPointerDragged) {
			// After a tap or key, a selected row whose top is below getHeight() - (2 * hBarra +
			// 20) is moved up 30 pixels and animation starts, so later frames keep scrolling until
			// the row clears the limit. Example: height 800 and hBarra 26 give a limit of 728, so
			// a row at 740 moves to 710. Row 1 and cursor 8 are not listed and fall through to
			// stopAnimation.
			if (posizioneCursore == 2
					&& posSecondoCampoTesto > getHeight() - (hBarra * 2 + 20)) {
				scrollOffset -= 30;
				startAnimation();
			} else if (posizioneCursore == 3
					&& posTerzoCampoTesto > getHeight()
							- (hBarra * 2 + 20)) {
				scrollOffset -= 30;
				startAnimation();
			} else if (posizioneCursore == 4
					&& posQuartoCampoTesto > getHeight()
							- (hBarra * 2 + 20)) {
				scrollOffset -= 30;
				startAnimation();
			} else if (posizioneCursore == 5
					&& posQuintoCampoTesto > getHeight()
							- (hBarra * 2 + 20)) {
				scrollOffset -= 30;
				startAnimation();
			} else if (posizioneCursore == 6
					&& posSestoCampoTesto > getHeight()
							- (hBarra * 2 + 20)) {
				scrollOffset -= 30;
				startAnimation();
			}else if (posizioneCursore == 7
					&& posSettimoCampoTesto > getHeight()
							- (hBarra * 2 + 20)) {
				scrollOffset -= 30;
				startAnimation();
			}else if (!open)
				stopAnimation();
		}

		// The up arrow shows whenever the layout is shifted above its top. The down arrow shows
		// while the content ends more than 30 pixels below the visible height.
		if (scrollOffset < 0)
			drawArrowUp(canvas, paint, 0, w);
		if (ywrite > getHeight - 30)
			drawArrowDown(canvas, paint, getHeight(), w);
		
		// The bottom bar gets mode 0 while one of the two choice rows is selected, and mode 1
		// otherwise.
		if (posizioneCursore == 3 || posizioneCursore == 4)
			drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi,
					posizioneCursore, 0);
		else
			drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi,
					posizioneCursore, 1);

		// The menu is drawn last so that it covers the form.
		if (open) {
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}

		// The alert is drawn again on every frame until a tap clears alertOnOff.
		if (alertOnOff) MRPRO.alertWidget("Data not allowed", "Incorrect input parameters, please correct them and retry.");
		
	}

}
