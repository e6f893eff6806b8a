/*
 * Launches implicit intents through the stored context: an email draft, the store page of a given
 * package, a share chooser for a text, and a store search for the publisher's apps. Each method
 * builds its intent and starts it at once.
 */
package com.pribetix.MobileCoolerPro.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pribetix.MobileCoolerPro.R;

// Starts the intents behind the settings rows.
public class BillingHelper {
    private final Context context;

    public BillingHelper(Context context) {
        this.context = context;
    }

    public void sendFeedback() {
        // SENDTO with a bare mailto URI targets mail apps and leaves the recipient empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.app_name));
        this.context.startActivity(intent);
    }

    public void rateApp(String packageName) {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public void shareApp(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser wraps the send intent, which travels in the chooser's EXTRA_INTENT.
        this.context.startActivity(Intent.createChooser(intent, this.context.getString(R.string.share_app)));
    }

    public void showMoreApps() {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Pribetix")));
    }
}
