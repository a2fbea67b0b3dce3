/*
 * Base activity for screens that need storage access before opening another screen.
 * checkAndLaunchActivity stores the target in the shared intent field and requests the permission
 * when hasPermissions is false. Once access is held, it starts the target and finishes the current
 * screen. The permission and settings callbacks resume from that stored intent, so it must stay
 * set until one of them runs.
 */
package com.elvibex.viewer.office.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.elvibex.viewer.office.R;
import com.elvibex.viewer.office.utility.Utility;

/**
 * Shared permission gate: an activity calls checkAndLaunchActivity and the pending intent starts
 * only once storage access is granted.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_CHECK_SETTINGS = 1;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Pending target kept across the permission dialog; subclasses can also assign this field.
     */
    Intent intent;
    String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * From Q it checks read access and from M to P write access. Below M there are no runtime
     * grants, so it returns true.
     */
    public boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public void checkAndLaunchActivity(Intent intent) {
        this.intent = intent;
        if (!hasPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The callback never checks requestCode.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_PERMISSIONS_REQUEST_CODE);
                return;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSIONS_REQUEST_CODE);
                return;
            }
        }
        startActivity(intent);
        // The calling screen closes once the target has started.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, does nothing; only the first grant
        // is read. On a grant, the re-check passes and the stored intent starts.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAndLaunchActivity(this.intent);
            } else {
                Utility.Toast(this, getResources().getString(R.string.permission_denied_message2));
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK the stored intent starts, if any, then is cleared and this screen closes; on
        // cancel the user is only warned.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                Intent pendingIntent = this.intent;
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                }
                this.intent = null;
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                Utility.logCatMsg("User chose not to make required location settings changes.");
                Utility.Toast(this, getResources().getString(R.string.someFeaturenotWorkingMsg));
            }
        }
    }
}
