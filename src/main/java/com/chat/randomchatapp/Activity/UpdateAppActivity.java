package com.chat.randomchatapp.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.randomchatapp.R;

import java.util.List;

public class UpdateAppActivity extends AppCompatActivity {


    /**
     * Empty on purpose: the back key does nothing, so the user cannot dismiss the update prompt.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updte_app);
        findViewById(R.id.update_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = UpdateAppActivity.this;
                String packageName = context.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("market://details?id=" + packageName));
                boolean marketFound = false;
                // Flags 0 returns every activity able to handle the market details URI, not only
                // the default one.
                final List<ResolveInfo> otherApps = context
                        .getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo otherApp : otherApps) {
                    // Matching is by application package name, and the break below means only the
                    // first matching activity is used.
                    if (otherApp.activityInfo.applicationInfo
                            .packageName.equals("com.android.vending")) {
                        final ActivityInfo otherAppActivity = otherApp.activityInfo;
                        final ComponentName componentName = new ComponentName(
                                otherAppActivity.applicationInfo.packageName,
                                otherAppActivity.name
                        );
                        // Starts the store in its own task. If the target activity is already
                        // running there, activities above it are cleared rather than stacking a
                        // second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Setting the component makes the intent explicit, so no app chooser
                        // appears even if other apps also handle market links.
                        intent.setComponent(componentName);
                        context.startActivity(intent);
                        marketFound = true;
                        break;
                    }
                }
                if (!marketFound) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    context.startActivity(webIntent);
                }
            }
        });
    }
}
