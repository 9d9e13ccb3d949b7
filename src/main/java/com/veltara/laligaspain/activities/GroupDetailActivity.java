/*
 * Shows a PointFragment full-screen, titled with the NAME_GROUP intent extra.
 */
package com.veltara.laligaspain.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.config.KeyIntentData;
import com.veltara.laligaspain.fragments.PointFragment;

/**
 * The table of one group, titled with the group's name.
 */
public class GroupDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalValue.animationEnterOrExit(this);
        setTitle(getIntent().getStringExtra(KeyIntentData.NAME_GROUP));
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second table.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PointFragment()).commit();
        }
    }
}
