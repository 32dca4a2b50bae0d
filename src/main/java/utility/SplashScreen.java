package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import ci.jumpingjellyheroes.GameCanvas;
import ci.jumpingjellyheroes.Menu_Screen;
import ci.jumpingjellyheroes.R;

/**
 * Splash drawn over the whole screen for the first frames; then the menu follows.
 */
public class SplashScreen {

	/** About two seconds at the game thread's frame rate. */
	private static final int SPLASH_FRAMES = 2 * GameThread.FPS;

	private final Bitmap splash;
	private int frames;

	public SplashScreen(Context context, float width, float height) {
		splash = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash);
	}

	public void SplashCanvas(Canvas canvas, float width, float height) {
		Menu_Screen.Draw_Bitmap(0, 0, width, height, canvas, splash, null);
		if (++frames >= SPLASH_FRAMES) {
			GameCanvas.issplashscreen = false;
			GameCanvas.menu = true;
		}
	}
}
