/*
 * Stores the signed-in user's profile fields and counters in the private "user_session"
 * SharedPreferences file. The preferences and editor are static, so a UserSession must be
 * constructed before any accessor runs. Each construction replaces them and mirrors them into
 * SessionManager. Aliases with different names all read or write one underlying key. Every setter
 * commits synchronously.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The signed-in user's data and counters, kept in one SharedPreferences file that SessionManager
 * shares. Several accessors carry two or more names because the screens call them so.
 */
public class UserSession {
    public static final String PREFS_NAME = "user_session";

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    private final Context context;

    /**
     * Each new instance overwrites the static preferences and editor for every instance. Instances
     * keep only their own context.
     */
    public UserSession(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        SessionManager.sharedPreferences = preferences;
        SessionManager.editor = editor;
    }

    /**
     * Writes all six profile keys in one commit. Counters and subscription state are left
     * untouched.
     */
    public void saveUser(String userId, String userName, String imageName, int age, String language, String gender) {
        editor.putString("userKeyId", userId);
        editor.putString("userKeyName", userName);
        editor.putString("userKeyGender", gender);
        editor.putString("userProfilePic", imageName);
        editor.putInt("userKeyAge", age);
        editor.putString("userKeyLanguage", language);
        editor.commit();
    }

    public String getUserId() {
        return preferences.getString("userKeyId", "");
    }

    public String GetUserId() {
        return getUserId();
    }

    /**
     * An empty stored id, which is also the default when none was saved, counts as logged out.
     */
    public boolean isLoggedIn() {
        return getUserId().length() > 0;
    }

    public boolean IsUserLoggedIn() {
        return isLoggedIn();
    }

    /** The device id under which this user's RTDB data is kept (see BlockedNames.getDeviceId). */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String GetUserKey() {
        return getDeviceId();
    }

    public String getUserName() {
        return preferences.getString("userKeyName", "");
    }

    public String getUserGender() {
        return preferences.getString("userKeyGender", "");
    }

    public String getGender() {
        return getUserGender();
    }

    /** Name of the profile picture; EditProfileActivity writes it as "userProfilePic". */
    public String getUserImage() {
        return preferences.getString("userProfilePic", "");
    }

    public String GetUserProfileImage() {
        return getUserImage();
    }

    public String getUserImageName() {
        return getUserImage();
    }

    public String FilterTypeFor() {
        return preferences.getString("filterType", "");
    }

    /** Subscribed (premium, VIP): set only by a verified subscription purchase. */
    public boolean isSubscribed() {
        return preferences.getBoolean("is_subscribed", false);
    }

    public boolean isPremium() {
        return isSubscribed();
    }

    public boolean IsPremiumUser() {
        return isSubscribed();
    }

    public boolean isPremiumUser() {
        return isSubscribed();
    }

    public boolean hasVipAccess() {
        return isSubscribed();
    }

    public String getSubscriptionId() {
        return preferences.getString("current_subscription_id", "");
    }

    /** Gems (pearls) are bought; a new user has none. */
    public long getGems() {
        // Defaults to 0 when the key is missing.
        return preferences.getLong("number_of_gem_perl_acquired", 0L);
    }

    public void setGems(long gems) {
        editor.putLong("number_of_gem_perl_acquired", gems).commit();
    }

    public long getGemCount() {
        return getGems();
    }

    public void setGemCount(long gems) {
        setGems(gems);
    }

    /** Message refills left; a new user may chat, so it starts at 1. */
    public long TotalMoneyOfUser() {
        // Defaults to 1 when the key has never been written.
        return preferences.getLong("userTotalMoney", 1L);
    }

    public void UpdateUserTotalMoney(long money) {
        editor.putLong("userTotalMoney", money).commit();
    }

    /** Free messages left, read through SessionManager.sharedPreferences (default 10). */
    public void returnMsgSent(int messagesLeft) {
        // Stores the given count as an int under "userTotalMessageSent". This class never reads
        // that key back.
        editor.putInt("userTotalMessageSent", messagesLeft).commit();
    }

    /** Messages left of a subscription (written as "subscription_message" when subscribing). */
    public long GetMessageCount() {
        // The value is stored as an int and widened to long here.
        return preferences.getInt("subscription_message", 0);
    }

    public void SetMessageCount(long count) {
        // The cast keeps only the low 32 bits, so a count of 2^31 is stored as -2^31.
        editor.putInt("subscription_message", (int) count).commit();
    }

    /** Rate-us state: 0 for a new user, 60 once asked, -99999999 once rated. */
    public long getRateUsState() {
        return preferences.getLong("rate_us_state", 0L);
    }

    public void setRateUsState(long state) {
        editor.putLong("rate_us_state", state).commit();
    }

    public long getRatingState() {
        return getRateUsState();
    }

    public void setRatingState(long state) {
        setRateUsState(state);
    }

    public long getRateUsCount() {
        return getRateUsState();
    }

    public void setRateUsCount(long state) {
        setRateUsState(state);
    }

    /** Free video-call vouchers: 3 for a new user (the rate-us prompt waits until fewer than 3 are left). */
    public long getVoucherCount() {
        // Defaults to 3 when the key has never been written.
        return preferences.getLong("free_call_vouchers", 3L);
    }

    public void setVoucherCount(long count) {
        editor.putLong("free_call_vouchers", count).commit();
    }

    public long getVideoCallsLeft() {
        return getVoucherCount();
    }

    public long getCredits() {
        return getVoucherCount();
    }

    public long getBalance() {
        return getVoucherCount();
    }

    public long getConsumedMinutes() {
        // This class has no setter for this key, so it stays 0 unless something else writes it.
        return preferences.getLong("total_number_of_minute_consumed", 0L);
    }

    public long TotalMinutesConsumed() {
        return getConsumedMinutes();
    }

    public boolean isDialogShown() {
        return preferences.getBoolean("is_dialog_shown", false);
    }

    public void setDialogShown(boolean shown) {
        editor.putBoolean("is_dialog_shown", shown).commit();
    }

    public void onProfileUpdated() {
        // Only ever sets the flag to true; nothing in this class clears it.
        editor.putBoolean("is_profile_updated", true).commit();
    }
}
