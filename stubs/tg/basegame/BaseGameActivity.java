/*
 * Stand-in for the sign-in base activity of Google's game services, which can't be had here.
 * No network: it starts signed out, and a user-started sign-in signs in at once.
 */
package tg.basegame;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private GoogleApiClient apiClient;

	public boolean isSignedIn() {
		return apiClient != null;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void beginUserInitiatedSignIn() {
		apiClient = new GoogleApiClient();
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
