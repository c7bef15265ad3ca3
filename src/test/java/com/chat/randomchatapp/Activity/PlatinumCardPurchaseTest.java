/*
 * Tests the platinum card screen against an InAppBillingService that sells one product. The
 * service is bound under the billing intent before the activity is built, so the screen's own
 * bindService call reaches it. The tests check the price shown, the purchase request the screen
 * starts, and that a paid result failing the signature check never grants the card.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.UserSession;

import com.android.vending.billing.InAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatinumCardPurchaseTest {

    private InAppBillingService store;
    private PlatinumCardPurchase screen;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The product id and price text registered here are the same values the tests later read
        // back from the screen and from UserSession.preferences.
        store = new InAppBillingService(app);
        store.addProduct("platinum_card", "$99.00");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Without this mapping the screen's bind intent resolves to nothing, so no price ever
        // arrives and the buy click has no service to ask.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "InAppBillingService"), store);
        screen = Robolectric.setupActivity(PlatinumCardPurchase.class);
        // This runs the service connection and the price lookup it triggers, so itemPrice and the
        // progress bar have their final state before any test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsPriceAndBuyLeavesUserWithoutCard() {
        assertEquals("$99.00 Only", screen.itemPrice.getText().toString());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        screen.platinumMembershipLayout.performClick();
        ShadowLooper.idleMainLooper();
        // A tap only starts the store's purchase flow with request code 1003. The card is granted
        // later, from the result, so the preference is still false here.
        assertEquals(1003, shadowOf(screen).getLastIntentSenderRequest().requestCode);
        assertFalse(UserSession.preferences.getBoolean("platinum_card", false));
    }

    @Test
    public void paidPurchaseIsRefusedBySignatureCheck() throws Exception {
        // The buy result goes straight into onActivityResult with the same request code. The
        // screen rejects it, shows the failure toast and leaves the preference false.
        screen.onActivityResult(1003, Activity.RESULT_OK, store.buy(screen.getPackageName(), "platinum_card"));
        ShadowLooper.idleMainLooper();
        assertEquals("Failed to get purchase data. Sorry!!", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.preferences.getBoolean("platinum_card", false));
    }
}
