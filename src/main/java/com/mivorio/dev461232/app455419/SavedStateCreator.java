/*
 * Rebuilds SlidingPanel.SavedState from a Parcel and makes arrays of it for Parcelable
 * unmarshalling.
 */
package com.mivorio.dev461232.app455419;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return new SlidingPanel.SavedState(in);
	}

	@Override
	public Object[] newArray(int size)
	{
		return new SlidingPanel.SavedState[size];
	}
}
