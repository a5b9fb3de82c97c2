package com.galvetix.anatomy.model;

/**
 * One stored quiz result: when it was taken and its score as "score/total".
 */
public class DisplayResultItem {

    private String dateTime;
    private String score;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
