/*
 * Shows a web page inside the app, with a header title and a back arrow. The launching intent
 * supplies the "url" and "title" extras: the title goes into the header text view and the URL is
 * loaded into a WebView with JavaScript enabled. The WebView uses an ErrorToastWebViewClient. It
 * inherits the loading-spinner and in-view navigation behaviour of LoadingWebViewClient and adds a
 * short toast for each load error. The back arrow calls the normal back handling, so it acts like
 * the system back key.
 */
package com.chat.randomchatapp.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.randomchatapp.R;

public class ShowWebUrlActivity extends AppCompatActivity {
    /**
     * Created in onCreate; all page loads, including links the user taps, happen in this one view.
     */
    public WebView webView;
    public ProgressBar loadingProgress;
    public String currentUrl;
    public String intentUrl;
    public String pageTitle;
    public TextView titleText;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        backButton=findViewById(R.id.go_back);
        titleText=findViewById(R.id.title);
        webView = findViewById(R.id.load_web);
        loadingProgress=findViewById(R.id.loading_progress);
        intentUrl=getIntent().getStringExtra("url");
        pageTitle=getIntent().getStringExtra("title");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleText.setText(pageTitle);
        // currentUrl starts as the intent URL; no other shown code writes it.
        currentUrl = intentUrl;
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before loadUrl so that the very first load already hides the
        // spinner on finish and toasts its errors.
        webView.setWebViewClient(new ErrorToastWebViewClient(this, loadingProgress));
        webView.loadUrl(currentUrl);
    }


    /**
     * WebViewClient to show loading indicator and
     * restrict to open new activities
     */
    public class LoadingWebViewClient extends WebViewClient {
        public ProgressBar progressBar;
        public LoadingWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The spinner is made visible only here, when the client is built, not when a page
            // starts loading. Links followed later load without showing it again, while each
            // finished page still hides it.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("","page is loaded successfully");
            // Runs after every finished page, including pages reached by following links.
            progressBar.setVisibility(View.GONE);
        }
        /**
         * Every link is loaded in this same WebView and true is returned, so navigation stays
         * inside the activity instead of going to another browser or app.
         */
        @Override  public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Extended {@link LoadingWebViewClient} with received
     * error display.
     */
    public class ErrorToastWebViewClient extends LoadingWebViewClient {
        /**
         * Used only as the Context for the error toasts.
         */
        public final ShowWebUrlActivity activity;

        public ErrorToastWebViewClient(ShowWebUrlActivity activity, ProgressBar progressBar) {
            super(progressBar);
            this.activity = activity;
        }
        /**
         * Callback for the older error signature, used on platform versions below API 23; the
         * toast shows the description text only.
         */
        @SuppressWarnings("deprecation")
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
        }

        /**
         * Newer error callback (API 23 and up). The description arrives as a CharSequence and is
         * converted to a String before it is toasted.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            String description = error.getDescription().toString();
            String failingUrl = request.getUrl().toString();
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
        }
    }
}
