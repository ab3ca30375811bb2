// Stand-in for the ad network's core: one option of a survey ad (its goal id, title and votes).
package com.ixvevel.colombia.android.service;

import java.io.Serializable;

public class SurveyObject implements Serializable {
    private final int goalId;
    private final String title;
    private int count;

    public SurveyObject(int goalId, String title, int count) {
        this.goalId = goalId;
        this.title = title;
        this.count = count;
    }

    public int getGoalId() { return goalId; }
    public String getTitle() { return title; }
    public int getCount() { return count; }

    /** The user chose this option: one vote more. */
    public void clicked() {
        count++;
    }
}
