/*
 * Briefly lays its window out under the status bar on Lollipop and later, then on each start
 * launches LoginAccountActivity and finishes, so Back does not return here.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import k.b.k.m_2;

import app.support.AppUtils;

public class SplashActivity extends m_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isLollipopOrLater()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Intent intent = new Intent(this, LoginAccountActivity.class);
        startActivity(intent);

        finish();
    }
}
