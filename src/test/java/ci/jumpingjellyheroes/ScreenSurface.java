package ci.jumpingjellyheroes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface: Robolectric's own holder hands out no canvas, this one hands out a canvas
 * on a screen-sized bitmap, as a device's surface would.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {

	public Bitmap screen;

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			if (screen == null) {
				screen = Bitmap.createBitmap((int) GameCanvas.screenWidth, (int) GameCanvas.screenHeight,
						Bitmap.Config.ARGB_8888);
			}
			return new Canvas(screen);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
