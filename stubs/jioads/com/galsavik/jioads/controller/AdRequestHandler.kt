// Stand-in for the ads SDK maker's AdRequestHandler (SDK core, not served).
package com.galsavik.jioads.controller

class AdRequestHandler
