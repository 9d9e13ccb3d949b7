/*
 * Builds the settings screen, where three controls are read from and written back to
 * SharedPreferences: an auto-refresh check box, a push-notification check box that also shows or
 * hides a link to a club-selection dialog, and a language spinner. onCreateView opens the two
 * preference stores and then runs initData, initUI and initControlUI in that order. The order
 * matters because initControlUI fills views that initUI has just looked up, using the language
 * names that initData collected. Turning push notifications off sends "0" with
 * SettingDialogFragment.clubIds through ModelManager. Picking a new language, once confirmed,
 * saves it and restarts MainActivity.
 */
package com.veltara.laligaspain.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.activities.MainActivity;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;
import java.util.Locale;

public class SettingFragment extends Fragment {

    /**
     * Root of the inflated layout. initUI looks up every control inside it, so it must be set
     * before initUI runs.
     */
    private View view;

    private Spinner spnMultiLangue;
    private CheckBox cbAutoRefresh, cbPushNotification;
    private TextViewRobotoCondensedRegular tvLanguages, tvAutoRefresh, tvSelectPushNotification;

    /**
     * Taken in onCreateView and used only to show the club-selection dialog.
     */
    private FragmentManager fragmentManager;

    /**
     * Created on the first tap of tvSelectPushNotification and reused on later taps, so one
     * instance serves the fragment's view.
     */
    private SettingDialogFragment settingDialogFragment;

    /**
     * Stays false until the spinner's first onItemSelected call. The selection event raised while
     * the spinner is being set up therefore opens no dialog, and only later picks ask for
     * confirmation.
     */
    private boolean isSelected;

    /**
     * Display names copied from GlobalValue.LIST_LANGUAGES in the same order, so one spinner
     * position indexes both lists.
     */
    private ArrayList<String> listLanguages;

    /**
     * Two separate preference files: "SettingPushNotification" holds the key "On/Off", and
     * "Setting Auto Refresh" holds the key "AutoRefresh".
     */
    private SharedPreferences sharedPreferences, sharedPreferencesAutoRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, null);

        fragmentManager = getFragmentManager();

        sharedPreferences = getActivity().getSharedPreferences("SettingPushNotification", Context.MODE_PRIVATE);
        sharedPreferencesAutoRefresh = getActivity().getSharedPreferences("Setting Auto Refresh", Context.MODE_PRIVATE);

        initData();
        initUI();
        initControlUI();

        return view;
    }

    private void initData(){

        listLanguages = new ArrayList<>();
        if(!listLanguages.isEmpty()){
            listLanguages.clear();
        }

        // Copies each language name in index order. An empty LIST_LANGUAGES gives an empty
        // spinner.
        for(int i = 0; i <GlobalValue.LIST_LANGUAGES.size() ; i++){
            listLanguages.add(GlobalValue.LIST_LANGUAGES.get(i).getNameLanguage());
        }

    }

    private void initControlUI(){

        // Reset each time the view is built, so the setup selection is skipped again after the
        // view is recreated.
        isSelected = false;

        // Both flags default to false when nothing is saved. The boxes are set before any listener
        // is attached, so restoring them writes nothing back.
        cbAutoRefresh.setChecked(sharedPreferencesAutoRefresh.getBoolean("AutoRefresh", false));
        cbPushNotification.setChecked(sharedPreferences.getBoolean("On/Off", false));

        // The club-selection link is visible only while push notifications are on.
        if(cbPushNotification.isChecked()){
            tvSelectPushNotification.setVisibility(View.VISIBLE);
        }else{
            tvSelectPushNotification.setVisibility(View.GONE);
        }

        // see setting auto refresh
        initControlCheckBox(cbAutoRefresh,"Setting Auto Refresh","AutoRefresh");

        cbPushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on only stores the flag and shows the link. Turning off stores the flag,
                // hides the link and sends "0" plus the current club ids to the server.
                if (isChecked){
                    tvSelectPushNotification.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor =sharedPreferences.edit();
                    editor.putBoolean("On/Off", isChecked);
                    editor.commit();
                }
                else {
                    sharedPreferences= getActivity().getSharedPreferences("SettingPushNotification", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =sharedPreferences.edit();
                    editor.putBoolean("On/Off", isChecked);
                    editor.commit();
                    tvSelectPushNotification.setVisibility(View.GONE);

                    // Without this, a null clubIds would make toString throw. The fallback ","
                    // gives a non-null string to send.
                    if (SettingDialogFragment.clubIds == null ) {
                        SettingDialogFragment.clubIds = new StringBuilder(",");
                    }

                    ModelManager.sendClubIdPushNotification(getActivity(), "0",
                            SettingDialogFragment.clubIds.toString());
                }
            }
        });

        tvSelectPushNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily, then shown under the tag "hello" on every tap.
                if(settingDialogFragment == null) {
                    settingDialogFragment = new SettingDialogFragment();
                }
                settingDialogFragment.show(fragmentManager, "hello");
            }
        });

        final ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, listLanguages);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnMultiLangue.setAdapter(arrayAdapter);
        // Restores the saved position, defaulting to 1 when none is stored. On a first launch the
        // second entry of the list is therefore selected.
        spnMultiLangue.setSelection(getActivity().getSharedPreferences("language", Context.MODE_PRIVATE).getInt("pos", 1));

        spnMultiLangue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // A dialog is built on every selection but shown only once isSelected is true.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.CheckSetting);
                // On confirm, the name, position, language code and region code are saved to the
                // "language" file. The current activity is then finished and a new MainActivity is
                // started.
                builder.setPositiveButton(R.string.Degree, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // position is valid for both listLanguages and LIST_LANGUAGES because
                        // initData built the first from the second in order.
                        editor.putString("key language", listLanguages.get(position));
                        editor.putInt("pos", position);
                        editor.putString("code language", GlobalValue.LIST_LANGUAGES.get(position).getCodeLanguage());
                        editor.putString("code region", GlobalValue.LIST_LANGUAGES.get(position).getCodeRegion());
                        editor.commit();
                        getActivity().finish();
                        getActivity().startActivity(intent);
                        dialog.dismiss();
                        spnMultiLangue.setSelection(position);
                    }
                });
                // Cancelling only closes the dialog. Nothing is saved, and the spinner keeps
                // showing the new pick.
                builder.setNegativeButton(R.string.unDegree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The first call only sets the flag; every later selection shows the confirmation
                // dialog.
                if(isSelected){
                    builder.create().show();
                }
                isSelected = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initUI() {

        // The casts assume that these ids have these view types in fragment_setting.
        cbAutoRefresh = (CheckBox) view.findViewById(R.id.cbAutoRefresh);
        tvAutoRefresh = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvAutoRefresh);

        cbPushNotification = (CheckBox) view.findViewById(R.id.cbPushNotification);
        tvSelectPushNotification = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvSelectPushNotification);

        spnMultiLangue = (Spinner) view.findViewById(R.id.spnMultiLangue) ;
        tvLanguages = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvLanguages);

    }

    /**
     * Attaches a listener that writes each new checked state to keyStores in the preference file
     * nameSettingStores.
     */
    private void initControlCheckBox(CheckBox cb, final String nameSettingStores, final String keyStores){

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    saveSetting(nameSettingStores ,keyStores,isChecked);
                } else {
                    saveSetting(nameSettingStores ,keyStores,isChecked);
                }
            }
        });

    }

    /**
     * Opens the named preference file on each call and saves one boolean with commit, which writes
     * synchronously before returning.
     */
    private void saveSetting(String nameSettingStores, String keyStores, boolean isChecked){
        SharedPreferences sharedPreferencesAutoRefresh = getActivity().getSharedPreferences(nameSettingStores, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferencesAutoRefresh.edit();
        editor.putBoolean(keyStores, isChecked);
        editor.commit();
    }

    /**
     * Copies the current configuration, sets a Locale built from the language and region codes at
     * the saved position (default 1), and applies it to this fragment's resources. The position is
     * read twice, once for each code.
     */
    private void changeLanguage() {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.locale = new Locale(GlobalValue.LIST_LANGUAGES.get(
                getActivity().getSharedPreferences("language", Context.MODE_PRIVATE).getInt("pos", 1)).getCodeLanguage(),
                GlobalValue.LIST_LANGUAGES.get(
                        getActivity().getSharedPreferences("language", Context.MODE_PRIVATE).getInt("pos", 1)).getCodeRegion());
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

}
