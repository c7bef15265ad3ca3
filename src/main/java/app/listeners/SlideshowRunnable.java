/*
 * Advances the subscription screen's pager one page with animation, cycling through pages 0 to 5,
 * but skips the step while the last swipe is 2 seconds old or less.
 */
package app.listeners;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.chat.randomchatapp.Activity.SubscriptionScreen;

public class SlideshowRunnable implements Runnable {

    public final SubscriptionScreen screen;
    public final ViewPager pager;

    public SlideshowRunnable(SubscriptionScreen screen, ViewPager pager) {
        this.screen = screen;
        this.pager = pager;
    }
@Override
public void run() {
        long sinceLastSwipe = System.currentTimeMillis() - screen.lastSwipeTime;

        // advance to the next page only if the user has not swiped recently
        if (sinceLastSwipe > 2000) {
        if (screen.currentPage == 6) {
            screen.currentPage = 0;
        }
        // Post-increment shows the current page and then advances; e.g. at 5 it shows page 5 and
        // stores 6, so the next run wraps to 0.
        pager.setCurrentItem(screen.currentPage++, true);
        }
        Log.e("", "diffrence is " + sinceLastSwipe);

        }
}
