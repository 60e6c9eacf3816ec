/*
 * Holds a grid cell's thumbnail view so PhotoGridAdapter skips repeated lookups.
 */
package com.fendario.game.puzzle.picture1.adapter;

import android.widget.ImageView;

class PhotoViewHolder {
	ImageView thumbnail;
}
