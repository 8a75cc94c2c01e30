// Stand-in for the ads SDK maker's AdpodController (SDK core, not served).
package com.galsavik.jioads.controller

class AdpodController
