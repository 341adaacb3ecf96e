/*
 * Stand-in for android.support.v7.app.AppCompatActivity of the old Android support library
 * (com.android.support, which no registry here serves), for the grantor library (2.5), whose
 * permission screen extends it: it is androidx's AppCompatActivity, as in the jetified library.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
