/*
 * Empty marker interface that bounds the property type an Event carries.
 */
package com.v18.gardarix.analytics.core

interface Properties
