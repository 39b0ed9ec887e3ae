/*
 * Builds the activity on a 360 by 640 dp xhdpi screen, advances the main looper past the splash,
 * and renders the shown view off screen into a PNG file.
 */
package jaldavia.dpsoftware.org;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

/**
 * The start command (README): does only the phone's part. It gives the device its ANDROID_ID,
 * starts MRPRO, lets the splash pass, prints which screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMRPRO {
	@Test
	public void start() throws Exception {
		// The ID is written before the activity is built, so the app finds it from its first start
		// on.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		MRPRO mrpro = Robolectric.buildActivity(MRPRO.class).setup().get();
		// Three seconds of looper time run the delayed switch away from the splash, which
		// StartTest shows still up at one second.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		View schermo = ((ViewGroup) mrpro.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap immagine = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
		schermo.draw(new Canvas(immagine));
		// mkdirs leaves an existing directory as it is; without the directory, the stream cannot
		// create the file.
		new File("target").mkdirs();
		try (FileOutputStream png = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			immagine.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("MRPRO shows " + schermo.getClass().getSimpleName() + ": target/start.png");
	}
}
