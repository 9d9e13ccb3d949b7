/*
 * Value object for one match, built by ParseUtility.parseListMatches. Its only logic is
 * getScoreOrTime, which uses the 1000 marker to choose between showing the result and showing the
 * kick-off time.
 */
package com.veltara.laligaspain.objects;

/**
 * One match of a round. A score of 1000 marks a match that has not been played yet.
 */
public class MatchObj {

    /**
     * scoreHome and scoreAway hold 1000 when parseScore found no result.
     */
    private int idMatch, round, idClubHome, idClubAway, scoreHome, scoreAway;
    private String status, time, nameClubHome, nameClubAway, logoClubHome, logoClubAway, stadium;

    /**
     * Status comes second, before time. Ids, round and scores are all int, so an argument placed
     * in the wrong int slot still compiles.
     */
    public MatchObj(int idMatch, String status, String time, int round, int idClubHome, int idClubAway,
                    String nameClubHome, String nameClubAway, String logoClubHome, String logoClubAway,
                    int scoreHome, int scoreAway, String stadium) {
        this.idMatch = idMatch;
        this.status = status;
        this.time = time;
        this.round = round;
        this.idClubHome = idClubHome;
        this.idClubAway = idClubAway;
        this.nameClubHome = nameClubHome;
        this.nameClubAway = nameClubAway;
        this.logoClubHome = logoClubHome;
        this.logoClubAway = logoClubAway;
        this.scoreHome = scoreHome;
        this.scoreAway = scoreAway;
        this.stadium = stadium;
    }

    public int getIdMatch() {
        return idMatch;
    }

    public int getRound() {
        return round;
    }

    public int getIdClubHome() {
        return idClubHome;
    }

    public String getTime() {
        return time;
    }

    public String getNameClubHome() {
        return nameClubHome;
    }

    public String getNameClubAway() {
        return nameClubAway;
    }

    public String getLogoClubHome() {
        return logoClubHome;
    }

    public String getLogoClubAway() {
        return logoClubAway;
    }

    public String getStadium() {
        return stadium;
    }

    /**
     * The score as "2 - 1", or the kick-off time ("21:00" of "2026-08-15 21:00") when the match
     * has not been played.
     */
    public String getScoreOrTime() {
        // A 1000 on either side counts as unplayed. The text after the first space is returned, so
        // a time ending in " 16:00" gives "16:00". A time without a space gives indexOf -1, so
        // substring(0) returns the whole string.
        if (scoreHome == 1000 || scoreAway == 1000) {
            return time.substring(time.indexOf(' ') + 1);
        }
        // A played match prints as home, " - ", away: 2 and 1 give "2 - 1".
        return scoreHome + " - " + scoreAway;
    }
}
