/*
 * When invoked, ends playback on the fragment for a live asset and otherwise calls
 * setPauseState(false) on it instead.
 */
package com.v18.voot.playback.ui

internal class HdmiEventHandleAction(private val fragment: JVPlaybackFragment) : Function0<Unit> {

            override fun invoke() {
                if (fragment.isLiveAsset()) {
                    fragment.finishPlayback()
                } else {
                    fragment.setPauseState(false)
                }

            }
        }
