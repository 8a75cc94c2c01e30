/*
 * Parcelable status carrying a code and a message. The no-arg constructor yields the no-signal
 * result used by the live view callback. The code is parcelled by name, and the message follows it
 * in the same order.
 */
package com.galsavik.stb.catv.livetvlib;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaybackStatusResult implements Parcelable {

    public static final Creator<PlaybackStatusResult> CREATOR = new Creator<PlaybackStatusResult>() {
        @Override
        public PlaybackStatusResult createFromParcel(Parcel in) {
            return new PlaybackStatusResult(in);
        }

        @Override
        public PlaybackStatusResult[] newArray(int size) {
            return new PlaybackStatusResult[size];
        }
    };
    public PlaybackStatusCode playbackStatusCode;
    public String message;

    public PlaybackStatusResult() {
        this.playbackStatusCode = PlaybackStatusCode.NoSignal;
        this.message = "No signal";
    }

    public PlaybackStatusResult(Parcel in) {
        // Reads fields in the order writeToParcel writes them; an unknown name makes valueOf throw
        // IllegalArgumentException.
        playbackStatusCode = PlaybackStatusCode.valueOf(in.readString());
        message = in.readString();
    }

    public int getPlaybackStatusCode() {
        // Returns the ordinal, so NoSignal gives 2.
        return playbackStatusCode.ordinal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playbackStatusCode.name());
        dest.writeString(message);
    }
}
