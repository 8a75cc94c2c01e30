/*
 * Pairs a request body with its Gson TypeToken so its generic type is kept at runtime.
 */
package com.v18.gardarix.network.model

import com.google.gson.reflect.TypeToken

class VCGenericRequestBody<T>(val body: T, val typeToken: TypeToken<T>)
