/*
 * Holds the JSON key names and status codes used to read the backend's responses, grouped by the
 * kind of response each set parses. Every member is a public static final String, so callers read
 * the names directly and never need an instance.
 */
package com.veltara.laligaspain.config;

public class ConfigsData {

    //Key del parse general de estado y datos
    public static final String STATUS = "status";
    /**
     * STATUS and HOME_KEY_STATUS hold the same text, "status", but are kept as separate constants
     * for their own responses.
     */
    public static final String DATA = "data";


    //Key del parse de los clubs
    public static final String KEY_CLUB_ID = "id";
    /**
     * Several groups reuse the same text: the club, top scorer, group and timeline ids are all
     * "id", and the club and team logos are both "image". Each constant therefore only has meaning
     * inside its own object.
     */
    public static final String KEY_CLUB_NAME = "name";
    public static final String KEY_CLUB_LOGO_IMAGE = "image";


    //Key del parse de topscore
    public static final String KEY_TOP_SCORER_ID = "id";
    public static final String KEY_TOP_SCORER_PLAYER = "player";
    public static final String KEY_TOP_SCORER_CLUB = "club";
    public static final String KEY_TOP_SCORER_GOAL = "goal";

    //Key del parse de grupos
    public static final String KEY_GROUPS_ID = "id";
    public static final String KEY_GROUPS_GROUP_ID = "groupId";
    /**
     * The group's name is read from the "groupLetter" key, not from a "name" key.
     */
    public static final String KEY_GROUPS_GROUP_NAME = "groupLetter";
    public static final String KEY_GROUPS_TEAMS = "teams";

    //Key del parse de teams
    public static final String KEY_GROUPS_LOGO_CLUB = "image";
    public static final String KEY_GROUPS_PLAYED = "played";
    public static final String KEY_GROUPS_WIN = "win";
    public static final String KEY_GROUPS_LOSE = "lose";
    public static final String KEY_GROUPS_DRAW = "draw";
    public static final String KEY_GROUPS_POINT = "point";
    /**
     * Goal difference key; its text is "gDiff" with a capital D, and JSON keys match
     * case-sensitively.
     */
    public static final String KEY_GROUPS_GDIFF = "gDiff";

    //Key del parse para el home
    public static final String HOME_KEY_ID_MATCH = "id";
    public static final String HOME_KEY_STATUS = "status";
    public static final String HOME_KEY_TIME_MATCH = "time";
    public static final String HOME_KEY_GROUP_ID = "groupId";
    public static final String HOME_KEY_ROUND = "round";
    public static final String HOME_KEY_ID_CLUB_HOME = "home";
    public static final String HOME_KEY_ID_CLUB_AWAY = "away";
    public static final String HOME_KEY_NAME_CLUB_HOME = "homeName";
    public static final String HOME_KEY_NAME_CLUB_AWAY = "awayName";
    public static final String HOME_KEY_HOME_IMAGE = "homeImage";
    public static final String HOME_KEY_AWAY_IMAGE = "awayImage";
    public static final String HOME_KEY_SCORE_HOME = "homeScore";
    public static final String HOME_KEY_SCORE_AWAY = "awayScore";
    public static final String HOME_KEY_NAME_STADIUM = "stadium";

    //Key del parse para las alineaciones
    public static final String KEY_LINEUP_ID_MATCH = "matchId";
    /**
     * Lineup keys use "matchId" and "clubId" rather than the plain "id" used elsewhere.
     * KEY_LINEUP_NAMEPLAYER reads "name", the same text as KEY_CLUB_NAME.
     */
    public static final String KEY_LINEUP_CLUB_ID  = "clubId";
    public static final String KEY_LINEUP_POSITON = "position";
    public static final String KEY_LINEUP_NAMEPLAYER = "name";
    public static final String KEY_LINEUP_NUMBER = "number";

    //key del parse para el tecno/timline
    public static final String KEY_TIMELINE_ID = "id";
    public static final String KEY_TIMELINE_ID_MATCH = "matchId";
    public static final String KEY_TIMELINE_ID_CLUBS = "clubId";
    public static final String KEY_TIMELINE_MINUTES = "minute";
    public static final String KEY_TIMELINE_NAME_PLAYER = "player";
    public static final String KEY_TIMELINE_TYPE = "type";
    public static final String KEY_TIMELINE_SCORE = "currentScore";

    //key del parse del resultado de la eliminatoria
    public static final String KNOCKOUT_KEY_LOGO_TEAM_ONE = "team_1_image";
    public static final String KNOCKOUT_KEY_LOGO_TEAM_TWO = "team_2_image";
    /**
     * Knockout scores are split per team and per leg: team_1 or team_2 picks the side and first or
     * second picks the leg, which gives four score keys for one tie.
     */
    public static final String KNOCKOUT_KEY_SCORE_TEAM_ONE_FIRST = "team_1_score_first";
    public static final String KNOCKOUT_KEY_SCORE_TEAM_ONE_SECOND = "team_1_score_second";
    public static final String KNOCKOUT_KEY_SCORE_TEAM_TWO_FIRST = "team_2_score_first";
    public static final String KNOCKOUT_KEY_SCORE_TEAM_TWO_SECOND = "team_2_score_second";

    //STATUS CODE
    public static final String STATUS_SUCCESS = "SUCCESS";
    /**
     * These are the same two strings as STATUS_SUCCESS and STATUS_ERROR in GlobalValue.
     */
    public static final String STATUS_ERROR = "ERROR";


}
