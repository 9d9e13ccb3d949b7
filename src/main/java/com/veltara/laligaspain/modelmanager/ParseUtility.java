/*
 * Turns backend JSON answers into model lists: each parser reads the DATA array and builds one
 * object per element, taking required fields with get* calls and optional ones with opt* calls,
 * which give an empty string when the key is absent. Numeric fields arrive as strings and go
 * through GlobalValue.parseStringToInteger, while scores go through parseScore, whose 1000 for an
 * unplayed score is the value MatchObj and KnockOutObj test for. A JSONException is printed and
 * swallowed, so a caller gets whatever elements were built before the failing one instead of an
 * exception.
 */
package com.veltara.laligaspain.modelmanager;

import com.veltara.laligaspain.config.ConfigsData;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.objects.ClubsObj;
import com.veltara.laligaspain.objects.KnockOutObj;
import com.veltara.laligaspain.objects.MatchObj;
import com.veltara.laligaspain.objects.TimeLineObj;
import com.veltara.laligaspain.objects.TopScoreObj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the backend's answers ({"status": ..., "data": [...]}) into objects. An answer that can't
 * be read gives an empty list.
 */
public class ParseUtility {

    /**
     * Builds one MatchObj per DATA element, in array order, and returns the list even when parsing
     * stops early.
     */
    public static ArrayList<MatchObj> parseListMatches(JSONObject object) {
        ArrayList<MatchObj> listMatches = new ArrayList<>();
        try {
            // A missing DATA key or a value that is not an array throws here, before any element
            // is read, so the result is empty.
            JSONArray data = object.getJSONArray(ConfigsData.DATA);
            for (int i = 0; i < data.length(); i++) {
                JSONObject match = data.getJSONObject(i);
                // The id is read with getInt, and the time and both club names with getString, so
                // an element without one of them throws and ends the loop: with three elements
                // where the second has no time, only the first is returned.
                listMatches.add(new MatchObj(match.getInt(ConfigsData.HOME_KEY_ID_MATCH),
                        match.optString(ConfigsData.HOME_KEY_STATUS), match.getString(ConfigsData.HOME_KEY_TIME_MATCH),
                        GlobalValue.parseStringToInteger(match.optString(ConfigsData.HOME_KEY_ROUND)),
                        GlobalValue.parseStringToInteger(match.optString(ConfigsData.HOME_KEY_ID_CLUB_HOME)),
                        GlobalValue.parseStringToInteger(match.optString(ConfigsData.HOME_KEY_ID_CLUB_AWAY)),
                        match.getString(ConfigsData.HOME_KEY_NAME_CLUB_HOME), match.getString(ConfigsData.HOME_KEY_NAME_CLUB_AWAY),
                        match.optString(ConfigsData.HOME_KEY_HOME_IMAGE), match.optString(ConfigsData.HOME_KEY_AWAY_IMAGE),
                        parseScore(match, ConfigsData.HOME_KEY_SCORE_HOME), parseScore(match, ConfigsData.HOME_KEY_SCORE_AWAY),
                        match.optString(ConfigsData.HOME_KEY_NAME_STADIUM)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listMatches;
    }

    /**
     * Every field here uses opt*, so only a DATA element that is not an object stops the loop.
     */
    public static ArrayList<TimeLineObj> parseJsonTimeLine(JSONObject object) {
        ArrayList<TimeLineObj> listTimeLines = new ArrayList<>();
        try {
            JSONArray data = object.getJSONArray(ConfigsData.DATA);
            for (int i = 0; i < data.length(); i++) {
                JSONObject event = data.getJSONObject(i);
                listTimeLines.add(new TimeLineObj(GlobalValue.parseStringToInteger(event.optString(ConfigsData.KEY_TIMELINE_ID_CLUBS)),
                        event.optString(ConfigsData.KEY_TIMELINE_MINUTES), event.optString(ConfigsData.KEY_TIMELINE_NAME_PLAYER),
                        event.optString(ConfigsData.KEY_TIMELINE_TYPE), event.optString(ConfigsData.KEY_TIMELINE_SCORE)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listTimeLines;
    }

    /**
     * Builds one TopScoreObj per scorer in array order, keeping goals as the string the backend
     * sent.
     */
    public static ArrayList<TopScoreObj> parseJsonTopCore(JSONObject object) {
        ArrayList<TopScoreObj> listTopScores = new ArrayList<>();
        try {
            JSONArray data = object.getJSONArray(ConfigsData.DATA);
            for (int i = 0; i < data.length(); i++) {
                JSONObject scorer = data.getJSONObject(i);
                listTopScores.add(new TopScoreObj(scorer.optString(ConfigsData.KEY_TOP_SCORER_PLAYER),
                        scorer.optString(ConfigsData.KEY_TOP_SCORER_CLUB), scorer.optString(ConfigsData.KEY_TOP_SCORER_GOAL)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listTopScores;
    }

    public static ArrayList<ClubsObj> parseListClubs(JSONObject object) {
        ArrayList<ClubsObj> listClubs = new ArrayList<>();
        try {
            JSONArray data = object.getJSONArray(ConfigsData.DATA);
            for (int i = 0; i < data.length(); i++) {
                JSONObject club = data.getJSONObject(i);
                // Only id, name and logo come from the answer; the group and every standing number
                // are set to 0, so these clubs carry no table data.
                listClubs.add(new ClubsObj(GlobalValue.parseStringToInteger(club.optString(ConfigsData.KEY_CLUB_ID)), 0,
                        club.optString(ConfigsData.KEY_CLUB_NAME), club.optString(ConfigsData.KEY_CLUB_LOGO_IMAGE), 0, 0, 0, 0, 0, 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listClubs;
    }

    /**
     * Puts the first n ties of the round into list1 and the next n into list2.
     */
    public static void parseListTreeKnockOut(JSONObject object, ArrayList<KnockOutObj> list1, ArrayList<KnockOutObj> list2, int n) {
        try {
            JSONArray data = object.getJSONArray(ConfigsData.DATA);
            // Reads at most 2 * n elements: with n = 2 and five ties, ties 0 and 1 go to list1,
            // ties 2 and 3 go to list2, and tie 4 is ignored. The lists are appended to, not
            // cleared, and after an exception they keep whatever was added before it.
            for (int i = 0; i < data.length() && i < 2 * n; i++) {
                JSONObject tie = data.getJSONObject(i);
                // The scores follow the KnockOutObj constructor order: team one's first and second
                // leg, then team two's.
                KnockOutObj knockOutObj = new KnockOutObj(tie.optString(ConfigsData.KNOCKOUT_KEY_LOGO_TEAM_ONE),
                        tie.optString(ConfigsData.KNOCKOUT_KEY_LOGO_TEAM_TWO),
                        parseScore(tie, ConfigsData.KNOCKOUT_KEY_SCORE_TEAM_ONE_FIRST), parseScore(tie, ConfigsData.KNOCKOUT_KEY_SCORE_TEAM_ONE_SECOND),
                        parseScore(tie, ConfigsData.KNOCKOUT_KEY_SCORE_TEAM_TWO_FIRST), parseScore(tie, ConfigsData.KNOCKOUT_KEY_SCORE_TEAM_TWO_SECOND));
                (i < n ? list1 : list2).add(knockOutObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A score that is missing, empty, "?" or "null" is not played yet and gives 1000.
     */
    private static int parseScore(JSONObject object, String key) {
        // The "" fallback sends a missing key into the first test below.
        String score = object.optString(key, "");
        // A JSON null arrives either as "null" or as the fallback, depending on how the library
        // renders it, and both cases give 1000.
        if (score.equals("") || score.equals("?") || score.equals("null")) {
            return 1000;
        }
        return GlobalValue.parseStringToInteger(score);
    }
}
