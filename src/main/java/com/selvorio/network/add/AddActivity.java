/*
 * Puts an AddViewFragment and an AddSubscribeFragment into their two containers under a toolbar
 * titled from resources.
 */
package com.selvorio.network.add;

import android.os.Bundle;

import com.selvorio.network.R;
import com.selvorio.network.add.fragments.AddSubscribeFragment;
import com.selvorio.network.add.fragments.AddViewFragment;
import com.selvorio.network.base.BaseActivity;

/** Shows the two order forms: views for a video and subscribers for a channel. */
public class AddActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        setToolbar(getResources().getString(R.string.order));
        // Only on a fresh start. After recreation the fragment manager restores both fragments
        // itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.add_view_container, new AddViewFragment())
                    .add(R.id.add_subscribe_container, new AddSubscribeFragment())
                    .commit();
        }
    }
}
