/*
 * Routes every backend call through sendRequest, which queues a Volley JsonObjectRequest on
 * ControllerRequest's shared queue and forwards the answer or the error to a ModelManagerListener.
 * The public methods only build the URL from WebServiceConfigs plus query parameters.
 * sendClubIdPushNotification is the one call that supplies its own listener, logging the result
 * instead of handing it to a caller.
 */
package com.veltara.laligaspain.modelmanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.config.WebServiceConfigs;
import com.veltara.laligaspain.network.ControllerRequest;

import org.json.JSONObject;

/**
 * Loads the league's data from the backend. Each request is a GET of the action's URL with its
 * arguments as query parameters; with isProgress a progress dialog shows until the answer comes.
 */
public class ModelManager {

    public static void getListRoundChampionLeague(Context context, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLListRound(context), isProgress, listener);
    }

    public static void getListMatchRound(Context context, String round, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        // Round names are URL-encoded, so "Round of 16" is sent as round=Round%20of%2016.
        sendRequest(context, WebServiceConfigs.getURLListMatchesRound(context) + "?round=" + Uri.encode(round), isProgress, listener);
    }

    public static void getMatchesKnockOut(Context context, String round, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLListMatchesKnockOut(context) + "?round=" + Uri.encode(round), isProgress, listener);
    }

    public static void getListMatchesTree(Context context, String round, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLListMatchesTree(context) + "?round=" + Uri.encode(round), isProgress, listener);
    }

    public static void getMatchById(Context context, String idMatch, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLMatchById(context) + "?id=" + Uri.encode(idMatch), isProgress, listener);
    }

    public static void getListGroups(Context context, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLListGroup(context), isProgress, listener);
    }

    public static void getListTopScores(Context context, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLTopScore(context), isProgress, listener);
    }

    public static void getListClubs(Context context, boolean isProgress, ModelManagerListener<JSONObject> listener) {
        sendRequest(context, WebServiceConfigs.getURLListClub(context), isProgress, listener);
    }

    public static void getListTimeLine(Context context, boolean isProgress, int idMatch, ModelManagerListener<JSONObject> listener) {
        // The id is an int, so it needs no encoding.
        sendRequest(context, WebServiceConfigs.getURLTimeLine(context) + "?matchId=" + idMatch, isProgress, listener);
    }

    /**
     * Tells the backend whether this device wants match notifications ("1") or not ("0"), and for
     * which clubs (",3,7,").
     */
    public static void sendClubIdPushNotification(Context context, String status, String clubIds) {
        // ANDROID_ID gives the backend a per-device key for the choice.
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Every value is encoded; clubIds ",3,7," goes out as %2C3%2C7%2C.
        String url = WebServiceConfigs.getURLSendClubId(context) + "?device=" + Uri.encode(device)
                + "&status=" + Uri.encode(status) + "&clubIds=" + Uri.encode(clubIds);
        // The result goes only to the log; callers get no success or failure.
        sendRequest(context, url, false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                Log.d("Push notification", object.toString());
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("Push notification", "" + volleyError);
            }
        });
    }

    private static void sendRequest(Context context, String url, boolean isProgress, final ModelManagerListener<JSONObject> listener) {
        // With isProgress the context must be able to show a dialog, such as an Activity; without
        // it no dialog is made and dismiss skips it.
        final ProgressDialog progressDialog = isProgress
                ? ProgressDialog.show(context, null, context.getString(R.string.loading)) : null;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is closed before the listener runs, on success and on error
                        // alike, so it goes away whichever way the request ends.
                        dismiss(progressDialog);
                        listener.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismiss(progressDialog);
                        listener.onError(error);
                    }
                });
        // The request is only queued here; results arrive later through the two callbacks.
        ControllerRequest.getInstance().addToRequestQueue(request);
    }

    private static void dismiss(ProgressDialog progressDialog) {
        // Skips a dialog that was never made, as when isProgress was false, or one that is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
