/*
 * Defines three sync states: pending, synced, and failed sync.
 */
package com.v18.gardarix.data.favourites.util

enum class SyncStatus { PENDING, SYNCED, SYNC_FAILED }
