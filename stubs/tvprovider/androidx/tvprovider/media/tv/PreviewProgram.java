// Stand-in for androidx.tvprovider (not served): a preview program row, written to the platform's
// TvContract.PreviewPrograms columns.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;

/**
 * Collects preview-program columns in a ContentValues through chained Builder setters, and build()
 * yields a row whose toContentValues() returns a copy.
 */
public final class PreviewProgram {
    private final ContentValues values;

    PreviewProgram(ContentValues values) {
        this.values = values;
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setChannelId(long channelId) {
            values.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(PreviewPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setGenre(String genre) {
            values.put("genre", genre);
            return this;
        }

        public Builder setReleaseDate(String releaseDate) {
            values.put(PreviewPrograms.COLUMN_RELEASE_DATE, releaseDate);
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            values.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return this;
        }

        public Builder setLive(boolean live) {
            values.put(PreviewPrograms.COLUMN_LIVE, live ? 1 : 0);
            return this;
        }

        public Builder setIntentUri(Uri uri) {
            values.put(PreviewPrograms.COLUMN_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setType(int type) {
            values.put(PreviewPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDurationMillis(int duration) {
            values.put(PreviewPrograms.COLUMN_DURATION_MILLIS, duration);
            return this;
        }

        /**
         * This stub ignores the numeric episode number and writes only the display number, unlike
         * androidx, which stores the numeric value on older platform versions.
         */
        public Builder setEpisodeNumber(String displayNumber, int number) {
            values.put(PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, displayNumber);
            return this;
        }

        /**
         * The numeric season number is likewise ignored in this stub.
         */
        public Builder setSeasonNumber(String displayNumber, int number) {
            values.put(PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER, displayNumber);
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int position) {
            values.put(PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, position);
            return this;
        }

        public Builder setAudioLanguages(String[] languages) {
            values.put(PreviewPrograms.COLUMN_AUDIO_LANGUAGE, languages == null ? null : String.join(",", languages));
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(values));
        }
    }
}
