package com.v18.gardarix.data.model

object JVDomainError {
    /**
     * Default error in-case of any unknown exception and
     * there is no id or code available, in such cases it takes
     * [UNKNOWN] error code
     */
    val UNKNOWN = -1

    /**
     * Carries only UNKNOWN, leaving id and message empty.
     */
    val defaultFatalError = JVErrorDomainModel(UNKNOWN)

    val DEFAULT_ERROR = "Server Error"
}
