// Stand-in for the support library's AppCompatActivity: the framework's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    // The toolbar becomes the action bar.
    public void setSupportActionBar(Toolbar toolbar) {
        this.setActionBar(toolbar);
    }
}
