package com.fendario.game.puzzle.picture1.model;

import java.io.Serializable;

/**
 * Serializable holder for one game's score: its level, time, seconds, moves, whether a hint was
 * taken, and its position in a list. Each field stays null or zero until its setter is called.
 */
public class ImageInfo implements Serializable {
    private String moves;

    public String getMoves() {
        return moves;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMoves(String moves) {
        this.moves = moves;
    }

    private String hintTaken;

    public String getHintTaken() {
        return hintTaken;
    }

    public void setHintTaken(String hintTaken) {
        this.hintTaken = hintTaken;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    private String time;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    private String seconds;

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getSeconds() {
        return this.seconds;
    }

    private String level;

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
