// Stand-in for the support library's AppCompatActivity (appcompat is not on Maven Central):
// a plain android.app.Activity, nothing else.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
