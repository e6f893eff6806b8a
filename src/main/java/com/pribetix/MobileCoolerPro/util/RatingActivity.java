/*
 * Shows a rate-or-leave screen for the app whose icon and name arrive in its starting intent.
 * createIntent writes the two extras under the keys that onCreate reads back, so both places must
 * stay in step.
 */
package com.pribetix.MobileCoolerPro.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.MobileCoolerPro.R;
import com.pribetix.MobileCoolerPro.billing.BillingHelper;

// Asks to rate the app before leaving it.
public class RatingActivity extends AppCompatActivity implements View.OnClickListener {

    public static Intent createIntent(Context context, int iconRes, String appName) {
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra("icon", iconRes);
        intent.putExtra("app_name", appName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.rating);
        ((ImageView) this.findViewById(R.id.iv_rateIcon)).setImageResource(this.getIntent().getIntExtra("icon", 0));
        ((TextView) this.findViewById(R.id.tv_rateAppName)).setText(this.getIntent().getStringExtra("app_name"));
        this.findViewById(R.id.btn_rate).setOnClickListener(this);
        this.findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_rate) {
            // Opens the store page of this app's own package, and the screen stays open.
            new BillingHelper(this).rateApp(this.getPackageName());
        } else {
            // Any click other than rate, here the exit button, finishes this activity and those
            // below it in the task that share its affinity.
            this.finishAffinity();
        }
    }
}
