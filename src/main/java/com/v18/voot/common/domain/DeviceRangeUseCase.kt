/*
 * Forwards a device-range lookup to the auth repository and returns its Either unchanged. run
 * casts the untyped argument to Params and puts a default in place of each missing value. When a
 * Params is built without model and manufacturer, they default to the running device's Build
 * values.
 */
package com.v18.voot.common.domain

import android.os.Build

import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

public class DeviceRangeUseCase @Inject constructor(
    private val jvAuthRepository: IJVAuthRepository
) : JVUseCase<Any, Any?>() {

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, Any?> {
        // A null params gives GET and empty strings for the path, device id, model and
        // manufacturer; a non-null argument of any other type makes the cast throw
        // ClassCastException.
        val restMethod = (params as Params?)?.restMethod ?: RestMethod.GET
        val relativePath = (params as Params?)?.relativePath ?: ""
        val deviceId = (params as Params?)?.deviceId ?: ""
        val model = (params as Params?)?.model ?: ""
        val manufacturer = (params as Params?)?.manufacturer ?: ""


        return jvAuthRepository.getDeviceRange(
            restMethod,
            relativePath,
            "",
            deviceId,
            model,
            manufacturer
        )
    }

    public data class Params(
        val restMethod: RestMethod,
        val relativePath: String?,
        val deviceId: String?,
        val model: String = Build.MODEL,
        val manufacturer: String = Build.MANUFACTURER
    )


}
