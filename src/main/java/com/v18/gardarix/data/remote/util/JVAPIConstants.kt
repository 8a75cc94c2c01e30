/*
 * Gathers the literal names and numbers that the remote data layer uses, grouped into nested
 * objects by role: header keys and values, endpoint paths, query keys, request codes and response
 * codes. Callers read each member through its object, as in
 * JVAPIConstants.Headers.HEADER_AUTHORIZATION. Members marked const val are copied into each
 * caller at compile time, so changing one needs those callers rebuilt. The var members are single
 * shared fields that any code can reassign at runtime, and every later reader then sees the new
 * value. Several keys appear in more than one group with identical text.
 */
package com.v18.gardarix.data.remote.util

object JVAPIConstants {
    const val APP_NAME = "app-name"
    const val API_SOURCE_PS_V1 = 100
    const val API_SOURCE_AUTH = 101
    const val API_SUBSCRIPTION=105
    /**
     * Request codes, plain Ints numbered from 1 with the preview image code set apart at 444. A
     * caller that switches on them can only tell two requests apart if their values differ.
     */
    const val REQUEST_CODE_JIO_USER_IDENTITY = 1
    const val REQUEST_CODE_EXCHANGE_TOKEN = 2
    const val REQUEST_CODE_USER_ENTITLEMENT = 3
    const val REQUEST_CODE_REFRESH_ACESS_TOKEN = 4
    const val REQUEST_CODE_CREATE_ANONYMOUS_TOKEN = 5
    const val REQUEST_CODE_SUBSCRIPTION_INFO =6
    const val REQUEST_CODE_PREVIEW_IMAGE_URL =444
    const val REQUEST_CODE_TV_HOME_RECOMMENDATION = 7
    /**
     * Fixed value whose name pairs it with the JIO_XMAC header key below. Being const, it is
     * compiled into each caller.
     */
    const val JIO_SUBSCRIBED_X_MAC="aece.a256.d124"
    /**
     * A var rather than const, so it is read at runtime and can be reassigned by any code.
     */
    var REQUEST_CODE_MAIN_MENU= 6
    /**
     * Repeats the text of Headers.KEY_HEADER_CONTENT_VERSION and Headers.HEADER_VALUE_DUMMY, so
     * renaming one copy alone makes callers send different headers.
     */
    const val HEADER_CONTENT_VERSION = "Content-Version"
    const val HEADER_VALUE_DUMMY = "dummy"
    const val HEADER_USER_TYPE = "usertype"
    /**
     * Separate mutable fields from the same-named ones in Headers, so reassigning one never
     * changes the other.
     */
    var HEADER_USER_TYPE_VALUE_SVOD = "svod"
    var HEADER_USER_TYPE_VALUE_AVOD = "avod"
    var LEFT_MENU="leftMenu"
    const val JIO_XAPI_KEY="x-api-key"
    const val JIO_XMAC="x-mac"
    const val JIO_APP_NAME="OTT_Voot_STB"

    /**
     * Endpoint path segments without host. PATH_REFRESH is the only one that starts with a slash,
     * which matters to any code joining paths with QueryParams.URL_SEPARATOR.
     */
    object Paths {
        const val PATH_SUBSCRIPTION_INFO_API = "subscription"
        const val PATH_VOOT_ENTITLEMENT_API = "v1/voot/user/entitlement/status"
        const val PATH_ANONYMOUS_TOKEN = "token"
        const val PATH_REFRESH = "/refresh"
        const val PATH_GET_SUBPROFILE_ACCESS_TOKEN = "get-sub-profile-access-token"
        const val PATH_USER_LOGIN = "login"
        const val PATH_PASSWORD_CHANGE = "password-change"
        const val PATH_PROFILE_ACCESS_TOKEN = "profiles-access-token"
        const val PATH_UPDATE_PROFILE = "update-profile"
        const val PATH_UPDATE_SUBPROFILE = "update-sub-profile"
        const val PATH_GET_PROFILE = "get-profile"
        const val PATH_GET_SUBPROFILES = "get-sub-profiles"
        const val PATH_DSN_GET_STATUS = "devices/notifications/status"
        const val PATH_RESET_PIN = "auths/tokens"
    }

    object HttpErrorCodes {
        /**
         * A plain val, not const, so it cannot be used where Kotlin needs a compile-time constant,
         * such as an annotation argument.
         */
        val BadRequest = 401
    }

    object Headers {
        const val KEY_HEADER_USER_TYPE = "usertype"
        var HEADER_USER_TYPE_VALUE_SVOD = "svod"
        var HEADER_USER_TYPE_VALUE_AVOD = "avod"
        const val HEADER_VALUE_DUMMY = "dummy"
        /**
         * Includes a charset, unlike HEADER_APPLICATION_JSON, so an exact string match treats the
         * two as different.
         */
        const val KEY_CONTENT_TYPE_JSON = "application/json; charset=utf-8"
        const val KEY_HEADER_CONTENT_VERSION = "Content-Version"
        const val KEY_REFRESH_TOKEN = "refreshAccessToken"
        /**
         * Starts as "V5" but is a var, so any runtime reassignment changes the version every later
         * reader gets.
         */
        var HEADER_CONTENT_VERSION_VALUE = "V5"
        const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
        const val ANONYMOUS_GRANT_TYPE = "anonymous"
        const val KEY_CONTENT_TYPE = "Content-Type"
        const val KEY_TYPE = "type"
        const val HEADER_PRODUCT_VALUE = "select"
        const val HEADER_X_VOOT_PRODUCT = "X-Voot-Product"
        const val HEADER_X_VOOT_TIMESTAMP = "X-Voot-Timestamp"
        const val HEADER_X_VOOT_SIGNATURE = "X-Voot-Signature"
        const val HEADER_ACCESS_TOKEN = "accessToken"
        const val HEADER_ACCESS_TOKEN_DUMMY = "dummy"
        const val HEADER_APPLICATION_JSON = "application/json"
        const val KEY_SSO_TOKEN = "ssoToken"
        const val HEADER_USER_ID = "uid"
        /**
         * HEADER_KEY_PROFILE_ID below has the same text, so either name yields the same header.
         */
        const val HEADER_PROFILE_ID = "profileid"
        const val HEADER_PLATFORM = "platform"
        const val HEADER_PLATFORM_VALUE = "android"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_DEVICE_INFO = "deviceInfo"
        const val HEADER_KEY_DEVICE_ID = "device-id"
        const val HEADER_KEY_DEVICE_TYPE = "deviceType"
        const val HEADER_KEY_OS = "os"
        const val HEADER_KEY_DEVICE_CATEGORY = "device-category"
        const val HEADER_KEY_DEVICE_RANGE = "device-range"
        const val HEADER_KEY_APP_NAME = "appname"
        const val HEADER_KEY_PROFILE_ID = "profileid"
        const val HEADER_API_VERSION = "apiVersion"
        const val HEADER_API_VERSION_VALUE = "v2"
        const val KEY_ACCESS_TOKEN = "accesstoken"
        const val HEADER_DEVICE = "device"
        const val HEADER_DEVICE_VALUE = "tv"

        //add device info
        const val HEADER_KEY_MANUFACTURER = "manufacturer"
        const val HEADER_KEY_MODEL = "model"
        const val HEADER_BUILD_NUMBER = "buildNumber"
    }

    /**
     * KEY_APP_DeviceID and PARAM_DEVICEID are both "deviceId", while PARAM_DEVICE_ID is the
     * hyphenated "device-id".
     */
    object QueryParams {
        const val KEY_PAGE_SIZE = "pageSize"
        const val KEY_RESPONSE_TYPE = "responseType"
        const val KEY_APP_REFRESHTOKEN = "refreshToken"
        const val KEY_APP_DeviceID = "deviceId"
        const val KEY_APP_NAME = "appName"
        const val PARAM_ASSET_ID = "assetId"
        const val PARAM_ASSET_TYPE = "assetType"
        const val PARAM_SUB_ID = "subId"
        const val PARAM_ID = "id"
        const val PARAM_IDS = "ids"
        const val PARAM_PIN_RECOVERY_TYPE = "kid_safe_mode_pin_recovery"
        const val PARAM_DEVICETYPE = "deviceType"
        const val PARAM_DEVICEBRAND = "deviceBrand"
        const val PARAM_DEVICEID = "deviceId"
        const val PARAM_FEATURES = "features"
        const val PARAM_ACCESS_TOKEN = "accesstoken"
        const val PARAM_VOOT_TOKEN = "voottoken"
        const val PARAM_VOOT_ID = "vootid"
        const val PARAM_CODE = "code"
        const val PARAM_API_X_PLATFORM = "x-platform"
        const val PARAM_API_SIGNATURE = "x-apisignatures"
        const val VALUE_COMMON = "common"
        const val PARAM_PAGE = "page"
        const val PARAM_FILTER = "filter"
        /**
         * A path separator rather than a parameter key.
         */
        const val URL_SEPARATOR = "/"
        const val PARAM_PLATFORM = "platform"
        const val PARAM_UNIQUE_ID = "uniqueId"
        const val PARAM_PREMIUM_TRAYS = "premiumTrays"
        /**
         * Boolean choices are given as text because query values are strings.
         */
        const val PARAM_PREMIUM_TRAYS_TRUE_VALUE = "true"
        const val PARAM_PREMIUM_TRAYS_FALSE_VALUE = "false"
        const val PARAM_DEVICE_ID = "device-id"
        const val PARAM_HASHED_DSN = "hashedDsn"

    }

    /**
     * Values 1 to 7 equal the top-level request codes, with 2 named REQUEST_CODE_PARTNER_SIGNIN
     * here and REQUEST_CODE_EXCHANGE_TOKEN above, so a code from either set compares equal to its
     * counterpart.
     */
    object RequestCode {
        const val REQUEST_CODE_JIO_USER_IDENTITY = 1
        const val REQUEST_CODE_PARTNER_SIGNIN = 2
        const val REQUEST_CODE_USER_ENTITLEMENT = 3
        const val REQUEST_CODE_REFRESH_ACESS_TOKEN = 4
        const val REQUEST_CODE_CREATE_ANONYMOUS_TOKEN = 5
        const val REQUEST_CODE_SUBSCRIPTION_INFO =6
        const val REQUEST_CODE_TV_HOME_RECOMMENDATION = 7
    }

    object ResponseConstants {
        /**
         * Standard HTTP status numbers, kept apart from the other codes below.
         */
        const val SUCCESS_CODE = 200
        const val NOT_FOUND = 404
        const val BAD_REQUEST = 400
        const val ACCESS_DENIED = 403
        const val INTERNAL_SERVER_ERROR = 500
        const val UNAUTHORIZED = 401
        const val TIME_OUT = 504
        /**
         * These token error codes are above 599, the top of the HTTP status range, so they cannot
         * equal an HTTP status.
         */
        const val ERROR_PARTNER_TOKEN_INVALID = 1936
        const val ERROR_REFRESH_ACCESS_TOKEN_EXPIRED = 1929
        const val ERROR_ACCESS_TOKEN_EXPIRED = 1898
        const val ERROR_ACCESS_TOKEN_INVALID = 1899
        const val ERROR_ANONYMOUS_REFRESH_ACCESS_TOKEN_EXPIRED =3003
        const val ERROR_ANONYMOUS_REFRESH_ACCESS_TOKEN_INVALID =3001
        const val ERROR_ANONYMOUS_ACCESS_TOKEN_EXPIRED =3007
        const val ERROR_ANONYMOUS_ACCESS_TOKEN_INVALID =3005
        const val TOKEN_TOKEN_EXPIRED = 419
        const val TOKEN_TOKEN_INVALID = 418
        /**
         * A block of numeric codes from 110 to 126.
         */
        const val ERROR_NOT_FOUND = 110
        const val ERROR_UNAUTHORIZED = 112
        const val ERROR_NETWORK_CONNECTION = 120
        const val ERROR_TIMEOUT = 121
        const val ERROR_ILLEGAL_STATE = 122
        const val ERROR_UN_DEFINED = 123
        const val ERROR_INVALID_URL = 124
        const val ERROR_INVALID_RESPONSE_TYPE = 125
        const val ERROR_INVALID_RESPONSE = 126
        const val SUCCESS_MEDIA_RESULTS = 100
        const val ERROR_CODE_NOT_ENTITLED = 1908
        /**
         * The only String in this group, so it must be compared with string equality and cannot
         * share an Int when branch with the others.
         */
        const val ERROR_PX_API_ACCESS_TOKEN_EXPIRED = "V500"
    }
}
