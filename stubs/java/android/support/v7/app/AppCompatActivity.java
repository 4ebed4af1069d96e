// Stand-in for the old Android support library's AppCompatActivity, which no registry here serves:
// a framework Activity whose support action bar is the framework's own.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
