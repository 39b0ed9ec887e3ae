package jaldavia.dpsoftware.org;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.view.View;

/**
 * Splash view that clears to white, draws grey diagonal lines in two opposite corners, then a
 * strip-animated loading image below the centred logo.
 */
public class SplashScreen extends View {
	private static int stepH;
	private static Bitmap immagineRotante;
	private boolean inizializzo=true;
	
	public SplashScreen(Context context) {
		super(context);
		immagineRotante=BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logorot, null);
	}
	
	protected void onDraw(Canvas canvas) {
		Paint painter = new Paint();
		painter.setColor(Color.WHITE);
		painter.setAntiAlias(true);
		canvas.drawPaint(painter);
		painter.setColor(Color.LTGRAY);
		int w = this.getWidth();
		int h = this.getHeight();
        // Because && binds tighter than ||, a tall screen with height at least 800 loads the big
        // strip on every draw; on any other screen the inizializzo flag loads the strip at the
        // first draw only, and later draws keep it.
        if(h>w && h>=800 || h<w && h>=480 && inizializzo){
        	immagineRotante=BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logorot_big, null);
        	inizializzo=false;
        }else if(inizializzo){
        	immagineRotante=BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logorot, null);
        	inizializzo=false;
        }
		// draw grey diagonal lines in two opposite corners
			if (h > w) {
				for (int i = 0; i < w; i += 10)
					canvas.drawLine(0, w - i, i, 0, painter);
				for (int i = 0; i < w; i += 10)
					canvas.drawLine(i, h, w, h - i, painter);
			} else {
				for (int i = 0; i < h; i += 10)
					canvas.drawLine(0, h - i, i, 0, painter);

				for (int i = 0; i < w; i += 10)
					canvas.drawLine(w - h + i, h, w, h - i, painter);
			}
			// Top of the loading animation sits at the logo's bottom edge, since the logo is
			// centred vertically.
			int posY=((this.getHeight()/2)+(MRPRO.logo.getHeight()/2));
			//Draw the rotating loading animation below the logo
			drawCaricamento(canvas, painter, this.getWidth()/2,posY,this.getWidth(), this.getHeight());
			//Ora carico il logo
			canvas.drawBitmap(MRPRO.logo, this.getWidth()/2-(MRPRO.logo.getWidth()/2), this.getHeight()/2-(MRPRO.logo.getHeight()/2),null );
	}
	
	/**
	 * The strip image holds 7 square frames stacked vertically, each as tall as the image is wide;
	 * the clip shows one frame at a time.
	 */
	static void drawCaricamento(Canvas canvas,Paint p, int x, int y, int ww, int hh) {
		int area=immagineRotante.getWidth();
		canvas.clipRect(x-(immagineRotante.getWidth()/2), y, x-(immagineRotante.getWidth()/2)+area, y+area,Region.Op.REPLACE);
		// advance one frame of the vertical strip, wrapping after 7 frames (offsets 0 to 6 frames)
		stepH+=area;
		if (stepH==area*7) stepH=0;
		canvas.drawBitmap(immagineRotante, x-(immagineRotante.getWidth()/2), y-stepH,null);
		// Clip is reset to the full view so later drawing, such as the logo, is not cut to the
		// frame square.
		canvas.clipRect(0, 0, ww, hh,Region.Op.REPLACE);
	}

	public void update(){
		
	}
}
