// Stand-in for the ads SDK maker's AdStateManager (SDK core, not served).
package com.galsavik.jioads.controller

class AdStateManager
