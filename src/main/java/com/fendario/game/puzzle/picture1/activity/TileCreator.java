/*
 * Parcelable.Creator for Tile: createFromParcel rebuilds a tile through Tile's Parcel constructor,
 * and newArray returns an array of the requested size with every slot null.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.os.Parcel;
import android.os.Parcelable;

class TileCreator implements Parcelable.Creator<Tile> {

    public Tile createTile(Parcel p) {
        return new Tile(p);
    }

    public Tile[] newTileArray(int i) {
        return new Tile[i];
    }

    @Override
    public Tile createFromParcel(Parcel p) {
        return createTile(p);
    }

    @Override
    public Tile[] newArray(int i) {
        return newTileArray(i);
    }
}
