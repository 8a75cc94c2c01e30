/*
 * Combines two analytics configurations, with the argument of mergeData taking priority; providers
 * are paired by id and each pair is merged field by field through Provider.mergeData.
 */
package com.v18.gardarix.featuregating.domain.model.analytics

import com.google.gson.annotations.SerializedName

data class Analytics (
    @SerializedName("providers") val providers: List<Provider>
) {
    /**
     * Linear search that returns the first provider with the given id, or null when none matches.
     */
    private fun getProvider(newData: List<Provider>, id: Int): Provider? {
        for (provider in newData) {
            if (provider.id == id) {
                return provider
            }
        }
        return null
    }

    fun mergeData(newData: Analytics?): Analytics {
        return if (newData == null || newData.providers.isEmpty()) {
            this
        } else if (this.providers.isNotEmpty()) {
            // Providers that exist only in newData are not added, because the loop walks
            // this.providers alone.
            val result = newData
            val providers: MutableList<Provider> = java.util.ArrayList<Provider>()
            for (existingProvider in this.providers) {
                val newProvider = getProvider(newData.providers, existingProvider.id)
                providers.add(existingProvider.mergeData(newProvider))
            }

            result.copy(providers = providers)
        } else {
            newData
        }
    }
}
