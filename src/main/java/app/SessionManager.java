/*
 * Static handles to the session preferences and editor, filled by the UserSession constructor.
 */
package app;

import android.content.SharedPreferences;

/** The same preferences as UserSession; set when a UserSession is created. */
public class SessionManager {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
}
