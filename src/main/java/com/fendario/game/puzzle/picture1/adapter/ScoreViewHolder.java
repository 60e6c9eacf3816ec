/*
 * Keeps one score row's four text views for ScoreListAdapter to reuse.
 */
package com.fendario.game.puzzle.picture1.adapter;

import android.widget.TextView;

class ScoreViewHolder {
	TextView numberView;
	TextView timeView;
	TextView movesView;
	TextView helpView;
}
