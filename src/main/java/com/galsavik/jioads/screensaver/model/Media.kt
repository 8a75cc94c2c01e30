/*
 * Empty model for the media field of Ads; holds no data.
 */
package com.galsavik.jioads.screensaver.model

class Media
