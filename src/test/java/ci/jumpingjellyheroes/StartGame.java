package ci.jumpingjellyheroes;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: plays the host's part under Robolectric. It launches MainActivity, creates the
 * surface so the game thread draws the splash and then the menu, and writes the last frame to
 * target/screen.png. Run it with: mvn test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurface.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameCanvas surface = (GameCanvas) ((RelativeLayout) activity.findViewById(R.id.rl)).getChildAt(0);
		surface.surfaceCreated(surface.getHolder());
		Thread.sleep(4000);
		surface.surfaceDestroyed(surface.getHolder());
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			((ScreenSurface) Shadow.extract(surface)).screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The game's screen is in " + png.getAbsolutePath());
	}
}
