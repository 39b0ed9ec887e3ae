/*
 * Draws a scrollable, read-only help page and routes touch and key input to shared helpers from
 * the parent class. Touch down stores the press point, touch up passes it to the release handler,
 * and dragging or non-Back keys change the shared vertical offset scrollY. Back from a closed menu
 * replaces the screen with MortgageRefinance_1. Each redraw stacks a logo and text blocks downward
 * from scrollY, then adds scroll arrows, the main bars and, if open, the menu.
 */
package jaldavia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Help extends MRPRO.Home {
	 
	/**
	 * scrollY is the vertical offset added to everything drawn; being static, it survives a new
	 * Help instance unless onDraw resets it to 10. touchX and touchY hold the press point from
	 * ACTION_DOWN until ACTION_UP.
	 */
	static private int scrollY=10,touchX,touchY;
	        
	Help(Context context) {
		
		super(context); 
	    setFocusable(true);
	    setFocusableInTouchMode(true);
	    requestFocus();
	    
	    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int actionCode = event.getAction();
		int actualX = Math.round(event.getX()), actualY = Math.round(event.getY());
		
		
		switch (actionCode) {
			case MotionEvent.ACTION_DOWN: {//finger touches the screen 
				
				int[] ris=pointerPressedGenerico(actualX,actualY);
				// The helper returns an array whose first two entries are the x and y kept for the
				// release step.
				touchX=ris[0];touchY=ris[1];
				break;
			}
		
			case MotionEvent.ACTION_UP: { // finger leaves the screen 
				// Release receives both the stored press point and the current point, plus the
				// menu width, menu height and font height.
				pointerReleasedGenerico(actualX, actualY, touchX,touchY, maxMenuW, altezzaMenu, fontH);
	                
	            break;
	            }
		
			case MotionEvent.ACTION_MOVE: { // finger moves in the screen 
				
				// Drag returns the new offset, which replaces scrollY.
				scrollY=pointerDraggedGenerico(actualX, actualY,scrollY);
				
		        break;
		        }
		}
		//fine switch 
		invalidate();
        // Returning true keeps the following move and up events of this gesture coming to this
        // view.
        return true;

	}
	//fine funzione onTouchEvent 
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		if(open){
        	gestioneTastiMenuAperto(keyCode);
        }
        else{
        	if(keyCode==KeyEvent.KEYCODE_BACK){
        		// Resetting menu position, open and firstTimeDisplay makes the next screen start
        		// with a closed menu and a fresh scroll offset.
        		posizioneMenu=1;open=false;firstTimeDisplay=true;
        		MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
        	}
            else{
                
                scrollY=gestioneTastiMenuChiusoGenerico(keyCode, scrollY); 
            }//fine else keycode
        }//fine else open
		invalidate();
		return false;
	}//end on key down 
	 
	 
	 @Override
	    protected void onDraw(Canvas canvas) { //disegna
	 	
		 requestFocus(); 
		 Paint paint=new Paint();	
		 TextPaint textPaint = new TextPaint();
		 
		 
		 paint.setColor(Color.WHITE);
		 paint.setAntiAlias(true);
		 textPaint.setAntiAlias(true);
		 canvas.drawPaint(paint);
		 paint.setTextSize(fontSize);//imposta font
		 // A width change, such as a rotation, or a first display sends the page back to the top
		 // at offset 10 and caches the new width.
		 if(w!=getWidth()||firstTimeDisplay){
			 firstTimeDisplay=false;
			 scrollY=10;
			 w=getWidth();
		 }
		 
		 // With scrollY at 10, the logo's top sits at hBarra + 20, just under the top bar.
		 ywrite=scrollY+hBarra+10;
	
		 
		 // Centres the logo, so x = w/2 - logo width/2.
		 canvas.drawBitmap(MRPRO.logo,w/2-MRPRO.logo.getWidth()/2,ywrite,paint);
		 ywrite+=hLogo;
		 // Each write return value becomes the starting y of the next block, so the blocks stack
		 // without overlap.
		 ywrite=write(canvas, textPaint, "HELP", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xFF000000, Typeface.DEFAULT_BOLD);
		 ywrite=write(canvas, textPaint, "\nDo you need help?\nWrite us at\nsupport@mail.example\n", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xFF000000, Typeface.DEFAULT);
	
		 ywrite=write(canvas, textPaint, "Mortgage Refinancing PRO shows you if it makes sense to refinance your home loan!\nMortgage Refinancing PRO is a smaller version of our full Mortgage Calculator PRO suite and is designed for people wishing to refinance their mortgage.\n\nWhen making the decision regarding refinancing and using this refinance calculator, you need to consider a couple of things.\nHow long do you plan to live in the home?\nHow much will it cost you to refinance your mortgage loan?\nOnce you know these two things, you can determine if your accumlated monthly savings from refinancing will be enough to recoup the costs of refinancing your mortgage loan.\nKeep in mind however, that this calculator will assume that you have made all of your mortgage payments on time, as scheduled.\nIf you have made a couple of larger than normal payments to pay-down the loan principal, or if you have made some late payments, your actual loan balance on your current mortgage loan could be different.\nMortgage Refinancing PRO helps you assess the impact of mortgage refinancing. Enter your current loan information as well as the proposed refinance loan information to calculate the break-even point and potential cost savings from refinancing your mortgage", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, 0xFF000000, Typeface.DEFAULT);

		  
		 // A negative offset means content sits above the screen; the down arrow shows while text
		 // ends lower than 30 px above the bottom.
		 if(scrollY<0) drawArrowUp(canvas, paint,0,w);
		 if(ywrite>getHeight()-30) drawArrowDown(canvas, paint, getHeight(),w);
		//FINE scorrimento
		 
		 drawBarrePrincipali(canvas,paint,w,getHeight(), 0,0, 1);
		 
		 // The menu is drawn last so it covers the page and the bars.
		 if(open){
	     	gestisciAnimazioneMenu(paint);
	     	drawMenu(canvas,paint);
		 }
		  	
	 
	    }
	 //fine draw
	
}
