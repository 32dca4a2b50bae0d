package utility;

import android.content.Context;

/**
 * The game's fixed addresses and ids.
 */
public class Defaultdata {

	/** Ad unit id handed to the AdService. */
	public static String cid = "jumping-jelly-heroes-banner";
	/** The game's page in the app store, set by store() from the package name. */
	public static String RateUrl;
	/** The maker's page of more games. */
	public static String defaultUrl = "market://search?q=pub:Example+Games";

	public static void store(Context context) {
		RateUrl = "market://details?id=" + context.getPackageName();
	}
}
