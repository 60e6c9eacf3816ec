package com.fendario.game.puzzle.picture1.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One piece of the board: position is its home cell, color its fill when no picture is drawn.
 */
public class Tile implements Parcelable, Serializable {

	public static final Parcelable.Creator<Tile> CREATOR = new TileCreator();

	int position;
	int color;

	public Tile(int position, int color) {
		this.position = position;
		this.color = color;
	}

	public Tile(Parcel parcel) {
		this.position = parcel.readInt();
		this.color = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.position);
		parcel.writeInt(this.color);
	}
}
