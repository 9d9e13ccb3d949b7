package com.veltara.laligaspain.config;

/**
 * Extra keys shared between senders and receivers of intents.
 */
public class KeyIntentData {

    //intent para enviar el idioma actual
    public static final String LANGUAGE = "language";

    //intent del detalle club
    public static final String ID_CLUB = "idClubs";
    public static final String NAME_CLUB = "nameClubs";

    //intent del detalle del grupo
    public static final String ID_GROUP = "idGroup";
    public static final String NAME_GROUP = "nameGroup";

    //intent del detalle el partido
    public static final String ID_MATCH = "idMatch";
    public static final String TIME_MATCH = "timePlay";
    public static final String NAME_TEAM_ONE = "nameTeamOne";
    public static final String NAME_TEAM_TWO = "nameTeamTwo";
}
