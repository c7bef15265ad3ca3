// Stand-in for the YouTube Android Player API initialisation result (the stand-in player always initialises).
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the library's enum, so no failure reason can be given.
 */
public enum YouTubeInitializationResult {
}
