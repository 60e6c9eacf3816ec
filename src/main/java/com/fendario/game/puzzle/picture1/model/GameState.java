package com.fendario.game.puzzle.picture1.model;

import com.fendario.game.puzzle.picture1.activity.Tile;

import java.io.Serializable;

/**
 * Holds the move count, blank cell and tiles for a saved puzzle. The array is stored by
 * reference, and Tile must be Serializable too.
 */
public class GameState implements Serializable {
    private int moveCount;

    public int getMoveCount() {
        return this.moveCount;
    }

    public void setMoveCount(int moveCount) {
        this.moveCount = moveCount;
    }

    public void setTiles(Tile[] tiles) {
        this.tiles = tiles;
    }

    public int getEmptyIndex() {
        return emptyIndex;
    }

    public void setEmptyIndex(int emptyIndex) {
        this.emptyIndex = emptyIndex;
    }

    private int emptyIndex;

    private Tile[] tiles;

    public Tile[] getTiles() {
        return tiles;
    }


}
