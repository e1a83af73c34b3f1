/*
 * Holds a panel that slides up into view or down out of it and tracks whether it is open. The
 * constructor reads the animation duration from styled attributes and loads a fade animation.
 * setPanelOpen ignores calls that match the current state. Opening pins the panel to the parent's
 * bottom and makes it visible, optionally sliding up. Closing slides down with a fade only when
 * animated and partly on screen; otherwise the panel is hidden at once.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout{
	
	private int     	   	 animationDuration = 300;
	private boolean     	 isOpen = false;
	private Animation		 fadeAnimation = null;
	Animation.AnimationListener animationListener = new PanelAnimationListener(this);

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, PanelStyleables.SlidingPanel, 0, 0); 
		// Attribute index 0 gives the duration, with 300 when it is absent.
		animationDuration = a.getInt(0, 300);
		a.recycle();
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}
	
	
	public final void setPanelOpen(boolean bVisible, boolean animate) {
		if( bVisible != isOpen )
		{
			Rect rc = new Rect();
			// The result tells whether any part of the panel is currently on screen.
			boolean vis = getLocalVisibleRect(rc);
		
			TranslateAnimation moveAn = null;

			AnimationSet panelAn = new AnimationSet(true);
			// Updated before animating, so a repeated call with the same value returns early.
			isOpen = bVisible;
			if( isOpen )
			{				
				// Replaces the layout params with RelativeLayout ones, aligned to the parent's
				// bottom.
				RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(l);
				setVisibility(View.VISIBLE);
				if( animate == true )
				{
					// Starts one panel height below and rises to rest; for example, a height of
					// 120 px starts 120 px lower.
					moveAn =  new TranslateAnimation(0, 0, getHeight(), 0);
				}
			}
			else if( animate == true && vis == true )
			{
				// Visibility is left unchanged here; only this closing slide carries
				// animationListener.
				moveAn =  new TranslateAnimation(0, 0, 0, this.getHeight());
				moveAn.setAnimationListener(animationListener);
				panelAn.addAnimation(fadeAnimation);
			}
			else
			{
				// Reached when closing without animation or while off screen.
				this.setVisibility(View.GONE);
			}
			// moveAn is null when opening without animation, so nothing runs; the set's duration
			// and interpolator apply to each child.
			if( animate == true && moveAn != null)
			{				
				panelAn.addAnimation(moveAn);
				panelAn.setDuration(animationDuration);
				panelAn.setInterpolator(new AccelerateInterpolator(1));
				this.startAnimation(panelAn);
			}
		}
	}

	
	static class SavedState extends BaseSavedState {
	    int savedValue;

	    /**
	     * Reads the int after the base state, in the order writeToParcel writes it.
	     */
	    SavedState(Parcel in) {
	        super(in);
	        savedValue = in.readInt();
	    }

	    @Override
	    public void writeToParcel(Parcel out, int flags) {
	        super.writeToParcel(out, flags);
	        out.writeInt(savedValue);
	    }

	    public static final Parcelable.Creator CREATOR
	            = new SavedStateCreator();
	}
	
	
}
