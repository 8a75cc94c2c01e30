/*
 * Empty plain class, not a data class, so instances carry no data and compare by identity.
 */
package com.v18.gardarix.data.model.view

class ImaDomain
