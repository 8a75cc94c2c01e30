// Stand-in for the ads SDK maker's JioAds entry point (SDK core, not served): holds the log level,
// environment and app context the SDK's own classes read.
package com.galsavik.jioads.adinterfaces;

import android.content.Context;

import com.galsavik.jioads.cohort.CohortFetcher;

public class JioAds {
    public enum MediaType { ALL, VIDEO, IMAGE, AUDIO }

    public enum LogLevel { NONE, DEBUG }

    public enum Environment { DEV, SIT, STG, PROD }

    private static JioAds instance;

    private LogLevel logLevel = LogLevel.NONE;
    private Environment environment = Environment.PROD;
    private Context context;
    private String customUserAgent;

    public static synchronized JioAds getInstance() {
        if (instance == null) {
            instance = new JioAds();
        }
        return instance;
    }

    /** Keeps the app context and, as the SDK's start, refreshes the cohort id (CohortFetcher's fromInit run). */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        new CohortFetcher(this.context, true, null).fetchCohort();
    }

    /** Tells the SDK's controllers to release (SDKEventManager "release") and drops the context. */
    public void release() {
        com.galsavik.jioads.util.SDKEventManager.getInstance().sendEvent("release");
        context = null;
    }

    /** The uid service is not present in this build. */
    public boolean isUidServiceDisabled() {
        return true;
    }

    /** True when the app supplies its own user agent instead of the web view's. */
    public boolean isChromiumDependencyPresent() {
        return customUserAgent != null;
    }

    public String getCustomUserAgent() {
        return customUserAgent;
    }

    public void setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    public Context getContext() {
        return context;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    private final java.util.HashMap<String, String> globalMetaData = new java.util.HashMap<>();
    private final java.util.HashMap<String, String> predefinedMetaData = new java.util.HashMap<>();

    /** Metadata sent with every ad request of the app. */
    public java.util.HashMap<String, String> getGlobalMetaData() {
        return globalMetaData;
    }

    /** The predefined metadata keys the ad views fill from their content settings. */
    public java.util.HashMap<String, String> getPredefinedMetaData() {
        return predefinedMetaData;
    }

    /** Location is read only when the app holds a location permission; this device keeps none. */
    public void getAndStoreLocationData() {
    }

    /** The app-wide language of the content the ads go with; the app sets none. */
    public String getLanguageOfArticle() {
        return null;
    }
}
