/*
 * Builds a deep-link Uri for an asset. A non-empty linkedUrl on the asset is returned as is;
 * otherwise playable assets get the playback base and others the detail base plus a content-type
 * segment chosen from the media type, and the asset id is appended as the last segment. A built
 * link is logged under TAG, and null comes back only for a null asset.
 */
package com.v18.voot.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.v18.voot.core.model.JVAsset;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class JVAppLinkHelper {
    @NotNull
    public static final JVAppLinkHelper INSTANCE = new JVAppLinkHelper();

    @NotNull
    public static final String TAG = "JVAppLinkHelper";

    private JVAppLinkHelper() {
    }

    @Nullable
    public final Uri getAppLinkUri(@Nullable JVAsset jVAsset) {
        Uri uri;
        Uri.Builder builder;
        if (jVAsset == null) {
            return null;
        }
        // The linked URL is returned without the id appended and without the log line.
        if (!TextUtils.isEmpty(jVAsset.getLinkedUrl())) {
            return Uri.parse(jVAsset.getLinkedUrl());
        }
        if (jVAsset.isPlayableAsset()) {
            builder = Uri.parse("jiovootviacom18://gardarix/playback").buildUpon();
        } else {
            Uri.Builder buildUpon = Uri.parse("jiovootviacom18://gardarix/detail").buildUpon();
            String contentType;
            if (jVAsset.getMediaType() != null) {
                String mediaType = jVAsset.getMediaType();
                // contentType starts empty so a media type outside the switch adds no segment; a
                // null media type sets it to null, which the isEmpty check also skips.
                contentType = "";
                if (mediaType == null) {
                    mediaType = "";
                }
                // Maps the asset's media type to the path segment of the detail link
                switch (mediaType) {
                    // Matching is case-sensitive, so "movie" in lower case falls to default.
                    case "SERIES":
                    case "EPISODE":
                    case "CAC":
                    case "SHOW":
                        contentType = "show";
                        break;
                    case "PCCHANNEL":
                    case "LIVECHANNEL":
                    case "CHANNEL":
                        contentType = "channel";
                        break;
                    case "MOVIE":
                        contentType = "movie";
                        break;
                    case "JIOCHANNEL":
                        contentType = "jiochannel";
                        break;
                    default:
                        break;
                }
            } else {
                contentType = null;
            }
            if (!TextUtils.isEmpty(contentType)) {
                buildUpon.appendPath(contentType);
            }
            builder = buildUpon;
        }
        if (builder != null) {
            builder.appendPath(String.valueOf(jVAsset.getId()));
            uri = builder.build();
        } else {
            uri = null;
        }
        Timber.Forest.tag(TAG).d("buildAppLinkUri :" + uri);
        return uri;
    }
}
