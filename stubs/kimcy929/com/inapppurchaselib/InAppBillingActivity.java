// Stand-in for the kimcy929 in-app purchase library: billing is not rebuilt here.
// It takes BASE64_PUBLISH_KEY_EXTRA and ITEM_SKU_EXTRA and answers unpaid (RESULT_CANCELED);
// only a test's own call to answerPaidInTests may make it answer RESULT_OK.
package kimcy929.com.inapppurchaselib;

import android.app.Activity;
import android.os.Bundle;

public class InAppBillingActivity extends Activity {
    private static boolean answerPaid = false;

    public static void answerPaidInTests(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setResult(answerPaid ? RESULT_OK : RESULT_CANCELED);
        this.finish();
    }
}
