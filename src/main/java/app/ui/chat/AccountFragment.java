/*
 * Builds the account tab and wires its buttons to the screens they open. Edit profile, private
 * images and subscription share OpenScreenClickListener, which starts the given activity class
 * with no extras. The privacy policy button instead opens ShowWebUrlActivity with the policy's url
 * and title from string resources.
 */
package app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.chat.randomchatapp.Activity.ShowWebUrlActivity;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.R;

/**
 * The account tab: the signed-up user's own screens.
 */
public class AccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment manager attaches a
        // fragment's view itself.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        view.findViewById(R.id.edit_profile).setOnClickListener(new OpenScreenClickListener(EditProfileActivity.class));
        view.findViewById(R.id.private_images).setOnClickListener(new OpenScreenClickListener(AddPrivateImages.class));
        view.findViewById(R.id.subscription).setOnClickListener(new OpenScreenClickListener(SubscriptionScreen.class));
        view.findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShowWebUrlActivity.class);
                intent.putExtra("url", getString(R.string.privacy_policy_url));
                intent.putExtra("title", getString(R.string.privacy_policy));
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * This is an inner class, not a static one, so startActivity and getActivity refer to the
     * enclosing fragment; each button gets its own instance holding its target class.
     */
    public class OpenScreenClickListener implements View.OnClickListener {
        public final Class<?> screen;

        public OpenScreenClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), screen));
        }
    }
}
