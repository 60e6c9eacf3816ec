package com.fendario.game.puzzle.picture1;

import com.fendario.game.puzzle.picture1.model.ImageInfo;

import java.util.Comparator;

/**
 * Orders ImageInfo entries by their seconds parsed as a long; seconds that are not a number make
 * compare throw NumberFormatException.
 */
public class ScoreComparator implements Comparator {
	  
	boolean ascending;
	
	public ScoreComparator(boolean ascending) {
	    this.ascending = ascending;
	}
	
    @Override
    public int compare(Object object1, Object object2) {
    	Long val1 = Long.parseLong(((ImageInfo)object1).getSeconds());
	    	Long val2 = Long.parseLong(((ImageInfo)object2).getSeconds());
	    // With ascending true, smaller values come first, e.g. 5 before 9.
	    if(ascending) {
	    		return val1.compareTo(val2);
	    } else {
	    		return val2.compareTo(val1);
	    }
    }    
}
