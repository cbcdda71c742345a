/*
 * A Serializable comment record: id, user name, note, a score, four numbered counts, a creation
 * date and a click flag.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CommentBean implements Serializable {
    /**
     * The score and the four num values are strings; nothing here checks their range or parses
     * them.
     */
    private String ID_N, username, note, score_N, num1_N, num2_N, num3_N, num4_N, createdate_D;
    /**
     * Defaults to false and is not transient, so a serialized copy keeps its current value.
     */
    private boolean isClicked = false;

    public String getID_N() {
        return ID_N;
    }

    /**
     * ID_N is capitalised, so the setter assigns it without this.
     */
    public void setID_N(String iD_N) {
        ID_N = iD_N;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getScore_N() {
        return score_N;
    }

    public void setScore_N(String score_N) {
        this.score_N = score_N;
    }

    public String getNum1_N() {
        return num1_N;
    }

    public void setNum1_N(String num1_N) {
        this.num1_N = num1_N;
    }

    public String getNum2_N() {
        return num2_N;
    }

    public void setNum2_N(String num2_N) {
        this.num2_N = num2_N;
    }

    public String getNum3_N() {
        return num3_N;
    }

    public void setNum3_N(String num3_N) {
        this.num3_N = num3_N;
    }

    public String getNum4_N() {
        return num4_N;
    }

    public void setNum4_N(String num4_N) {
        this.num4_N = num4_N;
    }

    public String getCreatedate_D() {
        return createdate_D;
    }

    public void setCreatedate_D(String createdate_D) {
        this.createdate_D = createdate_D;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
