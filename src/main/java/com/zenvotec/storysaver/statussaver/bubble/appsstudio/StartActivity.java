/*
 * Start screen shown when storage permission is missing. It makes the next button visible after 2
 * seconds and loads a native ad into the template view. A tap on next opens PermissionActivity and
 * finishes this screen.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    Animation animation;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        next = findViewById(R.id.next);
        // The activity itself handles the click in onClick.
        next.setOnClickListener(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 2000 ms after onCreate, so the button can be tapped only
                // from then on.
                next.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // The ad unit id comes from the native_id string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PermissionActivity.class));
        // finish() removes this screen from the back stack, so pressing back in PermissionActivity
        // does not return here.
        finish();
    }

}
