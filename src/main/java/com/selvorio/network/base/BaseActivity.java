/*
 * Base for the app's screens. It gives each one a single reusable loading dialog, a vibrate call,
 * and a toolbar whose up button closes the screen. Fragments reach loading and vibration through
 * the CallbackActivity interface this class implements.
 */
package com.selvorio.network.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.selvorio.network.Callback.CallbackActivity;
import com.selvorio.network.R;

public class BaseActivity extends AppCompatActivity implements CallbackActivity {
    /**
     * Created on the first showLoading and reused after that, so null means it was never shown.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            // Not cancelable, so back cannot dismiss it while a request runs, and only hideLoading
            // closes it.
            progressDialog.setCancelable(false);
        }
        // Skipped when already showing, so repeated calls don't stack. Also skipped when the
        // activity is finishing, since its window can no longer take a dialog.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading and more than once.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 300 milliseconds.
            vibrator.vibrate(300);
        }
    }

    /** Sets toolbar_default as the action bar, with the given title and an up button. */
    protected void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that setToolbar enables.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
