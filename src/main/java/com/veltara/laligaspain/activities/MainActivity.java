/*
 * Hosts the app's drawer navigation and a one-minute auto refresh. onCreate applies the saved
 * locale before inflating anything, builds the drawer from R.array.menu_items and shows the first
 * entry. showFragment maps a drawer position to a fragment and takes the title from the same
 * array. onCreateOptionsMenu keeps a reference to the refresh item, which the autoRefresh runnable
 * replays while the activity is between onResume and onPause.
 */
package com.veltara.laligaspain.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.fragments.MatchesFragment;
import com.veltara.laligaspain.fragments.SettingFragment;
import com.veltara.laligaspain.fragments.StandingsFragment;
import com.veltara.laligaspain.fragments.TopScorersFragment;
import com.veltara.laligaspain.fragments.TreeKnockOutFragment;

import java.util.Locale;

/**
 * The launcher: a navigation drawer that switches between Matches (shown first), Standings, Top
 * scorers, the knockout tree and Settings, under an action bar with the refresh item.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One minute in milliseconds.
     */
    private static final long AUTO_REFRESH_PERIOD = 60 * 1000;

    private DrawerLayout drawerLayout;
    private ListView lvMenu;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Null until the options menu is created; until then the timer skips the refresh.
     */
    private MenuItem itemRefresh;
    private Handler handler = new Handler();

    // While auto refresh is on in the settings, the shown screen reloads every minute as if the
    // refresh item were chosen.
    private Runnable autoRefresh = new Runnable() {
        @Override
        public void run() {
            // The preference is read on every tick, so turning auto refresh off takes effect at
            // the next minute without restarting the timer.
            if (itemRefresh != null && getSharedPreferences("Setting Auto Refresh", Context.MODE_PRIVATE).getBoolean("AutoRefresh", false)) {
                // Goes through the same dispatch as a tap on the item, so whatever handles
                // action_refresh runs.
                onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, itemRefresh);
            }
            // Posted again whatever the setting, keeping the one-minute chain alive until onPause
            // removes it.
            handler.postDelayed(this, AUTO_REFRESH_PERIOD);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the layout and menu strings would be inflated in the
        // old locale.
        changeLanguage();
        GlobalValue.addLangues(this);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        lvMenu = (ListView) findViewById(R.id.lv_menu);
        lvMenu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.menu_items)));
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFragment(position);
                drawerLayout.closeDrawers();
            }
        });
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called after the up button is enabled so the drawer indicator is drawn in its current
        // state.
        drawerToggle.syncState();

        // On recreation the fragment manager brings back the fragment that was shown, so only a
        // first start opens Matches.
        if (savedInstanceState == null) {
            showFragment(0);
        }
    }

    /**
     * Applies the language saved by the settings ("code language", "code region").
     */
    private void changeLanguage() {
        SharedPreferences sharedPreferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        String codeLanguage = sharedPreferences.getString("code language", null);
        if (codeLanguage != null) {
            Configuration configuration = new Configuration(getResources().getConfiguration());
            // An unset region gives a language-only locale, e.g. "es" alone rather than es_ES.
            configuration.locale = new Locale(codeLanguage, sharedPreferences.getString("code region", ""));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    private void showFragment(int position) {
        Fragment fragment;
        // Positions follow the order of R.array.menu_items; 0, and any position not listed, fall
        // to Matches.
        switch (position) {
            case 1:
                fragment = new StandingsFragment();
                break;
            case 2:
                fragment = new TopScorersFragment();
                break;
            case 3:
                fragment = new TreeKnockOutFragment();
                break;
            case 4:
                fragment = new SettingFragment();
                break;
            default:
                fragment = MatchesFragment.newInstance();
                break;
        }
        lvMenu.setItemChecked(position, true);
        // position also indexes the title array, so it must lie within menu_items even when the
        // default case was taken.
        setTitle(getResources().getStringArray(R.array.menu_items)[position]);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        itemRefresh = menu.findItem(R.id.action_refresh);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer; other items go to the
        // default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so each resume starts one chain; without that
        // removal every pause and resume would add another.
        handler.postDelayed(autoRefresh, AUTO_REFRESH_PERIOD);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(autoRefresh);
        super.onPause();
    }
}
