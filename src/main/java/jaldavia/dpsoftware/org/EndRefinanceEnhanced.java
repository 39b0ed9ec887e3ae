/*
 * Draws a scrollable results screen that compares three mortgages (current, traditional refinance
 * and enhanced) and handles the touch and key input for it. Each onDraw pass lays content out top
 * to bottom with the shared ywrite cursor, offset by the static scrollY. It draws a bar graph of
 * total interest (index 2 of each mortgage array), then a legend, the monthly payments (index 0),
 * two breakeven figures and an explanatory paragraph. drawBarre sorts the totals with bubble_srt
 * and sizes the bars against the largest one. Touch drags and non-menu keys change scrollY;
 * invalidate() then redraws with the new offset.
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

public class EndRefinanceEnhanced extends MRPRO.Home {

	/**
	 * Static, so the down position stored here is shared by every instance and still holds the
	 * ACTION_DOWN point when ACTION_UP hands it to pointerReleasedGenerico.
	 */
	private static int touchX=0;
	private static int touchY=0;
	
	/**
	 * Vertical scroll offset added to every y position in onDraw; it is static, so it outlives the
	 * view, and onDraw resets it to 10 on first display or when the width changes.
	 */
	private static int scrollY = 10;
	
	int zeroW = 0;
	/**
	 * onDraw sets this to w - 20 on every frame before drawBarre reads it, so the value set at
	 * construction is never used for drawing.
	 */
	int maxW = getWidth() - 20;
	int barWidth1, barWidth2, barWidth21, barWidth22, barWidth23, barWidth24, barWidth3,barWidth31,barWidth32,barWidth33,barWidth34, barWidth4;
	double[] tempValues = new double[4];
	double[] sortedTotals, spareValues;
	String barText0, barText1, barText2, barText3, tempText0, tempText1, tempText2, tempText3, 
		spareText0, spareText1, spareText2, spareText3, tempText4;
	/**
	 * Vertical step between the tops of consecutive bars; onDraw sets it to hBarra + 5, which
	 * leaves a 5-pixel gap.
	 */
	int distanzaTraBarre = 0;
	/**
	 * onDraw sets totalsReady to false on every frame, so drawBarre re-sorts the totals and
	 * recomputes the bar ends each time it draws.
	 */
	boolean totalsReady, flag2, flag3 = false;
	
	/**
	 * Takes focus on construction so onKeyDown receives key presses without the user touching the
	 * screen first.
	 */
	EndRefinanceEnhanced(Context context){
		super(context);
		setFocusable(true);
        setFocusableInTouchMode(true) ;
        requestFocus();
	}
	
	@Override
public boolean onTouchEvent(MotionEvent evt) {
		
		int touchAction = evt.getAction();
		int exact_x = Math.round(evt.getX());
		int exact_y = Math.round(evt.getY());
		switch (touchAction) {
		
			case MotionEvent.ACTION_DOWN:
				 
				// pointerPressedGenerico returns the position to remember as an {x, y} pair; it is
				// kept for the matching ACTION_UP.
				int[] temp = pointerPressedGenerico(exact_x, exact_y);
				touchX = temp[0];
				touchY = temp[1];
	
		        break;
		
			case MotionEvent.ACTION_UP:
			
				// The release handler receives both the current point and the stored down point,
				// plus the menu width and font height set by onDraw.
				pointerReleasedGenerico(exact_x, exact_y, touchX, touchY, maxMenuW, altezzaMenu, fontH);		
				
				break;
			case MotionEvent.ACTION_MOVE:
				
				// Dragging returns the new scroll offset, which the invalidate() below turns into
				// a redraw.
				scrollY=pointerDraggedGenerico(exact_x, exact_y, scrollY);
		}    
		invalidate();
		return true; // indicate event was handled
	}
	
	 
	@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// While the menu is open, every key goes to the menu handler, including BACK.
		if(open){
			
			gestioneTastiMenuAperto(keyCode);
		}
		else{
			// With the menu closed, BACK resets the menu position and the first-display flag, then
			// replaces this screen with the MortgageRefinance_1 view.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				
				posizioneMenu = 1;
				open = false;
				firstTimeDisplay=true;
				MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));

							
			}else{
				// Other keys scroll the page; the helper returns the updated offset.
				scrollY  = gestioneTastiMenuChiusoGenerico(keyCode, scrollY);
			}
		}
		invalidate();
		// Returns false, so the key is reported as not handled even after it has been acted on
		// here.
		return false;
	}
	
	@Override
protected void onDraw(Canvas canvas) {
		
		// Focus is requested again on every frame so that key input keeps reaching this view.
		requestFocus();
		
		Paint paint = new Paint();
		TextPaint textPaint = new TextPaint();
		
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		canvas.drawPaint(paint);
		
		paint.setTextSize(fontSize);
		//*********** INIZIALIZZAZIONE DELLE VARIABILI UTILIZZATE (POSIZIONE E ALTRO) ********
		if (w != getWidth() || firstTimeDisplay == true) { // initialize parameters on first display or on orientation change
			firstTimeDisplay = false;
			scrollY = 10; 
			w = getWidth();
		}
		
		maxMenuW=(int) textPaint.measureText("Calculate") + 10;
		fontH= fontSize;
		
		// Bars are at least 20 pixels tall, because the bar drawers always paint 20 gradient rows;
		// with a larger font they grow to fontSize + 4, for example fontSize 24 gives 28.
		if(fontH>20){hBarra=fontSize+4;} else {hBarra=20;}
		maxW = w - 20;
		
		flag2 = false;
		totalsReady = false;
		
		distanzaTraBarre = hBarra + 5;
		// The graph is tall enough for a title line plus three bar steps, with a floor of 90; for
		// example, fontSize 16 gives hBarra 20, a step of 25 and 16 + 3 + 75 = 94.
		hGraph = fontSize + 3 + 3*distanzaTraBarre;
		if(hGraph<90) {
			hGraph = 90;
		}
		zeroW = 30;
		
		// Content begins below the top bar strip and moves with scrollY, so a negative offset
		// pushes everything upward.
		ywrite = hBarra +10 + scrollY;
		canvas.drawBitmap(MRPRO.logo,  w / 2 - MRPRO.logo.getWidth() / 2, ywrite, paint);
		ywrite += hLogo;
		ywrite = write(canvas, textPaint, "MORTGAGE COMPARISON", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		
		drawLineaTitolo(canvas, paint,textPaint,"Output");
		ywrite = write(canvas, textPaint, "Total Interest Paid:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		// The axes are drawn before the bars so that the bars paint over them.
		drawAssi(canvas, paint, ywrite, hGraph, maxW + 2);
		// drawBarre gets ywrite by value and does not move the layout cursor; only the += 30 below
		// advances it past the graph title.
		drawBarre(canvas, paint, textPaint, w, ywrite);
		
		ywrite += 30;
        // Legend swatch: the same bar drawer with xA 5 and end 20 gives a 15-pixel sample, and the
        // label starts at x 25.
        drawBarraCurrent(canvas, paint, 5, ywrite, 20);
		ywrite = write(canvas, textPaint, "Current mortgage", 25, ywrite, w - 25, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite += 5;
        drawBarraRefinanced(canvas, paint, 5, ywrite, 20);
		ywrite = write(canvas, textPaint, "Traditional refinace", 25, ywrite, w - 25, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite += 5;
        drawBarraEnhanced(canvas, paint, 5, ywrite, 20);
		ywrite = write(canvas, textPaint, "Enhanced", 25, ywrite, w - 25, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Current monthly payment:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, textPaint, actualCurrency + MRPRO.ds(MRPRO.roundME(originalMortgage[0])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		ywrite = write(canvas, textPaint, "New monthly payment would be:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, textPaint, actualCurrency + MRPRO.ds(MRPRO.roundME(refinancedMortgage[0])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		ywrite = write(canvas, textPaint, "Enhanced monthly payment would be:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, textPaint, actualCurrency + MRPRO.ds(MRPRO.roundME(enhancedMortgage[0])), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		// Monthly saving of each option, taken as the current payment minus the new one; both feed
		// the breakeven rules below.
		double breakoutEnhanced = originalMortgage[0] - refinancedMortgage[0];
		double breakoutEnhanced2 = originalMortgage[0] - enhancedMortgage[0];
		double breakout;
		double breakout2;
		// Breakeven is closing costs divided by monthly savings, truncated, plus one month. For
		// example, costs 3000 and savings 250 give 12 + 1 = 13 months. It is computed only when
		// there are costs, interestRate_5 exceeds interestRate_6 and the payment goes down; every
		// other case shows 0.
		if ( refinancedMortgage[3] > 0 &&  interestRate_5 >  interestRate_6 && breakoutEnhanced > 0 ) {
			breakout = (int) ((refinancedMortgage[3]/breakoutEnhanced) + 1);  
		} else {
			breakout = 0;
		}
		 
		// The enhanced figure uses the same rule with the enhanced costs at index 3 and the
		// enhanced monthly saving.
		if ( enhancedMortgage[3] > 0 &&  interestRate_5 >  interestRate_6 && breakoutEnhanced2 > 0 ) {
			breakout2 = (int) ((enhancedMortgage[3]/breakoutEnhanced2) + 1);  
		} else {
			breakout2 = 0;
		}
		
		ywrite = write(canvas, textPaint, "Breakeven:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, textPaint, MRPRO.ds(MRPRO.roundME(breakout)) +  " months", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		
		ywrite = write(canvas, textPaint, "Breakeven if enhanced:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite = write(canvas, textPaint, MRPRO.ds(MRPRO.roundME(breakout2)) +  " months", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		
		paint.setColor(0xff8776d1);
		ywrite = ywrite + fontH;
		// The divider is drawn half a font height above the advanced cursor, which places it in
		// the blank line that was just added.
		canvas.drawLine(0, ywrite - fontSize/2, w, ywrite - fontSize/2, paint);
		
		String enhancedParagraph = "A 'traditional' breakeven analysis calculates all costs associated with a refinancing and divides by the monthly payment savings achieved by refinancing. Although the 'traditional' method does a good job evaluating when you might make your money back it ignores one key factor-your new mortgage will probably now have a longer term than your existing one." +
				"\nTo overcome this discrepancy, we recommend that you increase your monthly payment on your refinanced loan slightly until the refinanced loan pays off at the same time as the existing mortgage - 'enhanced' refinance. Your monthly payment will be slightly higher than the 'traditional' refinance, but your mortgage will pay off faster and you will reduce your overall interest paid. Above is an analysis of your situation.";
		ywrite = write(canvas, textPaint, enhancedParagraph, 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
				
		// A negative scrollY means content has been scrolled up off the top, so an up arrow is
		// shown.
		if(scrollY<0){drawArrowUp(canvas,paint,0, w);}
		// A down arrow is shown when the laid-out content ends within 30 pixels of the bottom edge
		// or below it.
		if(ywrite>getHeight-30){drawArrowDown(canvas,paint,getHeight(),w);}
		
		// The main bars are drawn after the content so they stay on top of anything scrolled
		// beneath them.
		drawBarrePrincipali(canvas, paint, w, getHeight(), 0, 0, 1);
		
		// The menu is drawn last so it covers everything else; its animation state is advanced
		// before it is drawn.
		if(open){
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}
	}
	
	/*
	 * INPUT: riferimento per i pennelli, ywrite usato per allineare grafico
	 * OUTPUT: SPAZIO PER LE TRE BARRE ORIZZONTALI
	 */
	void drawBarre(Canvas canvas, Paint paint, TextPaint textPaint, int width, int ywrite) {
	
		int posY, posY2;
		// Graph origin: 8 pixels above the title line that onDraw has already written, so the
		// first bar, one step lower, sits just under that title.
		int inizio = ywrite - 18 + 10;
		int finex = maxW;
		int inizioEffettivo = zeroW;
		
		
	

		if(totalsReady==false){
			// The leading 0 guarantees a baseline value at index 0, so indices 1 to 3 hold the
			// three totals in ascending order when none is negative.
			sortedTotals = bubble_srt(0, originalMortgage[2], refinancedMortgage[2], enhancedMortgage[2]);
			// The bars start at zeroW and these are where they end: their lengths are proportional
			// to the largest total, so the top bar always ends at maxW. For example, with maxW 330
			// and totals 50000, 40000 and 20000, they end at 330, 270 and 150. If the largest total
			// is 0, the division gives NaN, which casts to 0, so the bar ends where it starts.
			barWidth1 = zeroW + (int) ((maxW - zeroW) * sortedTotals[3] / sortedTotals[3]);
			barWidth2  = zeroW + (int) ((maxW - zeroW) * sortedTotals[2] / sortedTotals[3]); 
			barWidth3  = zeroW + (int) ((maxW - zeroW) * sortedTotals[1] / sortedTotals[3]); 
			barWidth4  = zeroW + (int) ((maxW - zeroW) * sortedTotals[0] / sortedTotals[3]); 
			// così almeno si vede qualcosa di semplice e minimale con i +++
			if(barWidth1<zeroW){barWidth1=zeroW;}
			if(barWidth2<zeroW){barWidth2=zeroW;}
			if(barWidth3<zeroW){barWidth3=zeroW;}
			if(barWidth4<zeroW){barWidth4=zeroW;}
			
			// Labels are rounded once per pass, so barText3 always belongs to the longest bar,
			// barText2 to the next, and barText1 to the third.
			barText3 = MRPRO.roundME(sortedTotals[3]);
			barText2 = MRPRO.roundME(sortedTotals[2]);
			barText1 = MRPRO.roundME(sortedTotals[1]);
			barText0 = MRPRO.roundME(sortedTotals[0]);
			
			totalsReady=true;
			
			}
			
			paint.setColor(Color.DKGRAY);	
			
			// Bars are stacked from the largest total at the top down to the smallest, one
			// distanzaTraBarre step apart.
			posY = inizio + distanzaTraBarre;
			// inserire barghe qua e testo a seguire *** INIZIO DELLA BARRA 1
			if (sortedTotals[3]==originalMortgage[2]) {
				drawBarraCurrent(canvas, paint, inizioEffettivo, posY, barWidth1);
			}	
			else if (sortedTotals[3]==refinancedMortgage[2]) {
					drawBarraRefinanced(canvas, paint, inizioEffettivo, posY, barWidth1);
			}
			else {
				drawBarraEnhanced(canvas, paint, inizioEffettivo, posY, barWidth1);
			}
			// dopo barWidth
			paint.setColor(Color.DKGRAY);	
			write(canvas, textPaint, actualCurrency + MRPRO.ds(barText3), inizioEffettivo + 5, posY,
					width, Alignment.ALIGN_NORMAL, Color.DKGRAY,
						Typeface.DEFAULT);
			// FINE DELLA BARRA 1
			
			// INIZIO DELLA BARRA 2 
			posY = inizio + distanzaTraBarre*2;
			// Offset that centres a font-height line inside the bar height; for example, hBarra 20
			// and fontSize 16 give posY + 10 - 8 = posY + 2.
			posY2 = posY +(hBarra/2) - (fontSize/2); 
			if (sortedTotals[2]==originalMortgage[2]) {
				drawBarraCurrent(canvas, paint, inizioEffettivo, posY, barWidth2);
			}	
			else if (sortedTotals[2]==refinancedMortgage[2]){
					drawBarraRefinanced(canvas, paint, inizioEffettivo, posY, barWidth2);
			}	
			else {
					drawBarraEnhanced(canvas, paint, inizioEffettivo, posY, barWidth2);
			}
			paint.setColor(Color.DKGRAY);		
			write(canvas, textPaint, actualCurrency + MRPRO.ds(barText2), inizioEffettivo + 5, posY2,
					width, Alignment.ALIGN_NORMAL, Color.DKGRAY, Typeface.DEFAULT);
			// FINE DELLA BARRA 2
			
			// INIZIO DELLA BARRA 3
			posY = inizio + distanzaTraBarre*3;
			posY2 = posY +(hBarra/2) - (fontSize/2); 
			if (sortedTotals[1]==originalMortgage[2]) {
				drawBarraCurrent(canvas, paint, inizioEffettivo, posY, barWidth3);
			}
			else if (sortedTotals[1]==refinancedMortgage[2]) {
					drawBarraRefinanced(canvas, paint, inizioEffettivo, posY, barWidth3);
			}
			else{
					drawBarraEnhanced(canvas, paint, inizioEffettivo, posY, barWidth3);
			}
			paint.setColor(Color.DKGRAY);
			write(canvas, textPaint, actualCurrency + MRPRO.ds(barText1), inizioEffettivo + 5, posY2, width, Alignment.ALIGN_NORMAL, Color.DKGRAY, Typeface.DEFAULT);
			// FINE DELLA BARRA 3
	}
	
	
	/*
	 * INPUT: Le cordinate in cui vogliamo iniziare a disegnare a partire da sinistra in alto
	 * OUTPUT: IMMAGINE contenente una barra colorata di arancio
	 */
	void drawBarraCurrent(Canvas canvas, Paint paint, int xA, int yA, int xFinex) {
		 
		// Twenty one-pixel rows from yA to yA + 19, shaded top to bottom; the rows must stay in
		// this order because each line is drawn in the colour set just before it.
		paint.setColor(0xffff9933);
		canvas.drawLine(xA, yA, xFinex, yA, paint);
		paint.setColor(0xffff9933);
		canvas.drawLine(xA, yA + 1, xFinex, yA + 1, paint);
		paint.setColor(0xffff9933);
		canvas.drawLine(xA, yA + 2, xFinex, yA + 2, paint);
		paint.setColor(0xffff9933);
		canvas.drawLine(xA, yA + 3, xFinex, yA + 3, paint);
		paint.setColor(0xffff9933);
		canvas.drawLine(xA, yA + 4, xFinex, yA + 4, paint);
		paint.setColor(0xffff9f3f); 
		canvas.drawLine(xA, yA + 5, xFinex, yA + 5, paint);
		paint.setColor(0xffffa64e); 
		canvas.drawLine(xA, yA + 6, xFinex, yA + 6, paint);
		paint.setColor(0xffffac5c); 
		canvas.drawLine(xA, yA + 7, xFinex, yA + 7, paint);
		paint.setColor(0xffffb168); 
		canvas.drawLine(xA, yA + 8, xFinex, yA + 8, paint);
		paint.setColor(0xffffb36f); 
		canvas.drawLine(xA, yA + 9, xFinex, yA + 9, paint);
		paint.setColor(0xffffb36f); 
		canvas.drawLine(xA, yA + 10, xFinex, yA + 10, paint);
		paint.setColor(0xffffb06c); 
		canvas.drawLine(xA, yA + 11, xFinex, yA + 11, paint);
		paint.setColor(0xffffa45c); 
		canvas.drawLine(xA, yA + 12, xFinex, yA + 12, paint);
		paint.setColor(0xffff9c50); 
		canvas.drawLine(xA, yA + 13, xFinex, yA + 13, paint);
		paint.setColor(0xffff9344); 
		canvas.drawLine(xA, yA + 14, xFinex, yA + 14, paint);
		paint.setColor(0xffff8936); 
		canvas.drawLine(xA, yA + 15, xFinex, yA + 15, paint);
		paint.setColor(0xffff7f26); 
		canvas.drawLine(xA, yA + 16, xFinex, yA + 16, paint);
		paint.setColor(0xffff7f18); 
		canvas.drawLine(xA, yA + 17, xFinex, yA + 17, paint);
		paint.setColor(0xffff6d0b); 
		canvas.drawLine(xA, yA + 18, xFinex, yA + 18, paint);
		paint.setColor(0xffff6d0b); 
		canvas.drawLine(xA, yA + 19, xFinex, yA + 19, paint);
		
		
		//l'altezza della barra è stata modificata dall'esterno *** IMPORTANTE
		if(hBarra>20) {
			// For taller bars, the rows from 20 up to hBarra reuse the last colour still set on
			// the paint, extending the bottom shade.
			for(int i=20; i<hBarra; i++) {
				canvas.drawLine(xA, yA + i, xFinex, yA + i, paint);
			}
		}
		
		
		// per creare bordi alla barra
		paint.setColor(Color.LTGRAY);
		// disegna due linee parallele a quella del testo
		canvas.drawLine(xA+1, yA+hBarra, xFinex, yA+hBarra, paint);
		// Right border one pixel inside the bar end, running one pixel lower than the bottom
		// border so the corner meets.
		canvas.drawLine(xFinex-1, yA+1, xFinex-1, yA+hBarra+1, paint);
	}
	
	void drawBarraRefinanced(Canvas canvas, Paint paint, int xA, int yA, int xFinex) {
		
		// Same 20-row layout, height extension and border as drawBarraCurrent, with a magenta
		// shade.
		paint.setColor(0xffcc0066);
		canvas.drawLine(xA, yA, xFinex, yA, paint);
		paint.setColor(0xffcc0066);
		canvas.drawLine(xA, yA + 1, xFinex, yA + 1, paint);
		paint.setColor(0xffcc0066);
		canvas.drawLine(xA, yA + 2, xFinex, yA + 2, paint);
		paint.setColor(0xffcc0066);
		canvas.drawLine(xA, yA + 3, xFinex, yA + 3, paint);
		paint.setColor(0xffcc0066);
		canvas.drawLine(xA, yA + 4, xFinex, yA + 4, paint);
		paint.setColor(0xffcc0f6f); 
		canvas.drawLine(xA, yA + 5, xFinex, yA + 5, paint);
		paint.setColor(0xffd3227b); 
		canvas.drawLine(xA, yA + 6, xFinex, yA + 6, paint);
		paint.setColor(0xffda3791); 
		canvas.drawLine(xA, yA + 7, xFinex, yA + 7, paint);
		paint.setColor(0xffdd5599); 
		canvas.drawLine(xA, yA + 8, xFinex, yA + 8, paint);
		paint.setColor(0xffdd5699); 
		canvas.drawLine(xA, yA + 9, xFinex, yA + 9, paint);
		paint.setColor(0xffdc5297); 
		canvas.drawLine(xA, yA + 10, xFinex, yA + 10, paint);
		paint.setColor(0xffdb4b93); 
		canvas.drawLine(xA, yA + 11, xFinex, yA + 11, paint);
		paint.setColor(0xffd9438f);
		canvas.drawLine(xA, yA + 12, xFinex, yA + 12, paint);
		paint.setColor(0xffd73988);
		canvas.drawLine(xA, yA + 13, xFinex, yA + 13, paint);
		paint.setColor(0xffd52e81);
		canvas.drawLine(xA, yA + 14, xFinex, yA + 14, paint);
		paint.setColor(0xffd2217a);
		canvas.drawLine(xA, yA + 15, xFinex, yA + 15, paint);
		paint.setColor(0xffd01572);
		canvas.drawLine(xA, yA + 16, xFinex, yA + 16, paint);
		paint.setColor(0xffce0a6c);
		canvas.drawLine(xA, yA + 17, xFinex, yA + 17, paint);
		paint.setColor(0xffce0a6c);
		canvas.drawLine(xA, yA + 18, xFinex, yA + 18, paint);
		paint.setColor(0xffce0a6c);	
		canvas.drawLine(xA, yA + 19, xFinex, yA + 19, paint);
		
		if(hBarra>20) {
			for(int i=20; i<hBarra; i++) {
				canvas.drawLine(xA, yA + i, xFinex, yA + i, paint);
			}
		}
		
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(xA+1, yA+hBarra, xFinex, yA+hBarra, paint);
		canvas.drawLine(xFinex-1, yA+1, xFinex-1, yA+hBarra+1, paint);
	}
	
	void drawBarraEnhanced(Canvas canvas, Paint paint, int xA, int yA, int xFinex) {
		// Same 20-row layout, height extension and border as drawBarraCurrent, with a blue shade.
		paint.setColor(0xff64acfe);
		canvas.drawLine(xA, yA, xFinex, yA, paint);
		paint.setColor(0xff64acfe);
		canvas.drawLine(xA, yA + 1, xFinex, yA + 1, paint);
		paint.setColor(0xff64acfe);
		canvas.drawLine(xA, yA + 2, xFinex, yA + 2, paint);
		paint.setColor(0xff64acfe);
		canvas.drawLine(xA, yA + 3, xFinex, yA + 3, paint);
		paint.setColor(0xff64acfe);
		canvas.drawLine(xA, yA + 4, xFinex, yA + 4, paint);
		paint.setColor(0xff74b5fe);
		canvas.drawLine(xA, yA + 5, xFinex, yA + 5, paint);
		paint.setColor(0xff7cb9fe);
		canvas.drawLine(xA, yA + 6, xFinex, yA + 6, paint);
		paint.setColor(0xff7cb9fe);
		canvas.drawLine(xA, yA + 7, xFinex, yA + 7, paint);
		paint.setColor(0xff8dc8ff);
		canvas.drawLine(xA, yA + 8, xFinex, yA + 8, paint);
		paint.setColor(0xff8dc8ff);
		canvas.drawLine(xA, yA + 9, xFinex, yA + 9, paint);
		paint.setColor(0xff85c4ff);
		canvas.drawLine(xA, yA + 10, xFinex, yA + 10, paint);
		paint.setColor(0xff7cc2fe);
		canvas.drawLine(xA, yA + 11, xFinex, yA + 11, paint);
		paint.setColor(0xff74c2fe);
		canvas.drawLine(xA, yA + 12, xFinex, yA + 12, paint);
		paint.setColor(0xff64bbfe);
		canvas.drawLine(xA, yA + 13, xFinex, yA + 13, paint);
		paint.setColor(0xff5cb4fe);
		canvas.drawLine(xA, yA + 14, xFinex, yA + 14, paint);
		paint.setColor(0xff53b0ff);
		canvas.drawLine(xA, yA + 15, xFinex, yA + 15, paint);
		paint.setColor(0xff4bb1ff);
		canvas.drawLine(xA, yA + 16, xFinex, yA + 16, paint);
		paint.setColor(0xff43adff);
		canvas.drawLine(xA, yA + 17, xFinex, yA + 17, paint);
		paint.setColor(0xff43adff);
		canvas.drawLine(xA, yA + 18, xFinex, yA + 18, paint);
		paint.setColor(0xff43adff); 
		canvas.drawLine(xA, yA + 19, xFinex, yA + 19, paint);
		
		if(hBarra>20) {
			for(int i=20; i<hBarra; i++) {
				canvas.drawLine(xA, yA + i, xFinex, yA + i, paint);
			}
		}
		
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(xA+1, yA+hBarra, xFinex, yA+hBarra, paint);
		canvas.drawLine(xFinex-1, yA+1, xFinex-1, yA+hBarra+1, paint);
		
	}
	
	/*
	 * INPUT: inizio dellassex, fine dellassey, altezza dell'immagine
	 * OUTPUT: disegna l'asse da sinistra verso destra (orizzontale)
	 */
	static void drawAssi(Canvas canvas, Paint paint, int top, int hGraph2, int maxWidth) {
		paint.setColor(0xffa2a2a2);
		
		// vertical axis starts at the top of the graph, horizontal axis sits at its bottom
		int bottom = top + hGraph2;	
		
		// The vertical axis is two pixels wide at x 23 and 24, just left of the bars' start at
		// zeroW 30, and runs 15 pixels below the horizontal axis.
		canvas.drawLine(23, top, 23, bottom+15, paint);	
		canvas.drawLine(24, top, 24, bottom+15, paint);
		
		// The horizontal axis is two rows thick at the graph bottom, from x 5 to the given width;
		// onDraw passes maxW + 2, two pixels past the longest bar's end.
		canvas.drawLine(5, bottom+0, maxWidth, bottom+0, paint);
		canvas.drawLine(5, bottom+1, maxWidth, bottom+1, paint);
	}
	
	
	/*
	 * INPUT: quattro numeri reali
	 * OUTPUT: Un array di numeri x0, x1, x2, x3 ordinati
	 */
	static double[] bubble_srt(double x0, double x1, double x2, double x3)
	{
		//array di valori dimensione 4
	
		double vet[]=new double[4];
		vet[0] = x0;
		vet[1] = x1;
		vet[2] = x2;
		vet[3] = x3;

		
		int j,k,i;
		// n is always 4 here, so the passes below are fixed in number.
		int n=vet.length;
		double temp;
		for(i=0;i<n;i++)
		{
			// After pass i, the i + 1 largest values are in their final places at the end, so each
			// pass stops i positions earlier.
			for(j=1;j<(n-i);j++)
			{
				// The strict comparison leaves equal values in place, so ties are never swapped.
				if(vet[j-1] > vet[j])
				{
					temp = vet[j-1];
					vet[j-1] = vet[j];
					vet[j] = temp;

				}

			}
		}
		// Returns a new array in ascending order; for example, (0, 50000, 40000, 20000) becomes
		// [0, 20000, 40000, 50000].
		return vet;
	}
}
