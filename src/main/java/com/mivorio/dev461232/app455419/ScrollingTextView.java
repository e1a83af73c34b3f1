package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that behaves as permanently focused, so marquee scrolling runs without real focus.
 * Focus losses are dropped and gains still pass through.
 */
public class ScrollingTextView extends TextView
{

	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    // Tell the system this view always has focus, so scrolling can start immediately
    public boolean isFocused() {
        return true;
    }
	

    @Override
    // Ignore focus loss so scrolling keeps running
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	if( gainFocus )
    		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    // Ignore window focus loss so scrolling keeps running
    public void onWindowFocusChanged(boolean hasWindowFocus) {
		if( hasWindowFocus )
	        super.onWindowFocusChanged(hasWindowFocus);
    }

}
