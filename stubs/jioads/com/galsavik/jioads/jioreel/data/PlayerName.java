// Stand-in for the ads SDK maker's jioreel PlayerName (SDK core, not served): the player the
// stream-ad plugin is told it runs in.
package com.galsavik.jioads.jioreel.data;

public enum PlayerName { ExoPlayer }
