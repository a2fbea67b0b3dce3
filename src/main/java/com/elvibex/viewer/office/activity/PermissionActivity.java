/*
 * Shows the permission screen and waits for the allow button, whose click passes a MainActivity
 * intent to checkAndLaunchActivity. OpenActivity and the splash screen send the user here when
 * hasPermissions reports missing permissions.
 */
package com.elvibex.viewer.office.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvibex.viewer.office.R;

public class PermissionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btnAllowPermission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAndLaunchActivity receives the MainActivity intent to launch once the
                // permission step is done.
                checkAndLaunchActivity(new Intent(PermissionActivity.this, MainActivity.class));

            }
        });
    }

    private void test() {
    }
}
