/*
 * Grid adapter over a list of Integer photo values. The constructor works out one square cell size
 * from the screen width, column count, spacing and padding, and getView decodes each photo through
 * AppUtils at that size. setPhotos swaps the list and refreshes the grid; with no list the grid
 * stays empty.
 */
package com.fendario.game.puzzle.picture1.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.util.AppUtils;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	
	private ArrayList photos;
	private Context context;
	private LayoutInflater inflater;
	
	private int itemWidth = 0;
	private int itemHeight = 0;
	private int screenWidth = 0;
	private float spacing = 0;
	private int columns = 0;
	private float padding = 0;
	
	private RelativeLayout.LayoutParams thumbLayoutParams;

	public PhotoGridAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.screenWidth = AppUtils.getScreenWidth(this.context);
		this.columns = this.context.getResources().getInteger(R.integer.grid_columns);
		this.spacing = this.context.getResources().getDimension(R.dimen.grid_view_spacing);
		this.padding = this.context.getResources().getDimension(R.dimen.grid_view_padding);
		// Width left after the gaps between columns and the padding on both sides, split evenly.
		// For a 1080-wide screen with 3 columns, spacing 10 and padding 20: (1080 - (20 + 40)) / 3
		// = 340, truncated to an int.
		this.itemWidth = (int)((this.screenWidth-(((this.columns-1)*this.spacing*1.0) + this.padding*2*1.0))/this.columns);
		this.itemHeight = this.itemWidth;
		// A single params object is shared by every thumbnail, fixing each cell at itemWidth by
		// itemHeight.
		this.thumbLayoutParams = new RelativeLayout.LayoutParams(this.itemWidth,this.itemHeight);
	}
	
	public Integer getPhoto(int index) {
		// An index outside the list throws from get; only a null list gives null.
		if(this.photos!=null) return (Integer)this.photos.get(index);
		return null;
	}
	
	public void setPhotos(ArrayList array) {
		this.photos = array;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if(this.photos!=null) return this.photos.size();
		return 0;
	}
	
	@Override
	public Object getItem(int pos) {
		return this.getPhoto(pos);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		if(convertView==null) {
			// Layout and holder are built once per new cell; recycled cells keep their holder in
			// the tag.
			convertView = this.inflater.inflate(R.layout.favorite_gridview_item, null);
			PhotoViewHolder holder = new PhotoViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_imageview);
			holder.thumbnail.setLayoutParams(this.thumbLayoutParams);
			convertView.setTag(holder);
		}
		
		final Integer photo = this.getPhoto(position);
		PhotoViewHolder holder = (PhotoViewHolder)convertView.getTag();
		
		// Decoded again on every bind, recycled cells included; a null result falls back to the
		// app icon.
		final Bitmap img = AppUtils.decodeSampledBitmap(this.context, photo, this.itemWidth, this.itemHeight);
		if(img!=null) {
			holder.thumbnail.setImageBitmap(img);
		} else {
			holder.thumbnail.setImageResource(R.drawable.app_icon);
		}
		
		return convertView;
	}
}
