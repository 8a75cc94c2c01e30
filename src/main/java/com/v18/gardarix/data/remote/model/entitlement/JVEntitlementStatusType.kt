/*
 * Maps entitlement statuses between an integer code and a lowercase string, with a lookup in each
 * direction.
 */
package com.v18.gardarix.data.remote.model.entitlement

enum class JVEntitlementStatusType(val value: Int, val status: String) {
    NEW(0,"new"),
    ACTIVE(1,"active"),
    EXPIRED(2,"expired"),
    PENDING(3,"pending");

    companion object{
        /**
         * The match is exact and case-sensitive, so "Active" or an empty string falls back to NEW.
         */
        fun fromStatus(status: String): JVEntitlementStatusType {
            for (value in JVEntitlementStatusType.values()) {
                if (value.status == status) {
                    return value
                }
            }
            return NEW
        }

        /**
         * Unknown codes such as 7 or -1 also return NEW, so NEW alone can't tell a real match from
         * a miss.
         */
        fun fromValue(value: Int): JVEntitlementStatusType {
            for (type in JVEntitlementStatusType.values()) {
                if (type.value == value) {
                    return type
                }
            }
            return NEW
        }

    }
}
