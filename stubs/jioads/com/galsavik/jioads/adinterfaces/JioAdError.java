// Stand-in for the ads SDK maker's JioAdError (SDK core, not served): an error type with its
// code and description, as the listeners receive it.
package com.galsavik.jioads.adinterfaces;

public class JioAdError {
    public enum JioAdErrorType {
        ERROR_NOFILL("no fill"),
        ERROR_TIMEOUT("request timed out"),
        ERROR_PARSING("response could not be parsed"),
        ERROR_RENDITION_ERROR("ad could not be rendered"),
        ERROR_MANDATORY_PARAM_MISSING("mandatory parameter missing"),
        ERROR_ADPOD_TIMEOUT("ad pod timed out"),
        ERROR_ADSPOT_NOT_LINKED("ad spot not linked"),
        ERROR_AD_SPOT_DOES_NOT_EXIST("ad spot does not exist"),
        ERROR_CACHE_AD("ad could not be cached"),
        ERROR_DAILY_CLICK_LIMIT_REACHED("daily click limit reached"),
        ERROR_DAILY_IMPRESSION_LIMIT_REACHED("daily impression limit reached"),
        ERROR_DAILY_VIEW_LIMIT_REACHED("daily view limit reached"),
        ERROR_HOUR_CLICK_LIMIT_REACHED("hourly click limit reached"),
        ERROR_HOUR_IMPRESSION_LIMIT_REACHED("hourly impression limit reached"),
        ERROR_HOUR_VIEW_LIMIT_REACHED("hourly view limit reached"),
        ERROR_LIFETIME_CLICK_LIMIT_REACHED("lifetime click limit reached"),
        ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED("lifetime impression limit reached"),
        ERROR_LIFETIME_VIEW_LIMIT_REACHED("lifetime view limit reached"),
        ERROR_MINUTE_CLICK_LIMIT_REACHED("per-minute click limit reached"),
        ERROR_MINUTE_IMPRESSION_LIMIT_REACHED("per-minute impression limit reached"),
        ERROR_MINUTE_VIEW_LIMIT_REACHED("per-minute view limit reached"),
        ERROR_INVALID_RESTRICTED_ORIGIN_REQUEST("request from a restricted origin"),
        ERROR_IN_BACKUP_AD("backup ad failed"),
        ERROR_MISMATCH_AD_TYPE("ad type does not match the spot"),
        ERROR_OS_INVALID("operating system not supported"),
        ERROR_UA_INVALID("user agent not supported"),
        ERROR_PLAYER_PREPARATION_FAILED("player could not be prepared"),
        ERROR_REQUEST_BLOCKED("request blocked"),
        ERROR_RESTRICTED_API("restricted API"),
        CONNECTION_REFUSED("connection refused"),
        IO_ERROR("input/output error"),
        MALFORMED_URL("malformed URL"),
        PEER_UNVERIFIED("peer not verified"),
        SOCKET_TIMEOUT("socket timed out"),
        SPOT_AD("spot ad failed"),
        UNKNOWN_ERROR("unknown error");

        private final String errorMessage;

        JioAdErrorType(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorCode() {
            return name();
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    private JioAdErrorType errorType;
    private String errorCode;
    private String errorDescription;

    public JioAdError(JioAdErrorType errorType) {
        this.errorType = errorType;
        this.errorCode = errorType.getErrorCode();
        this.errorDescription = errorType.getErrorMessage();
    }

    /** A new error of the given type with the type's code and message. */
    public static JioAdError create(JioAdErrorType errorType) {
        return new JioAdError(errorType);
    }

    public JioAdErrorType getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** The error's type name, the title the SDK's error categories are keyed by. */
    public String getErrorTitle() {
        return errorType.name();
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorDescription;
    }
}
