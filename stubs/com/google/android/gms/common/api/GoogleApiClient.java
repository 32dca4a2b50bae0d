/*
 * Stand-in for Google's API client, which can't be had here: the signed-in client that
 * BaseGameActivity hands out.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
