/*
 * Back button of the comments screen; a click hands back handling to the activity that hosts
 * CommentsFragment.
 */
package app.ui.chat;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final CommentsFragment fragment;

    public BackClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
