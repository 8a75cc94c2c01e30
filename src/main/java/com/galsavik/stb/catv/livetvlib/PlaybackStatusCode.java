/*
 * Status codes that cross Binder as their ordinal int, so sender and receiver need the same
 * constant order.
 */
package com.galsavik.stb.catv.livetvlib;

import android.os.Parcel;
import android.os.Parcelable;

public enum PlaybackStatusCode implements Parcelable {
    OnDecoderStarted,
    EntitlementError,
    NoSignal,
    InvalidChannel,
    TestCodePinChange;


    public static final Creator<PlaybackStatusCode> CREATOR = new Creator<PlaybackStatusCode>() {
        @Override
        public PlaybackStatusCode createFromParcel(Parcel in) {
            int ordinal = in.readInt();
            // An ordinal outside 0..4 throws ArrayIndexOutOfBoundsException; for example, 2 reads
            // back as NoSignal.
            return PlaybackStatusCode.values()[ordinal];

        }

        @Override
        public PlaybackStatusCode[] newArray(int size) {
            return new PlaybackStatusCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
