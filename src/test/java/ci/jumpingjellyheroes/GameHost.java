package ci.jumpingjellyheroes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import utility.GameThread;

/**
 * Plays the host's part in the tests: launches MainActivity with media info for its music,
 * touches the game surface at fractions of the screen, presses keys and draws frames.
 */
final class GameHost {

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final GameCanvas surface;
	final Canvas canvas;

	/** Launches the game as a fresh install would, on the splash. */
	GameHost() {
		GameCanvas.issplashscreen = true;
		GameCanvas.menu = GameCanvas.aboutpage = GameCanvas.helppage = GameCanvas.ScorePage = false;
		GameCanvas.gameplay = false;
		MainActivity.bestscr = 0;
		MainActivity.open = new int[] { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		MainActivity.img = 0;
		MainActivity.berrycounter = 0;
		MainActivity.googleClient = null;
		Menu_Screen.ispanel = Panel.issliding = false;
		Panel.page = 0;
		Panel.pos = 0;
		Games.Leaderboards.bestScores.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		surface = (GameCanvas) ((RelativeLayout) activity.findViewById(R.id.rl)).getChildAt(0);
		// Gamescreen reads the screen size when it loads, so it is touched only after the launch.
		Gamescreen.soundoff = 0;
		Gamescreen.ismovement = Gamescreen.ismovement2 = Gamescreen.isincrease = false;
		Gamescreen.totalwidth = 0;
		canvas = new Canvas(Bitmap.createBitmap((int) GameCanvas.screenWidth, (int) GameCanvas.screenHeight,
				Bitmap.Config.ARGB_8888));
	}

	/** Launches the game and leaves the splash for the menu. */
	static GameHost onMenu() {
		GameHost host = new GameHost();
		GameCanvas.issplashscreen = false;
		GameCanvas.menu = true;
		return host;
	}

	void touch(int action, float fx, float fy) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, fx * GameCanvas.screenWidth,
				fy * GameCanvas.screenHeight, 0);
		surface.onTouchEvent(event);
		event.recycle();
	}

	void tap(float fx, float fy) {
		touch(MotionEvent.ACTION_DOWN, fx, fy);
		touch(MotionEvent.ACTION_UP, fx, fy);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			surface.onDraw(canvas);
		}
	}

	/** Draws frames at the game thread's rate while the condition holds, at most 300. */
	void framesWhile(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && condition.getAsBoolean(); i++) {
			surface.onDraw(canvas);
			Thread.sleep(1000 / GameThread.FPS);
		}
	}

	/** Holds for the given frames, releases, and draws until the jump and the settling end. */
	void jump(int holdFrames) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		frames(holdFrames);
		touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		framesWhile(() -> Gamescreen.ismovement || Gamescreen.ismovement2);
	}

	boolean key(int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
