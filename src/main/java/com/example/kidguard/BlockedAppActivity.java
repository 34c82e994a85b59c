package com.example.kidguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The block screen: says which app is blocked and why, and offers the way out to the home screen.
 * It closes as soon as it leaves the screen, so that the next block opens it again.
 */
public final class BlockedAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_app);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.blocked_package)).setText(getString(R.string.blocked_package, intent.getStringExtra("blockedPackage")));
        ((TextView) findViewById(R.id.block_reason)).setText(getString(R.string.block_reason, intent.getStringExtra("blockReason")));
        findViewById(R.id.go_home).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    protected void onStop() {
        super.onStop();
        KidGuardAccessibilityService.blockScreenShowing = false;
        finish();
    }
}
