/*
 * Drives each player-facing job of the game through GameHost, which launches MainActivity under
 * Robolectric with ScreenSurface in place of the surface holder, then taps at fractions of the
 * screen, presses keys and draws frames by hand. Assertions read the game's static state on
 * GameCanvas, Gamescreen, MainActivity, Menu_Screen and Panel, the sounds the shadow SoundPool
 * recorded, the intents started and the saved preferences. Because that state is static, each test
 * starts from a new GameHost, which resets it before launch; tests that need the menu use
 * GameHost.onMenu to skip the splash.
 */
package ci.jumpingjellyheroes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import utility.Defaultdata;

/** One test a job of the game, through MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurface.class)
public class JobsTest {

	@Test
	public void launchLoadsProgressAndDrawsSplashThenMenu() throws Exception {
		// Activity.getPreferences stores under the activity's class name, so writing to the
		// "MainActivity" file here seeds what the launch reads back; the openlevel text holds five
		// entries, and the assertion below expects exactly those five back.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
				.putString("bestscore", "7").putString("bcnt", "40").putString("openlevel", "0,0,1,1,1").commit();
		GameHost host = new GameHost();
		// Launch must ask for a full-screen window.
		assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(7, MainActivity.bestscr);
		assertEquals(40, MainActivity.berrycounter);
		assertArrayEquals(new int[] { 0, 0, 1, 1, 1 }, MainActivity.open);

		// Creating the surface starts the real game thread, which draws on the bitmap
		// ScreenSurface hands out; the loop below polls up to 100 times at 100 ms, ten seconds in
		// all, for the menu flag, while the splash lasts 2 * 30 frames, about two seconds.
		host.surface.surfaceCreated(host.surface.getHolder());
		for (int i = 0; i < 100 && !GameCanvas.menu; i++) {
			Thread.sleep(100);
		}
		// Gives the thread time to draw at least one menu frame before the surface is destroyed,
		// so the pixel read below comes from the menu.
		Thread.sleep(200);
		host.surface.surfaceDestroyed(host.surface.getHolder());
		assertFalse(GameCanvas.issplashscreen);
		// The pixel at 48% across and 78% down is where the play tap lands in the other tests, so
		// it samples the play button.
		int play = ((ScreenSurface) Shadow.extract(host.surface)).screen.getPixel((int) (GameCanvas.screenWidth * 0.48f),
				(int) (GameCanvas.screenHeight * 0.78f));
		assertEquals(Color.rgb(255, 200, 40), play);
	}

	@Test
	public void playStartsRoundWithChosenHero() {
		GameHost host = GameHost.onMenu();
		// The hero picked before play must carry over into Gamescreen.image for the new round.
		MainActivity.img = 2;
		host.tap(0.48f, 0.78f);
		assertTrue(GameCanvas.gameplay);
		assertFalse(GameCanvas.menu);
		assertEquals(2, Gamescreen.image);
	}

	@Test
	public void jumpToNextStumpScoresWithSounds() throws Exception {
		GameHost host = GameHost.onMenu();
		host.tap(0.48f, 0.78f);
		// Puts the next stump 0.28 of the screen width ahead of the hero, which a 10-frame hold is
		// expected to reach.
		Gamescreen.x2 = Gamescreen.xpos + Gamescreen.sw * 0.28f;
		host.jump(10);
		assertEquals(1, Gamescreen.score);
		assertFalse(Gamescreen.isgameover);
		// After a landing the next stump must lie at least one stump width plus 0.2 screen widths
		// away, and the stick is reset to half the screen height.
		assertTrue(Gamescreen.x2 - Gamescreen.x1 >= Gamescreen.blockw + Gamescreen.sw * 0.2f);
		assertEquals(Gamescreen.sh * 0.5f, Gamescreen.ystick2, 0.01f);
		ShadowSoundPool sounds = shadowOf(SoundManager.soundPool);
		assertTrue(sounds.wasResourcePlayed(R.raw.grow));
		assertTrue(sounds.wasResourcePlayed(R.raw.land));
		assertFalse(sounds.wasResourcePlayed(R.raw.fall));

		// A full-length stick falls 0.028 * sh a frame; a step that ends 0.025 * sh above the
		// next stump still lands.
		host.touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		// 55 frames of hold make the full-length stick; drawing then goes on until totalwidth
		// drops to zero and then until ypos leaves the value it held, so the next stump is placed
		// only once the hero moves.
		host.frames(55);
		host.touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		host.framesWhile(() -> Gamescreen.totalwidth > 0);
		float peak = Gamescreen.ypos;
		host.framesWhile(() -> Gamescreen.ypos == peak);
		// Example: 2 * 0.028 + 0.025 = 0.081, so the stump top sits 0.081 * sh below the hero in
		// screen coordinates, two full falling steps of 0.056 * sh and then a step ending 0.025 *
		// sh above it; x2 half a stump width left of the hero puts him over it.
		Gamescreen.y2 = Gamescreen.ypos + Gamescreen.sh * (2 * 0.028f + 0.025f);
		Gamescreen.x2 = Gamescreen.xpos - Gamescreen.blockw / 2;
		host.framesWhile(() -> Gamescreen.ismovement || Gamescreen.ismovement2);
		assertEquals(2, Gamescreen.score);
		assertFalse(Gamescreen.isgameover);
	}

	@Test
	public void speakerTogglesMusicWithoutGrowingStick() {
		GameHost host = GameHost.onMenu();
		host.tap(0.48f, 0.78f);
		// The tap near the top-left corner is the speaker button; a frame is drawn so that any
		// stick growth started by the same touch would show in isincrease.
		host.tap(0.05f, 0.04f);
		host.frames(1);
		assertEquals(1, Gamescreen.soundoff);
		assertFalse(GameCanvas.mp.isPlaying());
		assertFalse(Gamescreen.isincrease);
		// A second tap turns the music back on, so soundoff toggles between 0 and 1.
		host.tap(0.05f, 0.04f);
		assertEquals(0, Gamescreen.soundoff);
		assertTrue(GameCanvas.mp.isPlaying());
	}

	@Test
	public void gameOverButtons() {
		GameHost host = GameHost.onMenu();
		host.tap(0.48f, 0.78f);
		Gamescreen.score = 5;
		// Forcing game over with score 5 and drawing one frame must raise bestscr from 0 to 5.
		Gamescreen.isgameover = true;
		host.frames(1);
		assertEquals(5, MainActivity.bestscr);

		// The first tap on the left button signs in, since the sign-in activity signs in at once
		// when the user asks; the next frame submits the score, and the same tap once signed in
		// opens the leaderboards instead.
		host.tap(0.2f, 0.72f);
		assertTrue(host.activity.isSignedIn());
		host.frames(1);
		assertEquals(Long.valueOf(5), Games.Leaderboards.bestScores.get(host.activity.getString(R.string.lead)));
		host.tap(0.2f, 0.72f);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
				shadowOf(host.activity).getNextStartedActivityForResult().intent.getAction());

		// The right button starts a new round: game over cleared, score back to 0, still in play.
		host.tap(0.77f, 0.72f);
		assertFalse(Gamescreen.isgameover);
		assertEquals(0, Gamescreen.score);
		assertTrue(GameCanvas.gameplay);

		Gamescreen.isgameover = true;
		// The middle button at 58% down opens the store page built from the package name and
		// returns to the menu.
		host.tap(0.5f, 0.58f);
		Intent rate = shadowOf(host.activity).getNextStartedActivity();
		assertEquals("market://details?id=ci.jumpingjellyheroes", rate.getDataString());
		assertTrue(GameCanvas.menu);
		assertFalse(GameCanvas.gameplay);

		GameCanvas.menu = false;
		GameCanvas.gameplay = true;
		Gamescreen.isgameover = true;
		// The middle button at 72% down also leaves play for the menu.
		host.tap(0.5f, 0.72f);
		assertTrue(GameCanvas.menu);
		assertFalse(GameCanvas.gameplay);
	}

	@Test
	public void heroPanelPicksBuysAndPlaysHeroes() {
		GameHost host = GameHost.onMenu();
		// The button at 90% across and 85% down opens the hero panel; on page 0 the tap at 0.28,
		// 0.35 plays hero 0 at once.
		host.tap(0.9f, 0.85f);
		assertTrue(Menu_Screen.ispanel);
		host.tap(0.28f, 0.35f);
		assertTrue(GameCanvas.gameplay);
		assertEquals(0, MainActivity.img);

		// Back leaves play, then the panel is reopened and swiped from 80% to 50% across; the 20
		// frames let the slide finish on page 1.
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(0.9f, 0.85f);
		host.touch(MotionEvent.ACTION_DOWN, 0.8f, 0.5f);
		host.touch(MotionEvent.ACTION_MOVE, 0.5f, 0.5f);
		host.touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		host.frames(20);
		assertEquals(1, Panel.page);

		// Worked price: 249 berries leave slot 4 locked at 1 with the panel still open, while 300
		// leave 50 after buying, so the hero costs 250, one more than the amount refused.
		MainActivity.berrycounter = 249;
		host.tap(0.28f, 0.35f);
		assertTrue(Menu_Screen.ispanel);
		assertEquals(249, MainActivity.berrycounter);
		assertEquals(1, MainActivity.open[4]);

		MainActivity.berrycounter = 300;
		// Buying also unlocks slot 4 by setting it to 0, picks hero 4 and starts play.
		host.tap(0.28f, 0.35f);
		assertEquals(50, MainActivity.berrycounter);
		assertEquals(0, MainActivity.open[4]);
		assertEquals(4, MainActivity.img);
		assertTrue(GameCanvas.gameplay);

		// Holding the screen in the new round grows the stick upward from half the screen height,
		// so ystick2 drops below sh * 0.5.
		host.touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		host.frames(5);
		assertTrue(Gamescreen.ystick2 < Gamescreen.sh * 0.5f);
	}

	@Test
	public void aboutPageAndBack() {
		GameHost host = GameHost.onMenu();
		// In the menu column at 90% across, these tests find about at 55% down, more games at 65%
		// and help at 75%.
		host.tap(0.9f, 0.55f);
		assertTrue(GameCanvas.aboutpage);
		// Drawing the page once checks that it renders without throwing.
		About_screen.draw(host.canvas);
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(GameCanvas.aboutpage);
		assertTrue(GameCanvas.menu);
	}

	@Test
	public void helpPageAndBack() {
		GameHost host = GameHost.onMenu();
		host.tap(0.9f, 0.75f);
		assertTrue(GameCanvas.helppage);
		Help_screen.draw(host.canvas);
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(GameCanvas.helppage);
		assertTrue(GameCanvas.menu);
	}

	@Test
	public void moreGamesOpensMakersPage() {
		GameHost host = GameHost.onMenu();
		host.tap(0.9f, 0.65f);
		// The more-games tap must open Defaultdata.defaultUrl and keep the menu showing.
		assertEquals(Defaultdata.defaultUrl, shadowOf(host.activity).getNextStartedActivity().getDataString());
		assertTrue(GameCanvas.menu);
	}

	@Test
	public void backKeyLeavesPlayAndPanelThenAsksToExit() {
		GameHost host = GameHost.onMenu();
		host.tap(0.48f, 0.78f);
		// Back from play saves bestscr as text under "bestscore", the same key the launch test
		// seeds.
		MainActivity.bestscr = 12;
		assertTrue(host.key(KeyEvent.KEYCODE_BACK));
		assertTrue(GameCanvas.menu);
		assertFalse(GameCanvas.gameplay);
		assertEquals("12", host.activity.getPreferences(Context.MODE_PRIVATE).getString("bestscore", null));

		// With the panel open, back closes it and shows no dialog; only back on the bare menu asks
		// to exit.
		Menu_Screen.ispanel = true;
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(Menu_Screen.ispanel);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		host.key(KeyEvent.KEYCODE_BACK);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The negative button dismisses the dialog; the main looper must run before the dismissal
		// shows, and the activity stays open.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void volumeKeysRaiseAndLowerMusic() {
		GameHost host = GameHost.onMenu();
		AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
		// Volume keys step the music stream one unit each: 5 up to 6, then two downs to 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void progressIsSavedOnPauseAndLoadedAtLaunch() {
		GameHost host = GameHost.onMenu();
		MainActivity.bestscr = 21;
		MainActivity.bestlvl = 3;
		MainActivity.img = 1;
		MainActivity.berrycounter = 60;
		MainActivity.open = new int[] { 0, 0, 1, 0, 1, 1, 1, 1, 1, 1 };
		// Pausing saves progress; the second GameHost.onMenu resets bestscr, img, berrycounter and
		// open before launching again, so the values asserted afterwards can only come from what
		// was saved.
		host.controller.pause();

		GameHost relaunched = GameHost.onMenu();
		assertEquals(21, MainActivity.bestscr);
		assertEquals(3, MainActivity.bestlvl);
		assertEquals(1, MainActivity.img);
		assertEquals(60, MainActivity.berrycounter);
		assertArrayEquals(new int[] { 0, 0, 1, 0, 1, 1, 1, 1, 1, 1 }, MainActivity.open);
	}

	@Test
	public void pauseStopsMusicAndResumeRestartsIt() {
		GameHost host = GameHost.onMenu();
		host.controller.pause();
		assertFalse(GameCanvas.mp.isPlaying());
		host.controller.resume();
		assertTrue(GameCanvas.mp.isPlaying());
		// With soundoff set to 1, resume must leave the music stopped.
		Gamescreen.soundoff = 1;
		host.controller.pause().resume();
		assertFalse(GameCanvas.mp.isPlaying());
	}

	@Test
	public void savearrayTurnsArraysToTextAndBack() {
		Savearray save = new Savearray();
		// Values are joined with commas in their usual Java text, so floats and doubles keep a
		// trailing .0, and a long beyond the int range survives the round trip.
		assertEquals("0,1,1", save.saveStateArray(new int[] { 0, 1, 1 }));
		assertEquals("1.5,2.0", save.saveStateArray(new float[] { 1.5f, 2f }));
		assertEquals("0.25,3.0", save.saveStateArray(new double[] { 0.25, 3 }));
		assertEquals("4,5000000000", save.saveStateArray(new long[] { 4, 5000000000L }));
		assertEquals("6,7.5", save.saveStateArray(new Number[] { 6, 7.5 }));
		assertEquals("a,b", save.saveStateArray(Arrays.asList("a", "b")));
		assertArrayEquals(new int[] { 0, 1, 1 }, save.getIntArray("0,1,1"));
		assertArrayEquals(new long[] { 4, 5000000000L }, save.getLongArray("4,5000000000"));
		assertArrayEquals(new float[] { 1.5f, 2f }, save.getFloatArray("1.5,2.0"), 0f);
		assertArrayEquals(new double[] { 0.25, 3 }, save.getDoubleArray("0.25,3.0"), 0);
		assertArrayEquals(new String[] { "a", "b" }, save.getStringArray("a,b"));
	}

	@Test
	public void resizetextFitsTextToWidth() {
		GameHost.onMenu();
		Paint paint = new Paint();
		paint.setTypeface(GameCanvas.type3);
		// Starting far below and far above the fitting size, resizetext must return the size it
		// leaves on the paint and make the text span 80% to 90% of the 600 width, from 480 to 540.
		for (float start : new float[] { 10, 200 }) {
			paint.setTextSize(start);
			float size = Help_screen.resizetext(start, 600, paint, "Jumping Jelly");
			float width = paint.measureText("Jumping Jelly");
			assertEquals(size, paint.getTextSize(), 0.001f);
			assertTrue(width >= 480 && width <= 540);
		}
	}
}
