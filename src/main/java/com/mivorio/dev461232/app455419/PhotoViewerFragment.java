/*
 * Shows one photo with its title and caption in a fragment. newInstance packs the photo details
 * into the arguments bundle and stores the bitmap cache in a static field shared by every
 * instance, so each call replaces the cache they all use. onCreate reads the arguments back, and
 * onCreateView asks the cache for the bitmap and opens the caption panel only when it should show
 * and there is text. setCaptionVisible and onSaveInstanceState keep captionVisible current so the
 * panel state survives recreation.
 */
package com.mivorio.dev461232.app455419;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PhotoViewerFragment extends Fragment 			
{
	private static BitmapCache imageLoader = null;
	private				PhotoPagerImageView photoView = null;
	String  fileName;
	private boolean	registerContextMenu = !DeviceUtils.isContextMenuDisabled(); 
	private boolean allowContextMenu = true;
	private String title = "";
	private String caption = "";
	private boolean captionVisible = true;
    private boolean hasText;
    private boolean captionUpdated = false;
    
    static PhotoViewerFragment newInstance(String fileName, String title, String caption, boolean initialCaptionVisibility, BitmapCache bitmapCache) {
        
    	PhotoViewerFragment f = new PhotoViewerFragment();

        // Pass the photo details as arguments.
        Bundle args = new Bundle();
        args.putString("filename", fileName);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("initial_caption_visibiliity", initialCaptionVisibility);
        f.setArguments(args);       
        imageLoader = bitmapCache;        
        
        return f;
 
    }
	
	public final PhotoPagerImageView getPhotoView() {
		return photoView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
        // Without arguments, defaults apply: file "missing.png", empty title and caption, caption
        // visible.
        fileName = getArguments() != null ? getArguments().getString("filename") : "missing.png";
        title = getArguments() != null ? getArguments().getString("title") : "";
        caption = getArguments() != null ? getArguments().getString("caption") : "";
        captionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;
        if(savedInstanceState != null)
        {
        	// A saved visibility overrides the argument, so a user toggle outlives recreation.
        	captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
        }
        // True when either string is non-empty; for example, an empty title with caption "x" gives
        // true.
        hasText = !title.equals("") || !caption.equals("");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		
		View returnView = inflater != null? inflater.inflate(R.layout.fragment_photo_viewer, container, false) : null;
		if( null != returnView )
		{
			photoView = (PhotoPagerImageView)returnView.findViewById(R.id.photo);
			photoView.reset();
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			
			PhotoLoadCallback lc = new PhotoLoadCallback(photoView, fileName);
			// The tag holds fileName while no bitmap is shown and is cleared below when the cache
			// returns one at once.
			photoView.setTag(fileName);
			// With no cache set, nothing loads and the view stays empty.
			BitmapDrawable bd = imageLoader != null ? imageLoader.getBitmap(fileName, lc) : null;
			if( bd != null )
			{
				photoView.setImageBitmapReset(bd.getBitmap());
				photoView.setTag(null);
			}
			
			// Both flags must hold; the first comes from DeviceUtils when the fragment is
			// constructed.
			if( registerContextMenu && allowContextMenu )				
				registerForContextMenu(returnView);
			
			TextView tv = (TextView) returnView.findViewById(R.id.title);
			if( tv != null )
				tv.setText(title);
			
			tv = (TextView) returnView.findViewById(R.id.caption);
			if( tv != null )
				tv.setText(Html.fromHtml(caption));
			
			if(savedInstanceState != null)
	        {
	        	captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
	        }
			
			SlidingPanel s = (SlidingPanel) returnView.findViewById(R.id.textHolder);
			if( s != null )
				s.setPanelOpen(captionVisible && hasText, false);
		}
		
		return returnView;
	}

	@Override
    public void onDestroyView() {
        // Clearing the drawables and the field stops the fragment holding the image after its view
        // is gone; getPhotoView then returns null.
        if( photoView != null )
        {
        	photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
        	photoView = null;
        }
        super.onDestroyView();
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		 super.onSaveInstanceState(outState);
		 if( outState != null )
		 {
			 // Read back in onCreate and onCreateView under the same key.
			 outState.putBoolean("initial_caption_visibiliity", captionVisible);
		 }
	}

	
	@Override
	public void onStart() {
		super.onStart();
	}	
	
	public final void setCaptionVisible(boolean bVisible, boolean animate) {
		// Stored even when there is no view yet, so a later onCreateView or save uses it.
		captionVisible = bVisible;
		View v = getView();
		if( v != null )
		{
			captionUpdated = false;
			SlidingPanel s = (SlidingPanel) v.findViewById(R.id.textHolder);
			if( s != null )
			{
				// The panel only opens when there is a title or caption to show
				if( bVisible )
					bVisible = bVisible && hasText;
				s.setPanelOpen(bVisible, animate);				
			}
		}
	}

}
