/*
 * A success holds data with a null error, and an error holds a possibly null VCError with null
 * data, so one error fits any T.
 */
package com.v18.gardarix.network.model

data class VCResponse<out T>(
    val status: Status,
    val data: T?,
    val error: VCError?,
) {

    companion object {

        fun <T> success(data: T): VCResponse<T> {
            return VCResponse(Status.SUCCESS, data, null)
        }

        fun <T> error(error: VCError?): VCResponse<T> {
            return VCResponse(Status.ERROR, null, error)
        }
    }

    enum class Status {
        SUCCESS,
        ERROR
    }
}
