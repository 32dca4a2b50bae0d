/*
 * Checks the edge rules of play and saving through the same GameHost as JobsTest, without the
 * surface shadow, since no test here creates the surface. The cases are a jump that misses, a
 * berry that pays only on a good landing, the back key with several page flags set, and empty or
 * padded saved text.
 */
package ci.jumpingjellyheroes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The rules that the jobs rest on: the landing window, the berry's credit, the back key's order, saved text. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Leaves the menu for a new round through the play tap.
	 */
	private static GameHost playing() {
		GameHost host = GameHost.onMenu();
		host.tap(0.48f, 0.78f);
		return host;
	}

	@Test
	public void missingTheNextStumpFallsToGameOver() throws Exception {
		GameHost host = playing();
		// Setting x2 to the screen width puts the next stump at the right edge, beyond a 10-frame
		// stick.
		Gamescreen.x2 = Gamescreen.sw;
		host.jump(10);
		assertTrue(Gamescreen.isgameover);
		assertEquals(0, Gamescreen.score);
		ShadowSoundPool sounds = shadowOf(SoundManager.soundPool);
		assertTrue(sounds.wasResourcePlayed(R.raw.fall));
		assertFalse(sounds.wasResourcePlayed(R.raw.land));
		host.frames(1);
		// After one frame of game over, the Leaves positions must be cleared.
		assertTrue(Leaves.X_Pos.isEmpty());
	}

	@Test
	public void berryCountsOnlyOnAGoodLanding() throws Exception {
		GameHost host = playing();
		Gamescreen.x2 = Gamescreen.xpos + Gamescreen.sw * 0.28f;
		// A berry at 0.6 of the screen height counts once, with its sound, when the hero lands;
		// the same berry before a missed jump leaves the counter at 1.
		Gamescreen.isberry = true;
		Gamescreen.bpos = Gamescreen.sh * 0.6f;
		host.jump(10);
		assertEquals(1, MainActivity.berrycounter);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.berry));

		Gamescreen.x2 = Gamescreen.sw;
		Gamescreen.isberry = true;
		Gamescreen.bpos = Gamescreen.sh * 0.6f;
		host.jump(10);
		assertTrue(Gamescreen.isgameover);
		assertEquals(1, MainActivity.berrycounter);
	}

	@Test
	public void backKeyClosesTheFirstSetPageOnly() {
		GameHost host = playing();
		// With the about page set during play, back closes only that page and shows the menu,
		// leaving gameplay set.
		GameCanvas.aboutpage = true;
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(GameCanvas.aboutpage);
		assertTrue(GameCanvas.gameplay);
		assertTrue(GameCanvas.menu);
	}

	@Test
	public void emptySavedTextDoesNotLoadAsIntArray() {
		Savearray save = new Savearray();
		// Saving an empty int array gives text that getIntArray rejects with
		// NumberFormatException, while getStringArray drops trailing empty fields.
		assertThrows(NumberFormatException.class, () -> save.getIntArray(save.saveStateArray(new int[0])));
		assertArrayEquals(new String[] { "a", "b" }, save.getStringArray("a,b,,"));
	}
}
