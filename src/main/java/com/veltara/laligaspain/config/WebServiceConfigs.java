/*
 * Builds the backend endpoint URLs by appending an action name to the base address held in the
 * server_backend_link string resource. Each getter reads that resource through the Context it is
 * given, so every call needs a Context. The one RSS feed address is kept as a full URL instead.
 */
package com.veltara.laligaspain.config;

import android.content.Context;

import com.veltara.laligaspain.R;

public class WebServiceConfigs {

    //FEEDER LA LIGA
    public static final String URL_FEED = "https://sportstar.thehindu.com/football/la-liga/feeder/default.rss";

    /**
     * Action names are appended verbatim to the base link, so changing one changes the endpoint
     * that every matching getter returns.
     */
    public static final String MATCHES_HOME = "showDashboard";
    public static final String ROUND = "showRounds";
    public static final String CLUBS = "showClubList";
    public static final String GROUP = "showStandings";
    public static final String TOP_SCORE = "showTopScores";
    public static final String MATCHES_ROUND = "showMatchListByRound";
    public static final String SCHEDULE_GROUP = "showMatchListByGroup";
    public static final String LINE_UP = "showLineup";
    public static final String TIME_LINE = "showEvents";
    public static final String MATCHES_OF_CLUB = "showMatchListByClub";
    public static final String MATCH_BY_IDMATCH = "showMatchDetail";
    /**
     * MATCHES_TREE and KNOCK_OUT hold the same action, so getURLListMatchesTree and
     * getURLListMatchesKnockOut return identical URLs.
     */
    public static final String MATCHES_TREE = "showKnockoutRound";
    public static final String KNOCK_OUT = "showKnockoutRound";
    public static final String DEVICE = "deviceRegister";
    public static final String NOTIFICATION = "notificationStatus";

    public static String getURLListRound(Context context){
        // Plain concatenation with no separator: if the resource holds B, the result is B followed
        // directly by showRounds. The resource must therefore end with whatever separator the
        // server expects.
        return context.getString(R.string.server_backend_link) + ROUND;
    }
    public static String getURLListClub(Context context){
        return context.getString(R.string.server_backend_link) + CLUBS;
    }
    public static String getURLTopScore(Context context){
        return context.getString(R.string.server_backend_link) + TOP_SCORE;
    }
    public static String getURLListGroup(Context context){
        return context.getString(R.string.server_backend_link) + GROUP;
    }
    public static String getURLScheduleGroup(Context context){
        return context.getString(R.string.server_backend_link) + SCHEDULE_GROUP;
    }
    public static String getURLListMatchesHome(Context context){
        return context.getString(R.string.server_backend_link) + MATCHES_HOME;
    }
    public static String getURLListMatchesRound(Context context){
        return context.getString(R.string.server_backend_link) + MATCHES_ROUND;
    }
    public static String getURLListMatchesKnockOut(Context context){
        return context.getString(R.string.server_backend_link) + KNOCK_OUT;
    }
    public static String getURLListLineUp(Context context){
        return context.getString(R.string.server_backend_link) + LINE_UP;
    }
    public static String getURLTimeLine(Context context){
        return context.getString(R.string.server_backend_link) + TIME_LINE;
    }
    public static String getURLMatchesOfClub(Context context){
        return context.getString(R.string.server_backend_link) + MATCHES_OF_CLUB;
    }
    public static String getURLListMatchesTree(Context context){
        return context.getString(R.string.server_backend_link) + MATCHES_TREE;
    }
    public static String getURLRegisterDevice(Context context){
        return context.getString(R.string.server_backend_link) + DEVICE;
    }
    /**
     * Returns the notificationStatus endpoint, although the method's name refers to a club id.
     */
    public static String getURLSendClubId(Context context){
        return context.getString(R.string.server_backend_link) + NOTIFICATION;
    }
    public static String getURLMatchById(Context context){
        return context.getString(R.string.server_backend_link) + MATCH_BY_IDMATCH;
    }

}
