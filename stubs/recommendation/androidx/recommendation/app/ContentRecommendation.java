// Stand-in for androidx.recommendation (not served): a content recommendation that becomes a
// platform notification (title, text, image, badge, sort key, progress, tap intent).
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class ContentRecommendation {
    public static final int INTENT_TYPE_ACTIVITY = 1;
    public static final int CONTENT_STATUS_READY = 2;
    public static final String CONTENT_TYPE_MOVIE = "android.contentType.movie";
    public static final String CONTENT_TYPE_SERIAL = "android.contentType.serial";
    public static final String CONTENT_PRICE_FREE = "android.contentPrice.free";

    private final Builder builder;

    ContentRecommendation(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unlike androidx.recommendation, which also writes genres, content types, price, status and
     * running time into recommendation extras, this stub never reads those builder fields.
     */
    public Notification getNotificationObject(Context context) {
        Notification.Builder notification = new Notification.Builder(context, builder.group == null ? "" : builder.group)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(builder.title)
                .setContentText(builder.text)
                .setSortKey(builder.sortKey)
                .setGroup(builder.group)
                .setSmallIcon(builder.badgeIcon)
                .setLargeIcon(builder.image)
                .setOngoing(true);
        if (builder.progressMax > 0) {
            notification.setProgress(builder.progressMax, builder.progress, false);
        }
        // Only an activity intent becomes a tap intent here; the library also builds broadcast and
        // service pending intents for those intent types.
        if (builder.intent != null && builder.intentType == INTENT_TYPE_ACTIVITY) {
            notification.setContentIntent(PendingIntent.getActivity(context, builder.requestCode,
                    builder.intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, builder.intentOptions));
        }
        return notification.build();
    }

    public static final class Builder {
        int badgeIcon;
        Bitmap image;
        String title;
        String text;
        String idTag;
        int intentType;
        Intent intent;
        int requestCode;
        Bundle intentOptions;
        String[] genres;
        int status;
        String[] types;
        String priceType;
        String priceValue;
        String group;
        String sortKey;
        long runningTime;
        int progressMax;
        int progress;

        public Builder setBadgeIcon(int iconResourceId) {
            badgeIcon = iconResourceId;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String text) {
            this.text = text;
            return this;
        }

        public Builder setIdTag(String idTag) {
            this.idTag = idTag;
            return this;
        }

        public Builder setContentIntentData(int intentType, Intent intent, int requestCode, Bundle options) {
            this.intentType = intentType;
            this.intent = intent;
            this.requestCode = requestCode;
            this.intentOptions = options;
            return this;
        }

        public Builder setContentGenres(String[] genres) {
            this.genres = genres;
            return this;
        }

        public Builder setContentStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setContentTypes(String[] types) {
            this.types = types;
            return this;
        }

        public Builder setContentPrice(String priceType, String priceValue) {
            this.priceType = priceType;
            this.priceValue = priceValue;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        public Builder setRunningTime(long length) {
            runningTime = length;
            return this;
        }

        public Builder setProgress(int max, int progress) {
            progressMax = max;
            this.progress = progress;
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }
    }
}
