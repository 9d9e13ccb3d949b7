/*
 * Immutable value for one knockout tie with two legs, holding both teams' logo strings and four
 * leg scores, built by ParseUtility.parseListTreeKnockOut.
 */
package com.veltara.laligaspain.objects;

/**
 * One tie of the knockout tree. A score of 1000 marks a leg that has not been played yet.
 */
public class KnockOutObj {

    private String mLogoTeamOnce, mLogoTeamTwo;
    /**
     * Goals for each team in each leg. Each is 1000 when parseScore found no played score, so code
     * that adds legs together has to check for 1000 first.
     */
    private int scoreTeamOneFirt, scoreTeamOneSecond, scoreTeamTwoFirt, scoreTeamTwoSecond;

    /**
     * Order matters because all four scores are int: team one first leg, team one second leg, team
     * two first leg, team two second leg. Swapping two of them still compiles.
     */
    public KnockOutObj(String mLogoTeamOnce, String mLogoTeamTwo, int scoreTeamOneFirt, int scoreTeamOneSecond,
                       int scoreTeamTwoFirt, int scoreTeamTwoSecond) {
        this.mLogoTeamOnce = mLogoTeamOnce;
        this.mLogoTeamTwo = mLogoTeamTwo;
        this.scoreTeamOneFirt = scoreTeamOneFirt;
        this.scoreTeamOneSecond = scoreTeamOneSecond;
        this.scoreTeamTwoFirt = scoreTeamTwoFirt;
        this.scoreTeamTwoSecond = scoreTeamTwoSecond;
    }

    public String getmLogoTeamOnce() {
        return mLogoTeamOnce;
    }

    public String getmLogoTeamTwo() {
        return mLogoTeamTwo;
    }

    public int getScoreTeamOneFirt() {
        return scoreTeamOneFirt;
    }

    public int getScoreTeamOneSecond() {
        return scoreTeamOneSecond;
    }

    public int getScoreTeamTwoFirt() {
        return scoreTeamTwoFirt;
    }

    public int getScoreTeamTwoSecond() {
        return scoreTeamTwoSecond;
    }
}
