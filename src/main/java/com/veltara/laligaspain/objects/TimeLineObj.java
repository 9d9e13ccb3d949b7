/*
 * Value object for one timeline event of a match, built by ParseUtility.parseJsonTimeLine and read
 * through getters.
 */
package com.veltara.laligaspain.objects;

/**
 * One event of a match: a goal or a card.
 */
public class TimeLineObj {

    private int idClub;
    /**
     * All are kept as strings, and each is empty when the backend left out its key, because the
     * parser reads them with optString.
     */
    private String minute, namePlayer, type, score;

    public TimeLineObj(int idClub, String minute, String namePlayer, String type, String score) {
        this.idClub = idClub;
        this.minute = minute;
        this.namePlayer = namePlayer;
        this.type = type;
        this.score = score;
    }

    public int getIdClub() {
        return idClub;
    }

    public String getMinute() {
        return minute;
    }

    public String getNamePlayer() {
        return namePlayer;
    }

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }
}
