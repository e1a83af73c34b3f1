package com.mivorio.dev461232.app455419;

import android.os.Parcel;
import android.os.Parcelable;

/** The audio that was playing when an ad paused it. */
public final class AudioItem implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
