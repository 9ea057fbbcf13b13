/*
 * A screen hosting a MySitesViewFragment and a MySitesSubscribeFragment in two containers. Its up
 * button overrides BaseActivity's plain finish and returns to MainActivity instead.
 */
package com.selvorio.network.mysites;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.R;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.mysites.fragments.MySitesSubscribeFragment;
import com.selvorio.network.mysites.fragments.MySitesViewFragment;

/** Shows the user's view orders and subscriber orders; the up button goes home. */
public class MySitesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sites);
        setToolbar(getResources().getString(R.string.my_orders));
        // Fresh start only. A recreated activity gets both fragments back from the fragment
        // manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_views_container, new MySitesViewFragment())
                    .add(R.id.my_subs_container, new MySitesSubscribeFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
            // screens above it, instead of stacking a second home.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Also closes this screen itself.
            finish();
            return true;
        }
        // Any other item goes through BaseActivity on to AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }
}
