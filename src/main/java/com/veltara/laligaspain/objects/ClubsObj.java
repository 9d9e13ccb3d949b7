/*
 * Value object for one club row of a standings table, filled once through the constructor and read
 * through getters.
 */
package com.veltara.laligaspain.objects;

/**
 * A club with its standing in its group.
 */
public class ClubsObj {

    private int idClub, idGroup, played, win, draw, lose, gDiff, point;
    private String nameClub, logoClub;

    /**
     * The parameters come in a different order from the field list: id, group, name, logo, then
     * played, win, draw, lose, gDiff and point. ParseUtility.parseListClubs passes 0 for the group
     * and for every number.
     */
    public ClubsObj(int idClub, int idGroup, String nameClub, String logoClub, int played, int win,
                    int draw, int lose, int gDiff, int point) {
        this.idClub = idClub;
        this.idGroup = idGroup;
        this.nameClub = nameClub;
        this.logoClub = logoClub;
        this.played = played;
        this.win = win;
        this.draw = draw;
        this.lose = lose;
        this.gDiff = gDiff;
        this.point = point;
    }

    public int getIdClub() {
        return idClub;
    }

    public String getNameClub() {
        return nameClub;
    }

    public String getLogoClub() {
        return logoClub;
    }

    public int getPlayed() {
        return played;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLose() {
        return lose;
    }

    public int getgDiff() {
        return gDiff;
    }

    public int getPoint() {
        return point;
    }
}
