/*
 * Assembles a JVPaths from two remote feature configs: the image base from the paths configuration
 * and a map of home rails from the Google Home TV config. getPaths rebuilds that map on each call,
 * first putting a "default" entry, whose fields are null when the config or its default is
 * missing, then "rail0", "rail1" and so on in the config's iteration order. getHomeChannelLabel
 * calls getPaths and returns the label stored under the given channel id.
 */
package com.v18.voot.common.utils;

import android.text.TextUtils;

import com.v18.gardarix.featuregating.JVFeatureRequestHelper;
import com.v18.gardarix.featuregating.domain.model.path.Paths;
import com.v18.gardarix.featuregating.domain.model.path.imagebase.ImageBase;
import com.v18.gardarix.featuregating.domain.model.tv.google.GoogleHomeTvConfig;
import com.v18.gardarix.featuregating.domain.model.tv.google.TvRailConfig;
import com.v18.voot.core.model.JVHomeRail;
import com.v18.voot.core.model.JVPaths;
import com.v18.voot.core.utils.JVImageUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class JVPathsConfigHelper {
    @NotNull
    public static final JVPathsConfigHelper INSTANCE = new JVPathsConfigHelper();

    @NotNull
    public static final String TAG = "JVPathsConfigHelper";

    private JVPathsConfigHelper() {
    }

    @Nullable
    public final String getHomeChannelLabel(@Nullable String channelId) {
        // getPaths runs, re-reading both configs, even when channelId is empty; an empty id or a
        // missing map then yields null.
        Map<String, JVHomeRail> tvHomeRails = getPaths().getTvHomeRails();
        if (tvHomeRails == null || TextUtils.isEmpty(channelId)) {
            return null;
        }
        JVHomeRail jVHomeRail = tvHomeRails.get(channelId);
        if (jVHomeRail != null) {
            return jVHomeRail.getLabel();
        }
        return null;
    }

    @NotNull
    public final JVPaths getPaths() {
        Paths invoke = JVFeatureRequestHelper.PathsConfiguration.INSTANCE.invoke();
        ImageBase imageBase = null;
        if (invoke != null) {
            imageBase = invoke.getImageBase();
        }
        GoogleHomeTvConfig googleHomeTvConfig = (GoogleHomeTvConfig) JVFeatureRequestHelper.TvGoogleHomeConfig.INSTANCE.invoke();
        Timber.Forest.tag(TAG).d("googleHome " + googleHomeTvConfig);
        HashMap<String, JVHomeRail> hashMap = new HashMap<>();
        TvRailConfig urlConfig;
        // Each of url, label and count reads getDefault separately; a null config or default makes
        // that field null without affecting the entry's creation.
        String url = (googleHomeTvConfig == null || (urlConfig = googleHomeTvConfig.getDefault()) == null) ? null : urlConfig.getUrl();
        TvRailConfig labelConfig;
        String label = (googleHomeTvConfig == null || (labelConfig = googleHomeTvConfig.getDefault()) == null) ? null : labelConfig.getLabel();
        TvRailConfig countConfig;
        Integer count = (googleHomeTvConfig == null || (countConfig = googleHomeTvConfig.getDefault()) == null) ? null : countConfig.getCount();
        // The "default" entry is put even when the TV config is null, so the map always has at
        // least that key.
        hashMap.put("default", new JVHomeRail(url, label, count));
        if (googleHomeTvConfig != null) {
            Iterable<TvRailConfig> iterable = googleHomeTvConfig.getRails();
            if (iterable != null) {
                // Keys are numbered from zero by position: the third rail becomes "rail2", which
                // JVTvUtil.getChannelDisplayOrder ranks 2, while "rail0" and "rail1" rank 0 there.
                int i = 0;
                for (TvRailConfig tvRailConfig : iterable) {
                    hashMap.put("rail" + i, new JVHomeRail(tvRailConfig.getUrl(), tvRailConfig.getLabel(), tvRailConfig.getCount()));
                    i++;
                }
            }
        }
        Timber.Forest.tag(TAG).d("homerail " + hashMap);
        // A missing image base is replaced with JVImageUtils.getEmptyImageBase() before building
        // the result.
        return new JVPaths(hashMap, imageBase == null ? JVImageUtils.INSTANCE.getEmptyImageBase() : imageBase);
    }
}
