// Stand-in for the support library's AppCompatActivity (android.support.v7.app), under the obfuscated name that the app calls.
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class u extends Activity {

    // setSupportActionBar: the toolbar becomes the action bar.
    public void a(Toolbar toolbar) {
        this.setActionBar(toolbar);
    }
}
