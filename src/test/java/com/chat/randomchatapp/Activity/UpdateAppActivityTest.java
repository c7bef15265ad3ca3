/*
 * Tests the update button on UpdateAppActivity. It opens the app's web store page when nothing
 * handles market links, and opens the Play Store's details page directly once an activity for
 * market links is registered in the package manager. Each test clicks the button and reads the
 * intent the activity started.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.chat.randomchatapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    @Test
    public void updateOpensStoreWebPageWithoutPlayStore() {
        UpdateAppActivity activity = Robolectric.setupActivity(UpdateAppActivity.class);
        activity.findViewById(R.id.update_app).performClick();
        // No installed activity resolves the market scheme here, so the screen falls back to the
        // https details page for this package.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.chat.randomchatapp"), sent.getData());
    }

    @Test
    public void updateOpensPlayStoreWhenInstalled() {
        UpdateAppActivity activity = Robolectric.setupActivity(UpdateAppActivity.class);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // This registers the Play Store activity, along with a VIEW filter for the market scheme,
        // so a market intent resolves to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        activity.findViewById(R.id.update_app).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.chat.randomchatapp"), sent.getData());
        // The intent must also name that exact component, not only carry the market URI.
        assertEquals(store, sent.getComponent());
    }
}
