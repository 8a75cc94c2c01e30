// Stand-in for androidx.tvprovider (not served): the TV provider's contract, handing on to the
// platform's android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    private TvContractCompat() {
    }

    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
        public static final String TYPE_PREVIEW = TvContract.Channels.TYPE_PREVIEW;
        static final String COLUMN_CONFIGURATION_DISPLAY_ORDER = "configuration_display_order";

        private Channels() {
        }
    }

    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
        public static final int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
        public static final int TYPE_TV_SERIES = TvContract.PreviewPrograms.TYPE_TV_SERIES;
        public static final int TYPE_TV_EPISODE = TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        public static final int TYPE_CLIP = TvContract.PreviewPrograms.TYPE_CLIP;

        private PreviewPrograms() {
        }
    }

    public static final class PreviewProgramColumns {
        public static final int ASPECT_RATIO_16_9 = TvContract.PreviewPrograms.ASPECT_RATIO_16_9;

        private PreviewProgramColumns() {
        }
    }

    /**
     * Calls the platform method directly on every API level, unlike androidx, which checks for
     * Android 8.0 (API 26) or later first and does nothing on older devices.
     */
    public static void requestChannelBrowsable(Context context, long channelId) {
        TvContract.requestChannelBrowsable(context, channelId);
    }
}
