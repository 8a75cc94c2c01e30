/*
 * TV helpers: creating the default notification channel on Android O and above, checking for the
 * live TV system feature, and ranking channel ids for display. createNotificationChannel logs and
 * swallows any Throwable, so callers never see a failure. getChannelDisplayOrder gives "default"
 * 1, "rail2" through "rail4" their digit, and 0 for anything else, including null, empty, and the
 * "rail0" and "rail1" keys built by JVPathsConfigHelper.
 */
package com.v18.voot.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.v18.voot.core.utils.JVAppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class JVTvUtil {
    /**
     * Column names for a channel query: row id, display name and browsable flag.
     */
    @NotNull
    public static final String[] CHANNELS_PROJECTION = {"_id", "display_name", "browsable"};
    @NotNull
    public static final JVTvUtil INSTANCE = new JVTvUtil();

    private JVTvUtil() {
    }

    public final void createNotificationChannel(@NotNull Context context) {
        try {
            // NotificationChannel exists only from API 26, so older devices skip creation
            // entirely.
            if (JVAppUtils.INSTANCE.isOAndAbove()) {
                // The channel id is the package name.
                NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), "DefaultRecommendationChannelId", NotificationManager.IMPORTANCE_DEFAULT);
                // The description repeats the channel's display name.
                notificationChannel.setDescription("DefaultRecommendationChannelId");
                context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            }
        } catch (Throwable th) {
            Timber.Forest.tag("TvUtil").e(th);
        }
    }

    /**
     * True on devices with the TV input framework, where apps can publish channels and programs.
     */
    public final boolean hasTvInputFramework(@NotNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
    }

    public final int getChannelDisplayOrder(@Nullable String channelId) {
        if (TextUtils.isEmpty(channelId) || channelId == null) {
            return 0;
        }
        // The switch is case-sensitive, so "Rail2" gets 0; the guard above keeps a null id away
        // from the switch, which would otherwise throw.
        switch (channelId) {
            case "default":
                return 1;
            case "rail2":
                return 2;
            case "rail3":
                return 3;
            case "rail4":
                return 4;
            default:
                return 0;
        }
    }
}
