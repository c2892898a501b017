package com.garvavex.graphics.GUIActivities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.R;

/**
 * Shows the access dialog over an empty screen, which closes with the dialog.
 */
public class UpgradeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View messageView = getLayoutInflater().inflate(R.layout.activity_upgrade, null, false);
        // The view leaves the window when the dialog is dismissed or cancelled.
        messageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!isChangingConfigurations()) {
                    finish();
                }
            }
        });
        CommonDrawingFunctions.showAccessDialogBox(messageView, this);
    }
}
