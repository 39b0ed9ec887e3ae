/*
 * Decodes drawable resources without density scaling, choosing its implementation by platform
 * version. The static initializer picks the implementation once, when the class loads. Callers use
 * decodeResourceUnscaled, which hands off to that instance's load method.
 */
package jaldavia.dpsoftware.org;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;

public abstract class BitmapFactoryAbstract {
	public static BitmapFactoryAbstract instance;
    static {
        // Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison.
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK); 
            if(sdkVersion < Build.VERSION_CODES.DONUT) { 
            instance = new Level3();
        } else { 
            instance = new Level4_or_higher();
        }
    }
	
	public static Bitmap decodeResourceUnscaled(Resources res, int imgID,
			BitmapFactory.Options opts) {
		return instance.load(res, imgID, opts);
	}
	
	abstract Bitmap load(Resources res, int id, BitmapFactory.Options opts);
	private static class Level4_or_higher extends BitmapFactoryAbstract{

		@Override
		Bitmap load(Resources res, int id, BitmapFactory.Options opts) {
			// A null options argument is replaced with a fresh instance so the density fields can
			// be set.
			if(opts==null)opts=new BitmapFactory.Options();
			DisplayMetrics metrics = new DisplayMetrics();
			MRPRO.instance.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			opts.inDensity = metrics.densityDpi;
			// When the source and target densities are both the display density, the decoder
			// applies no scale, so the bitmap keeps its pixel size.
			opts.inTargetDensity = opts.inDensity;
			return BitmapFactory.decodeResource(res, id, opts);
		}
		
	}
	private static class Level3 extends BitmapFactoryAbstract{
		@Override
		Bitmap load(Resources res, int id, BitmapFactory.Options opts) {
			// No density fields are set in this branch, and the options pass through unchanged.
			return BitmapFactory.decodeResource(res, id, opts);
		}
		
	}
}
