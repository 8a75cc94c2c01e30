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
        UNKNOWN_ERROR("unknown error");

        private final String description;

        JioAdErrorType(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    private JioAdErrorType errorType;
    private String errorCode;
    private String errorDescription;

    public JioAdError(JioAdErrorType errorType) {
        this.errorType = errorType;
        this.errorCode = errorType.name();
        this.errorDescription = errorType.getDescription();
    }

    public JioAdErrorType getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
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
