package com.fendario.game.puzzle.picture1.model;

import com.fendario.game.puzzle.picture1.activity.Tile;

import java.io.Serializable;

/**
 * Holds the grid size and tiles for a saved puzzle. The array is stored by reference, and Tile
 * must be Serializable too.
 */
public class GameState implements Serializable {
    private int rows;

    public int getRows() {
        return this.rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTiles(Tile[] tiles) {
        this.tiles = tiles;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    private int columns;

    private Tile[] tiles;

    public Tile[] getTiles() {
        return tiles;
    }


}
