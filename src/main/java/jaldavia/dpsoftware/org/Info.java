/*
 * Shows an about and update screen as a custom view that draws text onto a Canvas, scrolls it by
 * drag or keys, and offers a four-row pop-up menu over the bottom bar. The static condizione picks
 * what onDraw renders: 0 gives the about text, 10 a waiting screen with a loading indicator, 1 or
 * 2 the server message in stringaInfo, and 1 also adds a Download button. Touch goes through
 * onTouchEvent, which records the press point via pointerPressedInfo, scrolls or moves the menu
 * highlight via pointerDraggedInfo, and acts on release; keys go through onKeyDown and
 * gestioneTastiMenuApertoInfo. Hit tests read layout values such as maxMenuW and
 * posBottoneDownload that drawing last wrote, and each handler ends with invalidate so changed
 * state is redrawn.
 */
package jaldavia.dpsoftware.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region.Op;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout.Alignment;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Info extends MRPRO.Home
{
    /**
     * Vertical offset added to everything drawn; 10 is the top position set on first display, and
     * negative values mean the text has been scrolled up, which also shows the up arrow.
     */
    private int scrollOffset = 0;
    private int hAlert = 10;
    static int condizione = 0;
    static String alertString = "";
    static String stringaInfo = "";
    /**
     * Current pop-up menu height in pixels; it is reset to hBarra + fontH on close and grown each
     * frame toward text size times numElementiMenuInfo, so every open replays the slide-up.
     */
    static int altezzaMenuInfo = 0;
    /**
     * 1-based highlighted menu row, in the order Back, Help, License, Privacy; numElementiMenuInfo
     * bounds the key wrap-around.
     */
    static int posizioneMenuInfo = 1;
    static int numElementiMenuInfo = 4;
    /**
     * Top y of the Download button, written by onDraw when condizione is 1 and read by the release
     * hit test.
     */
    static int posBottoneDownload = 0;
    /**
     * Point of the last press; a move or release within 15 pixels of it on both axes counts as a
     * tap rather than a drag.
     */
    private static int touchX = 0;
    private static int touchY = 0;
 
	
    /**
     * Makes the view focusable, including in touch mode, and takes focus so onKeyDown receives key
     * presses.
     */
    Info(final Context context)
    {
      super(context);
      setFocusable(true);
      setFocusableInTouchMode(true);
      requestFocus();
    }
   
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        final int action = event.getAction();
        final int x = Math.round(event.getX());
        final int y = Math.round(event.getY());
        switch(action)
        {
            // A move scrolls only when no alert is up and the pointer has left the 15-pixel box
            // around the press point, so jitter during a tap is ignored.
            case MotionEvent.ACTION_MOVE:
                eUnClickOunPointerDragged = false;
                if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {eUnClickOunPointerDragged = true;}
                if (!alertOnOff && !eUnClickOunPointerDragged) {scrollOffset = pointerDraggedInfo(x, y, scrollOffset);}
                break;
            // doveIniziaLoSpostamento and currenty both start at the press y so the first move
            // measures its delta and direction from here.
            case MotionEvent.ACTION_DOWN:
                doveIniziaLoSpostamento = y;
                currenty = y;
                int[] coord = pointerPressedInfo(x, y);
                touchX = coord[0];
                touchY = coord[1];
                break;
            case MotionEvent.ACTION_UP:
                eUnTapSuOk = false;
                eUnClickOunPointerDragged = false;
                if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {eUnClickOunPointerDragged = true;}
                // While the alert is shown, a tap dismisses it, clears condizione and returns to
                // the MortgageRefinance_1 screen; nothing else is hit-tested.
                if (alertOnOff)
                {
                    if (eUnClickOunPointerDragged)
                    {
        		alertOnOff = false;
        		condizione = 0;
        		MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
                    }
                }
                else
                {
                    if (!open)
                    {
                        // Download starts from a tap on the button band recorded in
                        // posBottoneDownload, or one hoTappatoSuOk accepts, but only if the tap
                        // did not drift and condizione is 1, the only state that draws the button.
                        eUnTapSuOk = hoTappatoSuOk(x, y);
                        if ((y > posBottoneDownload && y < posBottoneDownload + hBarra || eUnTapSuOk) && eUnClickOunPointerDragged && condizione == 1)
                        {Update.downloadAPK();}
                    }
                    if (open)
                    {
                        // Rows are measured up from the bar with base y getHeight() -
                        // altezzaMenuInfo - hBarra. With height 800, altezzaMenuInfo 80, hBarra 40
                        // and fontH 20 the base is 680, so row 1 spans 680 to 700 and row 2 700 to
                        // 720. Later rows' bounds reach back over earlier ones, so the else-if
                        // order assigns each band to one row. A tap on the bar itself just closes
                        // the menu.
                        if (x > 0 && x < maxMenuW && y > getHeight() - hBarra  && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) 
                        {
                            open = false;
                        }
                        else if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra && y < getHeight() - altezzaMenuInfo - hBarra + fontH && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
                        {
                            posizioneMenuInfo = 1;
                            open = false;
                            condizione = 0;
                            MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
                        }
                        else if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra && y < getHeight() - altezzaMenuInfo - hBarra + fontH * 2 && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
                        {
                            posizioneMenuInfo = 1;
                            open = false;
                            condizione = 0;
                            MRPRO.instance.setContentView(new Help(MRPRO.instance));
                        }
                        else if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra + fontH && y < getHeight() - altezzaMenuInfo - hBarra + fontH * 3 && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
                        {
                            // License row: when preprocessorWorkaround is 0 it opens Activation
                            // and clears condizione; otherwise it opens Activation only if active
                            // is set and leaves condizione as is.
                            posizioneMenuInfo = 3;
                            open = false;
                            if (MRPRO.preprocessorWorkaround == 0)
                            {
	                        	condizione = 0;
	                        	MRPRO.instance.setContentView(new Activation(MRPRO.instance));
                            }
                            else
                            {
	                        	if (active)
	                        	{
	                                MRPRO.instance.setContentView(new Activation(MRPRO.instance));
	                        	}
                            }
                        }
                        else if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra + fontH && y < getHeight() - altezzaMenuInfo - hBarra + fontH * 4 && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
                        {
                            posizioneMenuInfo = 4;
                            open = false;
                            openPrivacyPolicyLink();
                        }
                        else
                        {open = false;}
                        // Resetting the height after any tap in an open menu makes the next open
                        // start small and animate again in gestisciAnimazioneMenuInfo.
                        altezzaMenuInfo = hBarra + fontH;
                        
                    }
                    else if (x > 0 && x < maxMenuW && y > getHeight() - hBarra && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15){posizioneMenuInfo = 1; open = true;}
                }
                break;
        }
        // Always redraws and reports the event as handled, so the view keeps receiving the rest of
        // the gesture.
        invalidate();
        return true;
    }


    /**
     * Hands an ACTION_VIEW intent for the policy URL to the MRPRO activity, so whatever app
     * handles that URL shows the page outside this view.
     */
    public static void openPrivacyPolicyLink()
    {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mc.vendor.example/legal.php"));
        MRPRO.instance.startActivity(myIntent);
    }
    
    
    /**
     * Returns the new scroll offset, which the caller stores in scrollOffset. Scrolling happens
     * only with the menu and alert closed, and upward scrolling only while ywrite, the bottom of
     * the last drawn line, is still below getHeight - 60.
     */
    int pointerDraggedInfo(final int x, final int yEv, int scroll)
    {
        if (!open && !alertOnOff)
        {    
    		if (MRPRO.touchRecommended == false)
    		{
	            // Without recommended touch each move steps by jumpTouch whatever the distance:
	            // dragging up subtracts it, dragging down while scrolled adds it back, and at 0
	            // the offset snaps to the top value 10.
	            if (currenty > yEv && ywrite > getHeight - 60){scroll -= jumpTouch;}
	            else if (scroll < 0 && currenty < yEv){scroll += jumpTouch;}
	            else if (scroll == 0 && currenty < yEv){scroll = 10;}
	            currenty = yEv;
    		}
    		else
    		{
                // With touch recommended the offset follows the finger by the y delta since the
                // previous move; a move from 300 to 280 adds -20. The clamp keeps it from passing
                // the top value 10.
                differenceOnDraggedY = yEv - doveIniziaLoSpostamento;
                doveIniziaLoSpostamento = yEv;
                if (currenty > yEv && ywrite > getHeight - 60){scroll += differenceOnDraggedY;}
                else if (scroll < 0 && currenty < yEv){scroll += differenceOnDraggedY;}
                else if (scroll == 0 && currenty < yEv){scroll = 10;}
                if (scroll > 10){scroll = 10;}
                currenty = yEv;
    		}
        }
        // While the menu is open, dragging moves the highlight to the row under the finger, using
        // the same bands as the release test in onTouchEvent.
        if (open)
        {
            if (x > 0 && x < maxMenuW && yEv > getHeight() - altezzaMenuInfo - hBarra && yEv < getHeight() - altezzaMenuInfo - hBarra + fontH)
            {posizioneMenuInfo = 1;}
            else if (x > 0 && x < maxMenuW && yEv > getHeight() - altezzaMenuInfo - hBarra + fontH && yEv < getHeight() - altezzaMenuInfo - hBarra + fontH * 2)
            {posizioneMenuInfo = 2;}
            else if (x > 0 && x < maxMenuW && yEv > getHeight() - altezzaMenuInfo - hBarra + fontH && yEv < getHeight() - altezzaMenuInfo - hBarra + fontH * 3)
            {posizioneMenuInfo = 3;}
            else if (x > 0 && x < maxMenuW && yEv > getHeight() - altezzaMenuInfo - hBarra + fontH && yEv < getHeight() - altezzaMenuInfo - hBarra + fontH * 4)
            {posizioneMenuInfo = 4;}
        }
        return scroll;
    }
    
    
    /**
     * Stores the press point in touchX and touchY and returns it as {x, y}; with the menu open it
     * also highlights the row under the press. The 15-pixel checks compare against the point just
     * stored, so they always pass here.
     */
    protected int[] pointerPressedInfo(final int x, final int y)
    {
        int[] coord = new int[2];
        touchX = x;
        coord[0] = touchX;
        touchY = y;
        coord[1] = touchY;
        if (open)
        {
            if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra && y < getHeight() - altezzaMenuInfo - hBarra + fontH && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
            {posizioneMenuInfo = 1; return coord;}
            if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra + fontH && y < getHeight() - altezzaMenuInfo - hBarra + fontH * 2 && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
            {posizioneMenuInfo = 2; return coord;}
            if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra + fontH && y < getHeight() - altezzaMenuInfo - hBarra + fontH * 3 && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
            {posizioneMenuInfo = 3; return coord;}
            if (x > 0 && x < maxMenuW && y > getHeight() - altezzaMenuInfo - hBarra + fontH && y < getHeight() - altezzaMenuInfo - hBarra + fontH * 4 && x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15)
            {posizioneMenuInfo = 4; return coord;}
        }
        return coord;
    }
    

    /**
     * Keys are ignored while the alert is up. With the menu open every key goes to
     * gestioneTastiMenuApertoInfo; with it closed, BACK sets firstTimeDisplay and returns to
     * MortgageRefinance_1, and other keys scroll via gestioneTastiMenuChiusoGenerico.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if (!alertOnOff)
        {
            final boolean eraAperto = open;
            if (open)
            {gestioneTastiMenuApertoInfo(keyCode);}
            else if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                posizioneMenu = 1;
                open = false;
                firstTimeDisplay = true;
                MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
            }
            else
            {
                scrollOffset = gestioneTastiMenuChiusoGenerico(keyCode, scrollOffset);
            }
            // DPAD_CENTER starts the download when condizione is 1, unless the same key confirmed
            // a row of the open menu above.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !eraAperto)
            {
                if (condizione == 1)
                {
                    Update.downloadAPK();
                }
            }
        }
        invalidate();
        // Returns false even after handling, so the key is not reported as consumed.
        return false;
    }

    /**
     * MENU closes and resets the highlight to row 1; BACK closes but leaves posizioneMenuInfo
     * unchanged. Both reset altezzaMenuInfo so the next open animates again.
     */
    void gestioneTastiMenuApertoInfo(final int keyCode)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            open = false;
            posizioneMenuInfo = 1;
            altezzaMenuInfo = hBarra + fontH;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            posizioneMenu = 1;
            open = false;
            altezzaMenuInfo = hBarra + fontH;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            // Up and down wrap around: DOWN on row 4 goes to row 1, and UP on row 1 goes to row 4.
            if (posizioneMenuInfo < numElementiMenuInfo)
            {posizioneMenuInfo += 1;}
            else
            {posizioneMenuInfo = 1;}
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            if (posizioneMenuInfo > 1)
            {posizioneMenuInfo -= 1;}
            else
            {posizioneMenuInfo = numElementiMenuInfo;}
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        {
            // CENTER opens the screen for the highlighted row, then closes the menu and resets the
            // row and height whichever row was chosen.
            if (posizioneMenuInfo == 1)
            {
            	condizione = 0;
        	MRPRO.instance.setContentView(new MortgageRefinance_1(MRPRO.instance));
            }
            if (posizioneMenuInfo == 2)
            {
	        MRPRO.instance.setContentView(new Help(MRPRO.instance));
            }
            if (posizioneMenuInfo == 3)
            {
                if (MRPRO.preprocessorWorkaround == 0)
                {
	        	condizione = 0;
	        	MRPRO.instance.setContentView(new Activation(MRPRO.instance));
                }
                else
                {
	        	if (active)
	        	{
	                    MRPRO.instance.setContentView(new Activation(MRPRO.instance));
	        	}
                }
            }
            if (posizioneMenuInfo == 4)
            {
                openPrivacyPolicyLink();
            }
            open = false;
            posizioneMenuInfo = 1;
            altezzaMenuInfo = hBarra + fontH;
        }
    }

    
    /**
     * Repaints the whole screen each frame in layers: white background, logo, the body chosen by
     * condizione, scroll arrows, bottom bars, then the menu and alert on top. Focus is requested
     * each time so key events keep arriving.
     */
    @Override
    protected void onDraw(final Canvas c)
    {
        requestFocus();
        final Paint paint = new Paint();
        final TextPaint text = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        text.setAntiAlias(true);
        c.drawPaint(paint);
        paint.setTextSize(fontSize);
        
        // A width change or first display puts the text back at the top offset 10 and caches the
        // new width in w.
        if (w != getWidth() || firstTimeDisplay)
        {
            firstTimeDisplay = false;
            scrollOffset = 10;
            w = getWidth();
        }

        // ywrite is the running y cursor: each write returns the y below its text, so the layout
        // flows downward and ends at the content bottom used by the scroll and arrow checks. With
        // scrollOffset 10 and hBarra 40 the logo is drawn at y 60.
        ywrite = scrollOffset + hBarra + 10;
        c.drawBitmap(MRPRO.logo, w / 2 - MRPRO.logo.getWidth() / 2, ywrite, paint);
        ywrite += hLogo;

        // Waiting state: calls startAnimation and draws the loading indicator at the screen centre
        // over the text.
        if(condizione == 10)
        {
            startAnimation();
            paint.setColor(Color.WHITE);
            c.drawRect(0, ywrite, w, getHeight(), paint);
            ywrite = write(c, text, "UPDATE", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite += fontSize;
            ywrite = write(c, text, "Contacting server...", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite = write(c, text, stringaInfo, 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            SplashScreen.drawCaricamento(c, paint, w / 2, getHeight() / 2, w, getHeight());
        }
        // Result state: the message in stringaInfo is followed by a gap; only condizione 1 draws
        // the Download button and records its y for the tap test, and stopAnimation ends the
        // waiting animation.
        if(condizione == 1 || condizione == 2)
        {
            paint.setColor(Color.WHITE);
            c.drawRect(0, ywrite, w, getHeight(), paint);
            ywrite = write(c, text, "UPDATE", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite += fontSize;
            ywrite = write(c, text, "Contacting server...", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite = write(c, text, stringaInfo, 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite += hBarra - 5;
            if (condizione == 1)
            {
                posBottoneDownload = ywrite;
                drawCalculateButton(c, paint, text, ywrite, true, "Download");
            }
            ywrite += hBarra * 2;
            stopAnimation();
        }
        else if(condizione == 0)
        {
            ywrite = write(c, text, "MORTGAGE REFINANCING PRO", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite = write(c, text, "Version " + version, 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite += fontSize;
            ywrite = write(c, text, "Copyright " + MRPRO.year + " Northwind Apps", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite = write(c, text, "http://mr.vendor.example", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite += fontSize;
            ywrite = write(c, text, "Programming: ", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite = write(c, text, "Alex Rivera", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite = write(c, text, "Sam Carter", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
            ywrite += fontSize;
            ywrite = write(c, text, "Graphics Design:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite = write(c, text, "Jordan Lee", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
        }
        // Arrows hint at more content: up when scrolled away from the top, down while the last
        // line ends below getHeight - 30.
        if (scrollOffset < 0){drawArrowUp(c, paint, 0, w);}
        if (ywrite > getHeight - 30) {drawArrowDown(c, paint, getHeight(), w);}
        // The bottom bars get different arguments when the Download button is present.
        if(condizione == 1)
        {drawBarrePrincipali(c, paint, w, getHeight(), 2, 1, 1);}
        else
        {drawBarrePrincipali(c, paint, w, getHeight(), 0, 0, 1);}
        // The menu grows one step before it is drawn, so drawing uses this frame's height.
        if(open)
        {
            gestisciAnimazioneMenuInfo(paint);
            drawMenuInfo(c, paint, text);
        }
	    // The alert is raised through MRPRO.alertWidget on every frame while alertOnOff is set.
	    if(alertOnOff)
	    {
        	MRPRO.alertWidget("Error", "Can't connect to internet.");
	    }
    }
    
    

    
    /**
     * Clips to the area above the bottom bar, dims it with translucent black, and draws the menu
     * as a bordered panel rising altezzaMenuInfo above the bar; while it slides up, labels past
     * the clip stay hidden. maxMenuW is measured from the word "Calculate" plus 10 and is also the
     * width the touch tests use. All labels are drawn black, then the highlighted one again in
     * white over the selection bar. The clip is restored to the full view at the end.
     */
    void drawMenuInfo(final Canvas c, final Paint paint, final TextPaint text)
    {
        c.clipRect(0, 0, w, getHeight - hBarra, Op.REPLACE);
    	paint.setColor(0x9f000000);
        c.drawRect(0, 0, w, getHeight - hBarra - 1, paint);
        maxMenuW = (int) paint.measureText("Calculate") + 10;
    	paint.setColor(0xff826dce);
        c.drawRect(0, getHeight - altezzaMenuInfo - hBarra - 2, maxMenuW, getHeight - altezzaMenuInfo - hBarra + altezzaMenuInfo, paint);
    	paint.setColor(0xffcac1ea);
        c.drawRect(0, getHeight - altezzaMenuInfo - hBarra, maxMenuW - 1, getHeight - altezzaMenuInfo - hBarra + altezzaMenuInfo, paint);
        // Gives the top y of the highlighted row. Row n sits at base + fontSize*(n-1); for example
        // with fontSize 20, row 3 is at base + 40.
        final int scrittaSelezionata = getHeight - altezzaMenuInfo - hBarra + fontSize * (posizioneMenuInfo - 1);
        drawMenuSelection(c, paint, scrittaSelezionata, maxMenuW, fontSize);        
        paint.setColor(Color.BLACK);
        ywrite = write(c, text, "Back", 2, getHeight - altezzaMenuInfo - hBarra, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        write(c, text, "Help", 2, getHeight - altezzaMenuInfo - hBarra + fontSize, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        write(c, text, "License", 2, getHeight - altezzaMenuInfo - hBarra + fontSize * 2, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        write(c, text, "Privacy", 2, getHeight - altezzaMenuInfo - hBarra + fontSize * 3, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        switch (posizioneMenuInfo)
        {
            case 1:
                write(c, text, "Back", 2, getHeight - altezzaMenuInfo - hBarra, w, Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
                break;
            case 2:
                write(c, text, "Help", 2, getHeight - altezzaMenuInfo - hBarra + fontSize, w, Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
                break;
            case 3:
                write(c, text, "License", 2, getHeight - altezzaMenuInfo - hBarra + fontSize * 2, w, Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
                break;
            case 4:
                write(c, text, "Privacy", 2, getHeight - altezzaMenuInfo - hBarra + fontSize * 3, w, Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
                break;
        }
        c.clipRect(0, 0, w, getHeight, Op.REPLACE);
    }

    /**
     * Grows the menu by hBarra / 2 per frame, keeping the animation running, until it reaches text
     * size times numElementiMenuInfo, then stops and pins it there. With text size 20 the target
     * is 80; from a reset height of 60 with hBarra 40 it reaches 80 in one step and stops on the
     * next frame.
     */
    void gestisciAnimazioneMenuInfo(final Paint paint)
    {
        if (altezzaMenuInfo < (int) paint.getTextSize() * numElementiMenuInfo) {startAnimation();altezzaMenuInfo += hBarra / 2;} else {stopAnimation();altezzaMenuInfo = (int) paint.getTextSize() * numElementiMenuInfo;}
    }
}
