/*
 * On every scroll step of the profile carousel, asks the activity to load the image at the
 * carousel manager's current center position, so the centred image loads as items pass the middle.
 * The scroll-state callback only defers to the superclass.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Activity.UserProfileView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final UserProfileView profileView;

    public RecyclerScrollListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        profileView.loadImageAt(
                profileView.carouselManager.getCenterItemPosition()
        );
    }
}
