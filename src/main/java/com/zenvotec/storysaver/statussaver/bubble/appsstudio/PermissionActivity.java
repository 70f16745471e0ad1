/*
 * Asks for write access to external storage each time the allow button is tapped, then acts on the
 * answer. A grant starts MainActivity and finishes this screen, so back does not return to it. A
 * denial, or an empty result, shows the storage_needed text and leaves the button for another try.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for storage access. Once it is granted MainActivity opens; while it is denied the screen
 * says why it is needed and the button can ask again.
 */
public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This request code goes to requestPermissions, but the result handler never compares it.
     */
    private static final int STORAGE_REQUEST = 1;
    TextView storageNeeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        storageNeeded = findViewById(R.id.storage_needed);
        findViewById(R.id.allow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can deliver an empty grantResults, so the length is checked
        // before index 0 is read. Only one permission is requested, so index 0 holds its answer.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            storageNeeded.setVisibility(View.VISIBLE);
        }
    }
}
