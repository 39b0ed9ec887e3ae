/*
 * Draws the refinance results screen as one scrolling column and handles touch and key input for
 * its single Enhanced button. onDraw lays the text out top to bottom by threading ywrite through
 * each write call, and records where the button lands in posPrimoCampoTesto. onTouchEvent and
 * onKeyDown use that position and posizioneCursore to decide when to run
 * MRPRO.calculateEnhancedRefinance. Scrolling moves the static scrollOffset, which onDraw adds to
 * every y position. The figures shown come from the inherited arrays originalMortgage and
 * refinancedMortgage.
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

public class EndRefinance extends MRPRO.Home{
	/**
	 * Values returned by pointerPressedGenerico on ACTION_DOWN; later MOVE and UP events are
	 * measured against them.
	 */
	private static int touchX, touchY;
	/**
	 * Top of the Enhanced button, updated only in onDraw; it stays 0 until the first draw, so
	 * touch hit tests depend on a draw having happened.
	 */
	static int posPrimoCampoTesto;
    /**
     * Static, so it is shared by every instance; onDraw sets it back to 10 on the first display or
     * when the width changes.
     */
    private static int scrollOffset = 10;
    
    EndRefinance(Context context){
    	super(context);
    	setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus is required so that onKeyDown receives the back, menu and d-pad keys.
        requestFocus();
        firstTimeMR = false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	int action = event.getAction();
    	int xPointer = Math.round(event.getX());
		int yPointer = Math.round(event.getY());
    	switch (action){
			case MotionEvent.ACTION_DOWN:
				// Stores the reference point for this gesture; the 15-pixel checks below compare
				// the pointer with it.
				int[] r = pointerPressedGenerico(xPointer, yPointer);
				touchX = r[0];
        		touchY = r[1];
		        //First check for menu
		        if (!open && !alertOnOff){ //If menu is open or the ALERT is displayed don't check these
		        	//INIT
		        	eUnClickOunPointerDragged = false;
		        	// A gesture counts as a click only while the pointer stays within 15 px of
		        	// touchX and touchY on both axes, for example (100,200) against (110,190).
		        	if (xPointer > touchX - 15 && xPointer < touchX + 15 && yPointer > touchY - 15 && yPointer < touchY + 15) eUnClickOunPointerDragged = true;
		        	//END: Per distinguere ok o cancel
		        	
		        	//QUI CONTROLLO CHE SIA CALCULATE O ENHANCED----------------------------------------------------------------------------------------------
		        	if (yPointer > posPrimoCampoTesto - distanzaTraTextBox && yPointer < posPrimoCampoTesto + distanzaTraTextBox + hBarra && yPointer < getHeight - hBarra && eUnClickOunPointerDragged) {
		        		// Selecting item 2 highlights the Enhanced button; the calculation itself
		        		// only runs on ACTION_UP.
		        		posizioneCursore = 2;
		        	}
		        	//------------------------------------------------------------------------------------------------------------------------------------------
		        }
			break;
			case MotionEvent.ACTION_MOVE:
        		//INIT
	        		eUnClickOunPointerDragged = false;
	        		// Leaving the 15-pixel box turns the gesture into a drag, which hands it to
	        		// pointerDraggedGenerico to scroll instead of clicking.
	        		if (xPointer > touchX - 15 && xPointer < touchX + 15 && yPointer > touchY - 15 && yPointer < touchY + 15) eUnClickOunPointerDragged = true;
	        	//END: Per distinguere ok o cancel
	        	
	        	//QUI METTO IL TRACK PAD
				if (!eUnClickOunPointerDragged) scrollOffset = pointerDraggedGenerico(xPointer, yPointer, scrollOffset);
				
				if (!open && !alertOnOff){
					// Dragging over the button band selects it, as long as no menu or alert is
					// showing.
					if (yPointer > posPrimoCampoTesto && yPointer < posPrimoCampoTesto + hBarra) posizioneCursore = 2;
				}
        	break;
			case MotionEvent.ACTION_UP:
	        	eUnTapSuOk = false;
	        	eUnClickOunPointerDragged = false;
	        	// Decides click or drag from the release position, using the same 15-pixel test as
	        	// on press.
	        	if (xPointer > touchX - 15 && xPointer < touchX + 15 && yPointer > touchY - 15 && yPointer < touchY + 15) eUnClickOunPointerDragged = true;
	        	//First check for menu
	        	if (!alertOnOff){
	        		if (open == false){
	        			eUnTapSuOk = hoTappatoSuOk(xPointer, yPointer);
				        // The calculation runs only when four things hold: the release is on the
				        // button band or hoTappatoSuOk accepts it, the button is selected, the
				        // gesture was a click, and the menu is closed.
				        if ((yPointer > posPrimoCampoTesto && yPointer < posPrimoCampoTesto + hBarra) || eUnTapSuOk){
				        	if (posizioneCursore == 2 &&  eUnClickOunPointerDragged){
				            	//QUI INIZIA IL CALCOLO---------------------------------------------------------------------------------------------------------------------------
				            	MRPRO.calculateEnhancedRefinance(loanTerm_5, interestRate_6, points_6, otherFees_6, mesiAnni);
				            	//--------------------------------------------------------------------------------------------------------------------------------------------------
				        	}
				        }
	        		}
	        		// Called on every release while no alert is shown, whether or not the menu was
	        		// open.
	        		pointerReleasedGenerico(xPointer, yPointer, touchX, touchY, maxMenuW, altezzaMenu, fontH);
	        	}
	        	else{ //Qua e' visualizzato l'alert
	        		// While an alert is visible, a click anywhere dismisses it and nothing else is
	        		// handled.
	        		if (eUnClickOunPointerDragged) alertOnOff = false;
	        	}
			break;
    	}
        invalidate();
        // Returning true keeps the view receiving the MOVE and UP events that follow the DOWN.
        return true;  
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg){
    	// With the menu open, every key goes to the menu handler and the screen's own keys are
    	// ignored.
    	if (open)gestioneTastiMenuAperto(keyCode);
    	else{
    		if(keyCode==KeyEvent.KEYCODE_BACK){
    			posizioneMenu = 1;
    			open = false;
    			firstTimeDisplay = true; //Parto dall'inizio dello schermo che visualizzo
    			// Back resets the menu state and firstTimeDisplay, then replaces this view with a
    			// new MortgageRefinance_1.
    			MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
    		}
    		else if(keyCode==KeyEvent.KEYCODE_MENU){ //Apro il menu
    			open = true;
    		}
    		// The d-pad branch is a separate chain, so it is checked after the back and menu keys
    		// have been handled.
    		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN){//Se premo giu
    			// The cursor only goes up to 2, the button; the scroll step of 30 px applies only
    			// when the last drawn line sits below the screen height minus 30.
    			if (posizioneCursore < 2) posizioneCursore +=1;
    			//Nel caso scrollo
    			if (ywrite > (getHeight() - 30) && (posizioneCursore >= 2)) scrollOffset -= 30; //Sto in fondo alla schermata?
    		}
    		else if (keyCode == KeyEvent.KEYCODE_DPAD_UP){ //Se premo su 
    			// Moving up stops at 1. Scrolling back goes in 30 px steps only while the content
    			// is shifted up (scrollOffset below 0).
    			if (posizioneCursore > 1) posizioneCursore -=1;
    			//Nel caso scrollo
    			if (scrollOffset < 0) scrollOffset += 30;
    		}
    		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER){ //Se premo enter
    			// Pressing the centre key runs the same calculation as tapping the button, but
    			// only when the button is selected.
    			if (posizioneCursore == 2){
            	//QUI INIZIA IL CALCOLO---------------------------------------------------------------------------------------------------------------------------
            	MRPRO.calculateEnhancedRefinance(loanTerm_5, interestRate_6, points_6, otherFees_6, mesiAnni);
            	//--------------------------------------------------------------------------------------------------------------------------------------------------
    			}
    		}
    	}
        invalidate();//Questo indica di ridisegnare lo schermo
        return false;  
    }
	
	@Override
    protected void onDraw(Canvas canvas){
		// Focus is requested again on every draw, so key events keep reaching this view.
		requestFocus();
        Paint p = new Paint();
        TextPaint tp = new TextPaint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        tp.setAntiAlias(true);
		canvas.drawPaint(p);//Disegna lo sfondo
		p.setTextSize(fontSize);
		// A change in width (for example after rotation) or a first display resets scrolling to
		// the top and caches the new width in w.
		if (w != getWidth() || firstTimeDisplay){
    	//Ho fatto un cambio di orientamento o e' il primo avvio del programma
	    	firstTimeDisplay = false;
	    	scrollOffset = 10;
	    	w = getWidth();
    	}
		// Every later y position derives from this value, so changing scrollOffset shifts the
		// whole page, logo and button included.
		ywrite = scrollOffset + hBarra + 10; //Inizio a scrivere con hBarra in piu' per lasciare spazio all'intestazione
		//Inizio a scrivere partendo da dopo la barra + il logo
		canvas.drawBitmap(MRPRO.logo, w/2 - MRPRO.logo.getWidth()/2, ywrite, p);
		ywrite = ywrite + hLogo;
		
		//--Titolo
		ywrite = write(canvas, tp, "REFINANCE CALCULATOR RESULTS", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		
		//--Inizio linea titolo OUTPUT
		drawLineaTitolo(canvas, p, tp, "Output");
		ywrite = write(canvas, tp, "Current monthly payment:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[0])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite = write(canvas, tp, "New payment would be:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(refinancedMortgage[0])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		// When the payment does not go down, including when it stays the same, the difference is
		// negated and shown as an increment, so the figure is never negative.
		if ( (originalMortgage[0]-refinancedMortgage[0]) > 0){
			ywrite = write(canvas, tp, "Monthly payment reduction:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[0]-refinancedMortgage[0])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		}
		else{
			ywrite = write(canvas, tp, "Monthly payment increment:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(-1*(originalMortgage[0]-refinancedMortgage[0]))), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		}	
		
		ywrite = write(canvas, tp, "This is how much interest you will pay under your current monthly payment plan:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[2])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite = write(canvas, tp, "This is how much interest you will pay under your refinanced monthly payment plan:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(refinancedMortgage[2])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		if ( (originalMortgage[2]-refinancedMortgage[2]) > 0){
			ywrite = write(canvas, tp, "This is how much interest you will save if you refinance:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[2]-refinancedMortgage[2])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		}
		else{
			ywrite = write(canvas, tp, "Additional Interest:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(-1*(originalMortgage[2]-refinancedMortgage[2]))), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		}
		
		// Net savings equal interest saved minus refinancedMortgage[3], the closing costs named in
		// the label. For example, 12,000 saved minus 3,000 in costs gives 9,000; any result at or
		// below zero prints the currency followed by 0.
		double diffTemp = (originalMortgage[2]-refinancedMortgage[2])-refinancedMortgage[3];
		ywrite = write(canvas, tp, "Net Refinancing Savings (interest savings less closing costs):", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		if (diffTemp > 0) ywrite = write(canvas, tp, actualCurrency + MRPRO.ds(MRPRO.roundME(diffTemp)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		else ywrite = write(canvas, tp, actualCurrency + 0, 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);

		p.setColor(Color.rgb(135,118,209));
		ywrite = ywrite + fontH;
		// The separator sits half a font size above the new ywrite, after it moves down by one
		// line height.
		canvas.drawLine(0, ywrite - fontSize/2, w, ywrite - fontSize/2, p);

		//--Aggiungo i dettagli---
		String outTemp = "If you refinance your current " + interestRate_5 + "% mortgage to a " + interestRate_6 + "% mortgage, your monthly payment will ";
		// The summary sentence reuses the comparisons from the figures above, so its wording
		// matches the increment or reduction labels.
		if ( (originalMortgage[0]-refinancedMortgage[0]) > 0) outTemp = outTemp + "decrease by " + actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[0]-refinancedMortgage[0]));
		else outTemp = outTemp + "increase by " + actualCurrency + MRPRO.ds(MRPRO.roundME(-1*(originalMortgage[0]-refinancedMortgage[0])));
		if ( (originalMortgage[2]-refinancedMortgage[2]) > 0) outTemp = outTemp + " and you will save " + actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[2]-refinancedMortgage[2]));
		else outTemp = outTemp + " and you will pay an additional " + actualCurrency + MRPRO.ds(MRPRO.roundME(-1*(originalMortgage[2]-refinancedMortgage[2])));
		outTemp = outTemp + " in interest charges over the life of the mortgage. ";
		// Break-even months = costs / monthly reduction, truncated, plus 1. Example: 3,000 / 150 =
		// 20, so it shows 21 months. It is guarded by rate_5 > rate_6 and by the monthly payment
		// going down: a payment that does not go down never offsets the costs.
		if ((refinancedMortgage[3] > 0) && interestRate_5>interestRate_6 && originalMortgage[0]>refinancedMortgage[0]) outTemp = outTemp + "However, in order for this refinancing to yield any savings at all you will need to stay in your current home for at least " + MRPRO.ds((int)(refinancedMortgage[3]/(originalMortgage[0]-refinancedMortgage[0]))+1) + " months. That's how long it will take for the monthly interest savings to offset the closing costs attributable to refinancing.";
		else if (refinancedMortgage[3] <= 0) outTemp = outTemp + "Since you have no closing fees, you break even immediately.";
		// When closing costs are positive but the rate or payment does not fall, neither
		// break-even sentence is added.
		ywrite = write(canvas, tp, outTemp, 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite += 10;
		//Inizio a scrivere i bottoni--------------
    	ywrite += fontSize/2;
    	// Saved here so onTouchEvent tests against the button's actual drawn position, which moves
    	// with scrolling.
    	posPrimoCampoTesto = ywrite;
    	// The button is drawn highlighted only when it is the selected item, posizioneCursore 2.
    	if (posizioneCursore == 2) drawCalculateButton(canvas, p, tp, ywrite, true, "Enhanced");
		else drawCalculateButton(canvas, p, tp, ywrite, false, "Enhanced");
		//--fine bottoni--------------------------
    	ywrite += 20;
    	ywrite = write(canvas, tp, "Click the enhanced button if you are interested in enhanced refinancing.", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		// The up arrow shows only while the page is scrolled up; the down arrow shows when the
		// content ends below getHeight minus 30.
		if (scrollOffset < 0) drawArrowUp(canvas, p, 0, w);
		if (ywrite > (getHeight - 30)) drawArrowDown(canvas, p, getHeight(), w);
		if (posizioneCursore == 2) drawBarrePrincipali(canvas, p, w, getHeight(), 2, posizioneCursore, 1);
		else drawBarrePrincipali(canvas, p, w, getHeight(), 0, 0, 1);
		// The menu is drawn last, so it appears on top of the results.
		if (open){
    		gestisciAnimazioneMenu(p);
    		drawMenu(canvas, p);
    	}
    }
}
