/*
 * Value object for one top-scorer row, built by ParseUtility.parseJsonTopCore. All three values
 * stay as the strings the backend sent, so goals are not numeric here.
 */
package com.veltara.laligaspain.objects;

/**
 * A scorer with his club and goals.
 */
public class TopScoreObj {

    private String player, club, goal;

    public TopScoreObj(String player, String club, String goal) {
        this.player = player;
        this.club = club;
        this.goal = goal;
    }

    public String getPlayer() {
        return player;
    }

    public String getClub() {
        return club;
    }

    public String getGoal() {
        return goal;
    }
}
