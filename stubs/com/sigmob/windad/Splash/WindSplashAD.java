package com.sigmob.windad.Splash;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls.
 */
public class WindSplashAD {
    public static void j(WindSplashAD ad) {
    }
}
