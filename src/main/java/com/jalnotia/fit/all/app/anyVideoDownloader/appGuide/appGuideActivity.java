/*
 * Shows the guide layout. The done button calls onGuideDone, which starts Main2Activity and
 * finishes this screen so that Back does not return to the guide.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.appGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.anyVideoDownloader.Main2Activity;

/**
 * Shows how downloading works; "Got it" leads on to the downloader's list of sites.
 */
public class appGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        findViewById(R.id.guide_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuideDone();
            }
        });
    }

    /**
     * Overridable hook: subclasses change where the done button leads without touching onCreate.
     */
    protected void onGuideDone() {
        startActivity(new Intent(this, Main2Activity.class));
        finish();
    }
}
