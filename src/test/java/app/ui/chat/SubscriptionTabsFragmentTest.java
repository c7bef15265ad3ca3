/*
 * Robolectric tests of the subscription plan tabs fragment hosted in SubscriptionScreen. Each test
 * builds the screen fresh, finds the fragment in its container and opens the reveal view first.
 * The second test checks that when billing is not ready, subscribing starts SubscriptionScreen
 * again and leaves the user unsubscribed.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.UserSession;

import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTabsFragmentTest {

    private ActivityController<SubscriptionScreen> controller;
    private SubscriptionScreen activity;
    private SubscriptionTabsFragment fragment;

    @Before
    public void setUp() {
        // popupShown is static, so without this reset it would carry over from one test to the
        // next.
        SubscriptionTabsFragment.popupShown = false;
        controller = Robolectric.buildActivity(SubscriptionScreen.class).setup();
        activity = controller.get();
        // Runs posted main-thread work, including the tabs fragment's commit, before the fragment
        // is looked up.
        ShadowLooper.idleMainLooper();
        fragment = (SubscriptionTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.subscription_tabs_container);
        fragment.revealAnchor.performClick();
    }

    @After
    public void tearDown() {
        // stops the screen's real-time slideshow timer, whose slides would move the shared clock in later tests
        controller.pause().stop().destroy();
    }

    @Test
    public void planTabSelectsPlanOne() {
        assertEquals(View.VISIBLE, fragment.revealView.getVisibility());
        // selectedPlan becomes 1, and the background is identified by the drawable resource it was
        // created from.
        fragment.planOneView.performClick();
        assertEquals(1, fragment.selectedPlan);
        assertEquals(R.drawable.radial_rectangle_primary_btn, shadowOf(fragment.planOneView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void subscribeWithoutReadyStoreOpensSubscriptionScreenUnsubscribed() {
        fragment.planOneView.performClick();
        fragment.getView().findViewById(R.id.subscribe_btn).performClick();
        // The test relies on the billing client not being ready in this environment.
        assertFalse(fragment.billingManager.isReady());
        assertEquals(View.GONE, fragment.revealView.getVisibility());
        assertFalse(SubscriptionTabsFragment.popupShown);
        assertEquals(SubscriptionScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new UserSession(activity).isSubscribed());
    }
}
