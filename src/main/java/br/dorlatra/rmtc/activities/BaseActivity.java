package br.dorlatra.rmtc.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities; each sets its own Toolbar as the support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen, back to the main screen that opened it.
        finish();
        return true;
    }
}
