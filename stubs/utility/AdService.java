/*
 * Stand-in for the ad banners, which aren't rebuilt here: it shows no ads and keeps only
 * whether it runs and which banner should show. It touches no view, since GameCanvas sets the
 * banners from its drawing thread.
 */
package utility;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdService {

	private volatile boolean running, topVisible, bottomVisible;

	public void addView(Activity activity, RelativeLayout layout, boolean top, boolean bottom, String adUnitId,
			int height, boolean test) {
	}

	public void StartAdService() {
		running = true;
	}

	public void StopAdService() {
		running = false;
	}

	public void isTopAdVisible(boolean visible) {
		topVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomVisible = visible;
	}
}
