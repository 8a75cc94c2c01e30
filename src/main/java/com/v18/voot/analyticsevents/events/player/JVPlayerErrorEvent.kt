/*
 * Defines the playerError analytics event: an Event whose Properties hold the error code, URL,
 * message, media ID and network type. getPropertiesMap copies those five values into a fresh map,
 * turning null into the empty string. Properties also carries three fixed null flags. These flags
 * count in equality, hashing and the printed form, but they are not put into the map.
 */
package com.v18.voot.analyticsevents.events.player

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

class JVPlayerErrorEvent(
    val properties: Properties,
) : Event<JVPlayerErrorEvent.Properties> {

    /**
     * An empty companion object. It lets extension functions be declared on
     * JVPlayerErrorEvent.Companion and called through the class name.
     */
    companion object;

    /**
     * The fixed event name, the same for every instance.
     */
    override val eventName: String = "playerError"

    class Properties(
        val errorCode: String?,
        val errorURL: String?,
        val errorMessage: String?,
        val mediaID: String?,
        val connectedNetworkType: String?
    ) {
        /**
         * These three flags are body fields set to null, not constructor values, so every instance
         * holds null for all of them.
         */
        val multiCastAvailable: Boolean? = null
        val multiCast: Boolean? = null
        val isJioSTB: Boolean? = null


        /**
         * Compares the eight fields in turn and returns false at the first difference. The three
         * fixed flags always match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Properties) return false

            if (errorCode != other.errorCode) return false
            if (errorURL != other.errorURL) return false
            if (errorMessage != other.errorMessage) return false
            if (mediaID != other.mediaID) return false
            if (multiCastAvailable != other.multiCastAvailable) return false
            if (multiCast != other.multiCast) return false
            if (isJioSTB != other.isJioSTB) return false
            if (connectedNetworkType != other.connectedNetworkType) return false

            return true
        }

        /**
         * Uses the same 31-multiplier fold as the other Properties class, counting a null field as
         * 0. It covers the same eight fields as equals, so equal objects hash alike.
         */
        override fun hashCode(): Int {
            var result = errorCode?.hashCode() ?: 0
            result = 31 * result + (errorURL?.hashCode() ?: 0)
            result = 31 * result + (errorMessage?.hashCode() ?: 0)
            result = 31 * result + (mediaID?.hashCode() ?: 0)
            result = 31 * result + (multiCastAvailable?.hashCode() ?: 0)
            result = 31 * result + (multiCast?.hashCode() ?: 0)
            result = 31 * result + (isJioSTB?.hashCode() ?: 0)
            result = 31 * result + (connectedNetworkType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Properties(errorCode=$errorCode, errorURL=$errorURL, errorMessage=$errorMessage, " +
                "mediaID=$mediaID, multiCastAvailable=$multiCastAvailable, multiCast=$multiCast, " +
                "isJioSTB=$isJioSTB, connectedNetworkType=$connectedNetworkType)"
        }

    }

    /**
     * Returns five entries. The declared value type allows null, but orEmpty turns each null into
     * "", so no value is null. For example, errorCode = null gives errorCode → "".
     */
    override fun getPropertiesMap(providers: JVProviders): MutableMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("errorCode", properties.errorCode.orEmpty())
            put("errorURL", properties.errorURL.orEmpty())
            put("errorMessage", properties.errorMessage.orEmpty())
            put("mediaID", properties.mediaID.orEmpty())
            // The network-type key comes from the shared JVCommonProperties constant, not a
            // literal, so it stays the same wherever that constant is used.
            put(
                JVCommonProperties.NTWRK_CONNECTION_TYPE,
                properties.connectedNetworkType.orEmpty()
            )
        }
    }
}
