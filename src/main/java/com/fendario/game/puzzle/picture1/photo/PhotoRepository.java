package com.fendario.game.puzzle.picture1.photo;

import com.fendario.game.puzzle.picture1.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The puzzle pictures, as drawable resource ids in the order the chooser shows them.
 */
public class PhotoRepository {

	private static PhotoRepository instance;

	private ArrayList photos;

	private PhotoRepository() {
		this.photos = new ArrayList<Integer>(Arrays.asList(R.drawable.photo1, R.drawable.photo2,
				R.drawable.photo3, R.drawable.photo4, R.drawable.photo5));
	}

	public static PhotoRepository getInstance() {
		if (instance == null) {
			instance = new PhotoRepository();
		}
		return instance;
	}

	public ArrayList getPhotos() {
		return this.photos;
	}
}
