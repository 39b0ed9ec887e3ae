/*
 * A multi-step activation screen, drawn and driven by hand on a Home canvas. The static passo
 * field is the step: 1 shows a start button, 2 shows the device ID and a field for the activation
 * code, 3 checks the code, 4 shows the licensed screen and 5 sends the user back to the calculator
 * with a purchase alert. onKeyDown and onTouchEvent only move the cursor and change passo, then
 * call invalidate. onDraw does the work for each step and records the y positions that the touch
 * handlers use to test hits. These fields are static because step changes build a new Activation
 * view.
 */
package jaldavia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import jaldavia.dpsoftware.org.MRPRO.Home;

public class Activation extends Home {
	int numElementi=2;
	private static int posPrimoCampoTesto, posSecondoCampoTesto;
	private int scrollOffset=10;
	private static int touchX, touchY;
	static int passo=1;
	String eccezzioni = "";
	Activation(Context mContext){
		super(mContext);
		setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // An already activated app opens straight on the licensed screen.
        if (active) passo=4;
	}
	protected void onDraw(Canvas canvas) {
		requestFocus();
		Paint paint = new Paint();
		TextPaint textPaint = new TextPaint();
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		canvas.drawPaint(paint);
		paint.setTextSize(fontSize);
		// The scroll position resets on the first draw and whenever the view width changes, for
		// example on rotation.
		if(w != this.getWidth() || firstTimeDisplay){
			firstTimeDisplay = false;
			scrollOffset=10;
            w = this.getWidth();
        }
		Home.scenario=4;
		ywrite=scrollOffset+hBarra+10;

		canvas.drawBitmap(MRPRO.logo, w/2-(MRPRO.logo.getWidth()/2), ywrite, paint);
		ywrite+=hLogo;
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);//Tipo di carattere
		if(passo<=3){
			ywrite=write(canvas, textPaint, "Activation", 0, ywrite, w-5, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			Home.drawLineaTitolo(canvas, paint, textPaint, "Step "+passo);
		}
		else if(passo==4)Home.drawLineaTitolo(canvas, paint, textPaint, "Registered version");
		else if(passo==5)Home.drawLineaTitolo(canvas, paint, textPaint, "Trial version");
		paint.setColor(0xff000000);//colore testo nero
		// This offset centres one line of text vertically inside a field that is hBarra tall.
		int contaZero=hBarra/2-(fontSize/2);
		
		switch(passo){
		case 1:
			posizioneCursore=2;
			ywrite=write(canvas, textPaint, "Please click on the button below to activate Mortgage Refinancing PRO.", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT);
			ywrite=ywrite+hBarra-5;
			ywrite+=10;
			// The button's y is kept so that touches and auto-scroll can find it. Cursor position
			// 2 is the button.
			posSecondoCampoTesto=ywrite;
			if(posizioneCursore==2)drawCalculateButton(canvas, paint, textPaint, ywrite,true,"Step 2");
			else drawCalculateButton(canvas, paint, textPaint, ywrite,false,"Step 2");
			break;
		case 2:
			String insertedMail = MRPRO.pin;
			ywrite=write(canvas, textPaint, "Device ID:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			posPrimoCampoTesto=ywrite;
			ywrite=write(canvas, textPaint, insertedMail, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xffff0000, Typeface.DEFAULT_BOLD);
			ywrite+=fontSize/2;
			paint.setColor(0xff8776d1);
			canvas.drawLine(0, ywrite, w, ywrite, paint);
			ywrite+=fontSize/2;
			ywrite=write(canvas, textPaint, "Please enter your activation code:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			ywrite+=10;
			ywrite+=4;
			// This overwrites the earlier value, so touch hit tests use the code field and not the
			// device ID line.
			posPrimoCampoTesto=ywrite;
			if(posizioneCursore==1){
				drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra,1);
				write(canvas, textPaint,phoneNumber, MRPRO.prop20, ywrite+contaZero, w-MRPRO.prop20, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			}
			else{
				drawCampoTesto(canvas, paint, MRPRO.prop10, ywrite, w-MRPRO.prop22, hBarra,2);
				write(canvas, textPaint,phoneNumber, MRPRO.prop20, ywrite+contaZero, w-MRPRO.prop20, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			}
			ywrite+=20;
			posSecondoCampoTesto=ywrite;
			if(posizioneCursore==2)drawCalculateButton(canvas, paint, textPaint, ywrite,true,"Step 3");
			else drawCalculateButton(canvas, paint, textPaint, ywrite,false,"Step 3");
			break;
			
		case 3:
			// The code the user typed is compared with the key derived from the device ID in
			// MRPRO.pin. On a match, activation row 1 is stored with the encrypted pin, the flag
			// "1" and the current day, month and year. Any exception from the update is ignored,
			// so active becomes true even if the update fails.
			if(keyGenerator(MRPRO.pin).equals(phoneNumber)){
				passo=4;
				MRPRO.db.open();
				MRPRO.cAct = MRPRO.db.getRowActivation(1);
				try {
					MRPRO.db.updateRowActivation(1, MRPRO.encryptString(MRPRO.pin,true), "1",Integer.toString(MRPRO.day),Integer.toString(MRPRO.month),Integer.toString(MRPRO.year));
				} catch(Exception e){}
				MRPRO.cOpt.close();
				MRPRO.db.close();
				active=true;
			}
			else 
			{
				// On a wrong code the wizard goes back to step 1, and the alert at the end of
				// onDraw shows the message.
				eccezzioni="Wrong code.";
				phoneNumber="0";
				passo=1;
				alertOnOff=true;
			}
			
			// Step 3 draws no content, so a new draw is requested to render step 4 or step 1.
			invalidate();
			break;
		case 4:
			ywrite=write(canvas, textPaint, "Mortgage Refinancing PRO", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			ywrite=write(canvas, textPaint, "LICENSED VERSION "+version, 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
			ywrite=ywrite+fontSize;
			ywrite=write(canvas, textPaint, "Copyright "+MRPRO.year+" Example Apps", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xff000000, Typeface.DEFAULT_BOLD);
		break;
		case 5:
			// passo is reset before leaving, so the next Activation view starts at step 1 and not
			// at the trial branch.
			passo=1;
			MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
			MRPRO.instance.alertMarket("Please activate your product","Go to http://loans.example to buy a license using a PC or buy it from the Android Market by clicking the buy app button.\nIf you already have purchased a license and obtained the activation code, enter your activation code in the License menu under the Info section.",2);
		break;
		}//FINE SWITCH
		
		// After a key press or click, if the button is focused but lies below the visible area,
		// the content moves up 30 px each frame while the animation runs.
		if(eUnClickOunPointerDragged){
			if(posizioneCursore==2 && posSecondoCampoTesto > (getHeight()-((hBarra*2)+20))){
				scrollOffset-=30;
				startAnimation();
			}
			else if(!open)stopAnimation();
		}
		if(scrollOffset<0)drawArrowUp(canvas,paint,0,w);
		if(ywrite>getHeight-30)drawArrowDown(canvas,paint,getHeight(),w);
		// Steps 1 to 3 have two focusable items, the field and the button. Later steps pass zero
		// items and no cursor.
		if(passo<4)drawBarrePrincipali(canvas, paint, w, getHeight(),numElementi,posizioneCursore,1);
		else drawBarrePrincipali(canvas, paint, w, getHeight(),0,0,1);
		if(open){
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}
		// The alert is shown once and the flag is then cleared, so the next draw does not show it
		// again.
		if(Home.alertOnOff){
			MRPRO.alertWidget("Permission denied", eccezzioni+"\n"+"Please correct the problem and retry.");
			alertOnOff=false;
		}

	}//Fine onDraw

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Setting this flag lets the auto-scroll check in onDraw run after a key press.
		eUnClickOunPointerDragged=true;
		// While an alert is open, keys change nothing but the view is still redrawn.
		if(!alertOnOff)
		{
			if(open)
			{
				gestioneTastiMenuAperto(keyCode);
				// Menu item 1 restarts the wizard with an empty code.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && Home.posizioneMenu==1){
					passo=1;
					phoneNumber="";
					posizioneCursore=1;
				}
			}
			else 
			{
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					 posizioneMenu=1;
					 open=false;
					 firstTimeDisplay=true;
					 MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
					 
				}
				else if(keyCode==KeyEvent.KEYCODE_MENU){open=true;}
				else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){ if(posizioneCursore<=numElementi)posizioneCursore++;
				if(ywrite>(getHeight()-30) && posizioneCursore > numElementi) scrollOffset-=30;}
				else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){ if(posizioneCursore>1)posizioneCursore--;
					if(scrollOffset<0)scrollOffset+=30;}
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==1 && passo==2){
						// This opens the input dialog for the code. The final argument is
						// presumably the maximum length, 15.
						MRPRO.instance.alertInput("Activation code:", "enter your value",15);
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==2 && passo==1){
					passo=2;
					// A placeholder for the code. A new view is built so the constructor runs and
					// focus is requested again.
					phoneNumber="0     ";
					posizioneCursore=1;		
					MRPRO.instance.setContentView(new Activation(MRPRO.instance));
				}
				else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==2 && passo==2) passo=3;
			}
		}
		invalidate();
		// Returning false leaves the key unconsumed, so the system may still handle it as well.
		return false;
	}//Fine onKeyDown

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int intX = Math.round(event.getX());
	    int intY = Math.round(event.getY());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Each press records the touch origin that later move and up events compare against.
			int[] returnArray = pointerPressedGenerico(intX, intY);
			touchX=returnArray[0];
			touchY=returnArray[1];
			if(!open){
				eUnClickOunPointerDragged=false;
				// A touch counts as a click only while it stays inside a box of 15 px either side
				// of the origin, limits excluded. Moving further out counts as a drag.
				if(intX>(touchX-15) && intX<(touchX+15)
				   && intY>(touchY-15) && intY<(touchY+15))
				{eUnClickOunPointerDragged=true;}
				// The hit band is widened by distanzaTraTextBox above and below each target.
				// Touches on the bottom bar area are ignored.
				if(intY > (posPrimoCampoTesto-distanzaTraTextBox) && intY< posPrimoCampoTesto+distanzaTraTextBox+hBarra && intY < (getHeight-hBarra) && eUnClickOunPointerDragged)posizioneCursore=1;
				if(intY > (posSecondoCampoTesto-distanzaTraTextBox) && intY< posSecondoCampoTesto+distanzaTraTextBox+hBarra && intY < (getHeight-hBarra) && eUnClickOunPointerDragged)posizioneCursore=2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			eUnClickOunPointerDragged=false;
			if(intX>(touchX-15) && intX<(touchX+15)
			   && intY>(touchY-15) && intY<(touchY+15))
			{eUnClickOunPointerDragged=true;}
			// Only drags scroll. pointerDraggedGenerico returns the new offset.
			if(!eUnClickOunPointerDragged) scrollOffset=pointerDraggedGenerico(intX, intY, scrollOffset);
			
			if(!open && !alertOnOff)
			{
				if(intY > posPrimoCampoTesto && intY< posPrimoCampoTesto+hBarra  && intY < (getHeight-hBarra)) posizioneCursore=1;
				else if(intY > posSecondoCampoTesto && intY< posSecondoCampoTesto+hBarra && intY < (getHeight-hBarra))posizioneCursore=2;
			}
			break;
		case MotionEvent.ACTION_UP:
			eUnTapSuOk=false;
			eUnClickOunPointerDragged=false;
			if(intX>(touchX-15) && intX<(touchX+15)
			   && intY>(touchY-15) && intY<(touchY+15))
			{eUnClickOunPointerDragged=true;}
			if(!alertOnOff){
				if(!open){
								
					eUnTapSuOk=hoTappatoSuOk(intX, intY);
					
					// A click on the code field, or on OK, opens the input dialog in step 2. A
					// click on the button moves from step 1 to 2 or from step 2 to 3, matching the
					// DPAD_CENTER handling.
					if((intY > posPrimoCampoTesto && intY< posPrimoCampoTesto+hBarra || eUnTapSuOk)&& posizioneCursore==1 && eUnClickOunPointerDragged && passo==2){
						MRPRO.instance.alertInput("Activation code:","enter your value",15);}
					else if((intY > posSecondoCampoTesto && intY< posSecondoCampoTesto+hBarra || eUnTapSuOk)&& posizioneCursore==2 && eUnClickOunPointerDragged && passo==1) {
							passo=2;
							phoneNumber="0     ";
							posizioneCursore=1;
							MRPRO.instance.setContentView(new Activation(MRPRO.instance));
					}
					else if((intY > posSecondoCampoTesto && intY< posSecondoCampoTesto+hBarra || eUnTapSuOk)&& posizioneCursore==2 && eUnClickOunPointerDragged && passo==2) {
						passo=3;
					}
					
				}//Fine !open
				pointerReleasedGenerico(intX,intY, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			}//Fine !alert
			else if(eUnClickOunPointerDragged)alertOnOff=false;
			break;
		default: break;
		}//Fine switch
		
		invalidate();
		return true;
	}//Fine onTouchEvent
	
	/**
	 * Builds the expected activation code from the device ID. The ID is reduced to digits and cut
	 * to 15. It is split into chunks at 0–4, 5–10 and 11–14, and each chunk is reversed. For
	 * "123456789012345" the chunks become 54321, 109876 and 5432. These give 109876*4+41=439545,
	 * 5432*3+12=16308 and 54321*2+36=108678. They are joined in the order second, third, first to
	 * make "43954516308108678". Results shorter than 16 characters are padded to 16 with "5" at
	 * even indexes and "3" at odd ones.
	 */
	private static String keyGenerator(String mail)
	{
		mail = convertStringToDecimalString(mail);
		if(mail.length()>15)mail=mail.substring(0, 15);
		String ripartizione1 = mail.substring(0, 5);
		String ripartizione2 = mail.length()>=5? mail.length()>=11? mail.substring(5, 11): mail.substring(5,mail.length()): "0";
		String ripartizione3 = mail.length()>=11? mail.substring(11,mail.length())          : "0";
		
		ripartizione1 = reverseString(ripartizione1);
		ripartizione2 = reverseString(ripartizione2);
		ripartizione3 = reverseString(ripartizione3);
		
		int intRipartizione1 = Integer.parseInt(ripartizione1);
		int intRipartizione2 = Integer.parseInt(ripartizione2);
		int intRipartizione3 = Integer.parseInt(ripartizione3);
		
		mail = String.valueOf(intRipartizione2*4+41) + String.valueOf(intRipartizione3*3+12) + String.valueOf(intRipartizione1*2+36);
		if (mail.length()<16){
			for(int x=mail.length(); x<16; x++)
				if(x%2==0) mail = mail + "5";
				else mail = mail + "3";
		}
		
		return mail;
	}//Fine keyGenerator
	
	
	public static String reverseString(String source) {
    int i, len = source.length();
    // The buffer is sized to the source length, and characters are appended from last to first.
    StringBuffer dest = new StringBuffer(len);

    for (i = (len - 1); i >= 0; i--)
    dest.append(source.charAt(i));
    return dest.toString();
   }
	
	//Keeps digits, maps the hex letters a-f to decimal digits and drops any other character
	static String convertStringToDecimalString(String source){
		// A letter maps to its hex value subtracted from 16, for example 'a' (10) gives 6 and 'f'
		// (15) gives 1.
		String dest = "";
		for (int i=0; i<source.length(); i++){
			char c = source.charAt(i);
			if (Character.isDigit(c))dest = dest + c;
			else if (c == 'a' || c=='A') dest = dest + "6";
			else if (c == 'b' || c=='B') dest = dest + "5";
			else if (c == 'c' || c=='C') dest = dest + "4";
			else if (c == 'd' || c=='D') dest = dest + "3";
			else if (c == 'e' || c=='E') dest = dest + "2";
			else if (c == 'f' || c=='F') dest = dest + "1";
		}
		return dest;
	}
}
