/*
 * Adapter behind a score list. setScores swaps the list and refreshes it, and getView recycles
 * rows through ScoreViewHolder and numbers them from one. release clears the list, inflater and
 * context once the screen is done.
 */
package com.fendario.game.puzzle.picture1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.model.ImageInfo;

import java.util.ArrayList;

/**
 * List of ImageInfo rows: moves, time and hintTaken fill the moves, time and help-taken
 * columns. The selected row gets a border.
 */
public class ScoreListAdapter extends BaseAdapter {
	
	private ArrayList scores;
	private Context context;
	private String yesText;
	private String noText;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first row has the border until setSelectedPosition runs; this setter
	 * does not refresh, so a change shows only after the list redraws.
	 */
	private int selectedPosition;
	
	public ScoreListAdapter(Context context) {
		this.context = context;
		this.yesText = this.context.getString(R.string.yes);
		this.noText = this.context.getString(R.string.no);
		this.inflater = (LayoutInflater)this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Once scores is null, getCount returns 0.
	 */
	public void release() {
		this.scores = null;
		this.inflater = null;
		this.context = null;
	}
	
	public void setSelectedPosition(int index) {
		this.selectedPosition = index;
	}
	
	public void setScores(ArrayList array) {
		this.scores = array;
		this.notifyDataSetChanged();
	}
	
	public ImageInfo getScore(int index) {
		if(this.scores!=null) return (ImageInfo)this.scores.get(index);
		return null;
	}
	
	@Override
	public int getCount() {
		if(this.scores!=null) return this.scores.size();
		return 0;
	}
	
	@Override
	public Object getItem(int pos) {
		return this.getScore(pos);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}	
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		// Fetched before any view setup, so an index outside the list throws before inflation.
		final ImageInfo score = this.getScore(position);	
		if(convertView==null) {
			convertView = this.inflater.inflate(R.layout.scorelist_layout, null);
			ScoreViewHolder holder = new ScoreViewHolder(); 
			holder.numberView = (TextView)convertView.findViewById(R.id.no_textview);
			holder.timeView = (TextView)convertView.findViewById(R.id.time_textview);
			holder.movesView = (TextView)convertView.findViewById(R.id.moves_textview);
			holder.helpView = (TextView)convertView.findViewById(R.id.helptaken_textview);
				
			convertView.setTag(holder);
		}
		
		ScoreViewHolder holder = (ScoreViewHolder)convertView.getTag();
		
		// A null score leaves a recycled row showing its old text.
		if(holder!=null && score!=null) {
			holder.movesView.setText(score.getMoves());
			holder.timeView.setText(score.getTime());
			// Row numbers are position + 1, so position 0 reads 1.
			holder.numberView.setText(String.valueOf((position+1)));
			
			// Only "true", in any letter case, counts as help taken; a null hintTaken throws.
			if(score.getHintTaken().equalsIgnoreCase("true")) {
				holder.helpView.setText(this.yesText);
			} else {
				holder.helpView.setText(this.noText);
			}
			
			// Both branches set a background, so a recycled row drops an old border when it is
			// bound again.
			if(this.selectedPosition==position) {
				convertView.setBackgroundResource(R.drawable.rounded_rectangle_blue_border);
			} else {
				convertView.setBackgroundResource(R.color.transparent);
			}
		}
		
		return convertView;
	}
}
