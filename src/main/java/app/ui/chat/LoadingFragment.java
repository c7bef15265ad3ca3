package app.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chat.randomchatapp.R;

public class LoadingFragment extends Fragment {

    public ImageView image, sunrays;
    public TextView infoText;
    public ProgressBar progressBar;
    public String message;
    public int imageResId;

    public LoadingFragment() {
    }

    public LoadingFragment(int imageResId, String message) {
        this.message = message;
        this.imageResId = imageResId;
        Bundle args = new Bundle();
        args.putInt("imageResId", imageResId);
        args.putString("message", message);
        setArguments(args);
    }

    /**
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subs_items_fragment,null);
        progressBar = view.findViewById(R.id.progress_bar);
        image = view.findViewById(R.id.image);
        infoText = view.findViewById(R.id.info_text);
        sunrays = view.findViewById(R.id.sunrays);
        RotateAnimation rotateAnimation =
                new RotateAnimation(0,360,
                        Animation.RELATIVE_TO_SELF,0.5f,
                        Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(10*1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        sunrays.setAnimation(rotateAnimation);
        imageResId = getArguments().getInt("imageResId");
        message = getArguments().getString("message");
        image.setImageResource(imageResId);
        infoText.setText(message);
        return view;
    }
}
