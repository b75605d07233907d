/*
 * Screen that shows the privacy policy page in a WebView under a toolbar with a back arrow. While
 * the page loads, the WebChromeClient's progress updates set the toolbar title to a loading text
 * and feed the window progress. At 100 the app name returns and the progress bar is hidden.
 */
package com.rsa.anime.wallpapers_4k.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.rsa.anime.wallpapers_4k.R;

public class PolicyActivity extends AppCompatActivity {

    public static String privacyPolicy = "https://privacy-policy.example/home";
    private Toolbar toolbar;
    AdView adView;
    private ProgressBar progressBar_policy;
    private WebView privacy_policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when this flag is set and translucent status is
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorAccent));
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // Clicks on the up arrow go to onBackPressed through the listener below, which closes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        progressBar_policy = findViewById(R.id.progressBar_policy);
        privacy_policy = findViewById(R.id.privacy_policy);

        privacy_policy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This is set on every progress event, so the title keeps the loading text until
                // the final event at 100.
                toolbar.setTitle("Loading...");

                // WebView progress runs from 0 to 100 while Activity.setProgress takes 0 to 10000,
                // so 45 becomes 4500.
                setProgress(newProgress * 100);

                if (newProgress == 100) {
                    toolbar.setTitle(R.string.app_name);
                    progressBar_policy.setVisibility(View.GONE);
                }
            }
        });


        privacy_policy.getSettings().setJavaScriptEnabled(true);
        privacy_policy.loadUrl(privacyPolicy);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // adView is checked for null before destroy() is called, and super.onDestroy() always runs
        // afterwards.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
