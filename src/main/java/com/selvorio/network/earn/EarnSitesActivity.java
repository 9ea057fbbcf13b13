/*
 * Builds the earn screen: a toolbar, a point total read from preferences, and one
 * EarnViewsFragment added on a fresh start.
 */
package com.selvorio.network.earn;

import android.os.Bundle;
import android.widget.TextView;

import com.selvorio.network.R;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.earn.fragments.EarnViewsFragment;

/** Hosts EarnViewsFragment under the user's saved points, which the fragment updates on a claim. */
public class EarnSitesActivity extends BaseActivity {
    /**
     * Static so code elsewhere can update the total without holding this activity. Each onCreate
     * points it at the newest screen's view.
     */
    public static TextView points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_sites);
        setToolbar(getResources().getString(R.string.earn_points));
        points = findViewById(R.id.total_points);
        // Shows "" when no POINTS value has been saved yet.
        points.setText(SharedPData.getString(this, "POINTS"));
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new EarnViewsFragment()).commit();
        }
    }
}
