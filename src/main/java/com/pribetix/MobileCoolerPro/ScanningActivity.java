/*
 * Shows the scan layout and prepares the scan sound and the bar image. onCreate then posts
 * StartScanAnimationRunnable after 1 s and OpenCoolingRunnable after 5 s, each given this
 * activity. scanSound and scanBar are assigned before the posts, so both fields are set before
 * either runnable fires.
 */
package com.pribetix.MobileCoolerPro;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.pribetix.MobileCoolerPro.util.AppConfig;

public class ScanningActivity extends AppCompatActivity {

    ImageView scanBar;
    MediaPlayer scanSound;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.scan);
        AppConfig.init(this);
        this.scanSound = MediaPlayer.create(this,R.raw.scan);
        this.scanBar = (ImageView) this.findViewById(R.id.laybar);
        (new Handler()).postDelayed(new StartScanAnimationRunnable(this),1000L);
        (new Handler()).postDelayed(new OpenCoolingRunnable(this),5000L);
    }
}
