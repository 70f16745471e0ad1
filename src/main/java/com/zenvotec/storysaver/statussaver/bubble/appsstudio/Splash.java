/*
 * Splash screen that checks whether write-storage permission is granted and then routes the user
 * after a 500 ms delay. With permission, it shows an interstitial ad and opens MainActivity once
 * the ad closes; without it, it opens StartActivity. storageCheck fills the storage field before
 * the delayed Runnable reads it.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Splash extends AppCompatActivity {

    boolean storage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must run before postDelayed, because the Runnable reads storage when it fires.
        storageCheck();

        // The Handler is created in onCreate on the main thread, so the Runnable also runs there
        // and can start activities.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storage) {
                    // Navigation waits for the onAdClose callback, so MainActivity opens only
                    // after the ad is dismissed.
                    LoadIntrestialAd.Builder.build(R.string.interstitial_ad, Splash.this).showAds(new LoadIntrestialAd() {
                        @Override
                        public void onAdClose() {
                            startActivity(new Intent(Splash.this, MainActivity.class));
                            finish();
                        }
                    });

                } else {
                    startActivity(new Intent(Splash.this, StartActivity.class));
                    finish();
                }
            }
        }, 500);

    }

    private void storageCheck() {
        // Below API 23 (M), permissions are granted at install, so storage is set to true without
        // a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                storage = false;
            } else storage = true;
        } else storage = true;

    }
}
