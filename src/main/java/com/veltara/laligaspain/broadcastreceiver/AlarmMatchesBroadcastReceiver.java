package com.veltara.laligaspain.broadcastreceiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.config.KeyIntentData;

import java.util.ArrayList;

public class AlarmMatchesBroadcastReceiver  extends BroadcastReceiver {
    private Intent intent;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;
    private ArrayList<Long> listTime;


    public AlarmMatchesBroadcastReceiver() {
    }

    /**
     * Each alarm broadcast posts one notification straight away.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        pushNotification(context,intent);
    }

    /**
     * Muestra la notificación del partido que abre su detalle
     * @param context
     * @param intent
     */
    private void pushNotification(Context context, Intent intent){
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //Valoress del objeto y la notificación
        String nameTeamOne = intent.getStringExtra(KeyIntentData.NAME_TEAM_ONE);
        String nameTeamTwo = intent.getStringExtra(KeyIntentData.NAME_TEAM_TWO);
        String timePlay = intent.getStringExtra(KeyIntentData.TIME_MATCH);
        // A missing ID_MATCH falls back to 0, which is then used as both the match id and the
        // notification id.
        int idMatch = intent.getIntExtra(KeyIntentData.ID_MATCH, 0);

        //Creacion del intent para la llamada al activity de los datos del objeto de la lista de resultados
        Intent intentOpenMatchDetail = new Intent(context, MatchDetailActivity.class);
        // The detail activity receives the id as a String here, although the alarm carries it as
        // an int.
        intentOpenMatchDetail.putExtra(KeyIntentData.ID_MATCH, String.valueOf(idMatch));

        intentOpenMatchDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The match id is the request code, so each match's notification keeps its own idMatch.
        pendingIntent = PendingIntent.getActivity(context, idMatch, intentOpenMatchDetail, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(context);

        //Seteo de los datos a la nueva notificación
        notification.setContentTitle(context.getString(R.string.massage_alarm));
        notification.setContentText(nameTeamOne+" vs "+nameTeamTwo);
        notification.setSmallIcon(R.mipmap.ic_launcher);
        notification.setContentIntent(pendingIntent);
        notification.setSound(defaultSoundUri);
        notification.setAutoCancel(true);
        // The notification id is the match id, so a second alarm for the same match replaces the
        // first one instead of stacking.
        notificationManager.notify(idMatch, notification.build());
        int ind = 0;
        Log.d("PUSSSSSSSSSSS", ""+ind++);
    }
}
