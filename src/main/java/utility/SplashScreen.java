package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ci.jumpingjellyheroes.GameCanvas;
import ci.jumpingjellyheroes.R;

/**
 * Splash drawn over the whole screen for the first frames; then the menu follows.
 */
public class SplashScreen {

	/** About two seconds at the game thread's frame rate. */
	private static final int SPLASH_FRAMES = 2 * GameThread.FPS;

	private final Bitmap splash;
	private final RectF dst;
	private int frames;

	public SplashScreen(Context context, float width, float height) {
		splash = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash);
		dst = new RectF(0, 0, width, height);
	}

	public void SplashCanvas(Canvas canvas, float width, float height) {
		dst.set(0, 0, width, height);
		canvas.drawBitmap(splash, new Rect(0, 0, splash.getWidth(), splash.getHeight()), dst, null);
		if (++frames >= SPLASH_FRAMES) {
			GameCanvas.issplashscreen = false;
			GameCanvas.menu = true;
		}
	}
}
