/*
 * Holds string keys for common analytics properties, plus two entitlement labels, in a
 * non-instantiable holder exposed through a single INSTANCE.
 */
package com.v18.voot.analyticsevents.events;

public final class JVCommonProperties {
    public static final String ACTIVE_MENU;
    public static final String AGE;
    public static final String APP_TYPE;
    public static final String AVOD;
    public static final String CURRENT_APP_VERSION;
    public static final String DATA_CONNECTION_TYPE;
    public static final String DATA_SERVICE_PROVIDER;
    public static final String DEVICE_ID;
    public static final String DEVICE_TYPE;
    public static final String EVENT_DATE;
    public static final String EVENT_DAY;
    public static final String LOGIN;
    public static final String MULTICAST;
    public static final String MULTICAST_AVAILABLE;
    /**
     * Sole instance; the private constructor below prevents any other from being created.
     */
    public static final JVCommonProperties INSTANCE = new JVCommonProperties();
    public static final String NTWRK_CONNECTION_TYPE;
    public static final String OS_TYPE;
    public static final String PLATFORM_TYPE;
    public static final String PREFERREDGENRE;
    public static final String PREFERREDLANGUAGE;
    public static final String PROFILE_ID;
    public static final String SESSION_ID;
    public static final String SVOD;
    public static final String USER_AGENT;
    public static final String USER_ENTITLEMENT;

    private JVCommonProperties() {
    }

    static {
        // Assigned in a static block rather than at declaration, so these are not compile-time
        // constants: callers read them at run time, which triggers this class's initialization,
        // instead of inlining the text.
        CURRENT_APP_VERSION = "currentAppVersion";
        EVENT_DATE = "eventDate";
        EVENT_DAY = "eventDay";
        AGE = "age";
        DATA_CONNECTION_TYPE = "dataConnectionType";
        DATA_SERVICE_PROVIDER = "dataServiceProvider";
        PLATFORM_TYPE = "platformType";
        DEVICE_TYPE = "deviceType";
        DEVICE_ID = "deviceID";
        APP_TYPE = "appType";
        OS_TYPE = "osType";
        SESSION_ID = "sessionID";
        USER_AGENT = "userAgent";
        USER_ENTITLEMENT = "userEntitlement";
        ACTIVE_MENU = "activePrimaryMenu";
        LOGIN = "login";
        // Unlike the camelCase keys, these two values are uppercase labels.
        SVOD = "SVOD";
        AVOD = "AVOD";
        PREFERREDLANGUAGE = "preferredLanguage";
        PREFERREDGENRE = "preferredGenre";
        PROFILE_ID = "profileID";
        MULTICAST_AVAILABLE = "multiCastAvailable";
        MULTICAST = "multiCast";
        // The key text differs from the constant name, so code matching on the value must use this
        // exact string.
        NTWRK_CONNECTION_TYPE = "conectedNetworkType";
    }
}
