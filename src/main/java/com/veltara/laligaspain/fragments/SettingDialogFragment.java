/*
 * Shows a multiple-choice list of club names inside an AlertDialog. Creating the dialog starts a
 * club request whose answer refills the shared GlobalValue.arrClubs and the names list behind the
 * adapter, in the same order, so list positions match arrClubs indexes. OK turns the checked
 * positions into clubIds and passes them to ModelManager.sendClubIdPushNotification; Cancel just
 * closes.
 */
package com.veltara.laligaspain.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.config.ConfigsData;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lets the user choose the clubs whose matches are notified. OK keeps the chosen ids in clubIds
 * (",3,7,") and sends them to the backend with status "1".
 */
public class SettingDialogFragment extends DialogFragment {

    /**
     * Rebuilt on every OK, so it reflects only the last confirmed choice.
     */
    public static StringBuilder clubIds;

    private ListView lvClubs;
    /**
     * The adapter's backing list; it is refilled in place so the adapter sees the new names.
     */
    private ArrayList<String> listNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        lvClubs = new ListView(getActivity());
        lvClubs.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, listNames);
        lvClubs.setAdapter(adapter);
        // The request runs without its own progress dialog; the names appear when the answer
        // arrives.
        getListClubs();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_clubs);
        builder.setView(lvClubs);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every id is framed by commas, so each can be matched as ",id,": checking rows 0
                // and 2 with ids 3 and 7 gives ",3,7,", and checking none sends ",".
                clubIds = new StringBuilder(",");
                SparseBooleanArray checked = lvClubs.getCheckedItemPositions();
                // Iterates over the clubs rather than the checked array, so each index maps
                // straight to arrClubs; unchecked or unset positions read false.
                for (int i = 0; i < GlobalValue.arrClubs.size(); i++) {
                    if (checked.get(i)) {
                        clubIds.append(GlobalValue.arrClubs.get(i).getIdClub()).append(",");
                    }
                }
                ModelManager.sendClubIdPushNotification(getActivity(), "1", clubIds.toString());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    private void getListClubs() {
        ModelManager.getListClubs(getActivity(), false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // A non-success status leaves the previous clubs and names unchanged.
                if (ConfigsData.STATUS_SUCCESS.equals(object.optString(ConfigsData.STATUS))) {
                    GlobalValue.arrClubs.clear();
                    GlobalValue.arrClubs.addAll(ParseUtility.parseListClubs(object));
                    listNames.clear();
                    for (int i = 0; i < GlobalValue.arrClubs.size(); i++) {
                        listNames.add(GlobalValue.arrClubs.get(i).getNameClub());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Failures are only logged; the list stays as it was.
                volleyError.printStackTrace();
            }
        });
    }
}
