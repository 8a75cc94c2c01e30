/*
 * Binds the player's icon controls layout to a JVPlaybackFragment: it maps the layout's views into
 * 22 slots, passes them to the base binding, and routes clicks on seven buttons back to the
 * fragment. Setting the fragment or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits under a lock and does only the matching work.
 * Bit 2 attaches the seven click listeners, while either bit reapplies the fragment's focus and
 * key listeners. Every click passes through _internalCallbackOnClick, which copies the current
 * fragment into a local, does nothing when it is null, and otherwise opens settings, shows key
 * moments or forwards to fragment methods.
 */
package com.v18.voot.playback.databinding

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.core.widgets.JVCustomSeekBar
import com.v18.voot.core.widgets.JVRelativeLayout
import com.v18.voot.core.widgets.JVTextView
import com.v18.voot.playback.R
import com.v18.voot.playback.generated.callback.OnClickListener
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.presenter.JVKeyMomentsPresenter
import com.v18.voot.playback.ui.JVPlaybackFragment
import timber.log.Timber

public class LayoutPlayerIconControlsBindingImpl : LayoutPlayerIconControlsBinding, OnClickListener.Listener {
  /**
   * Pending-work bits guarded by synchronized(this): 1 means the fragment changed and 2 means a
   * full rebind. Starting at -1 sets every bit until the first executeBindings clears them.
   */
  @JvmField
  public var mDirtyFlags: Long = -1

  /**
   * Each of the seven listeners carries its own id (1 to 7) and calls back into
   * _internalCallbackOnClick with it, so the id given at construction must match the branch there.
   * The field names end in the same number.
   */
  @JvmField
  public val mCallback6: OnClickListener

  @JvmField
  public val mCallback4: OnClickListener

  @JvmField
  public val mCallback2: OnClickListener

  @JvmField
  public val mCallback7: OnClickListener

  @JvmField
  public val mCallback5: OnClickListener

  @JvmField
  public val mCallback3: OnClickListener

  @JvmField
  public val mCallback1: OnClickListener
  /**
   * Maps the inflated view tree into a 22-slot array, using sViewsWithIds for views found by id,
   * then hands the array to the private constructor.
   */
  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      mapBindings(bindingComponent, root, 22, null, sViewsWithIds))
  /**
   * Casts fixed slots of the mapped array to the base class's view fields in its declared order; a
   * slot holding another view type would throw ClassCastException here.
   */
  private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
      super(bindingComponent, root
      , bindings[11] as ImageView
      , bindings[5] as ImageView
      , bindings[0] as ConstraintLayout
      , bindings[2] as ImageView
      , bindings[18] as ImageView
      , bindings[3] as ImageView
      , bindings[4] as ImageView
      , bindings[7] as ImageView
      , bindings[8] as ImageView
      , bindings[21] as ImageView
      , bindings[1] as JVCustomSeekBar
      , bindings[6] as ImageView
      , bindings[10] as JVTextView
      , bindings[9] as JVTextView
      , bindings[14] as JVRelativeLayout
      , bindings[17] as JVTextView
      , bindings[20] as JVTextView
      , bindings[19] as JVTextView
      , bindings[12] as ImageView
      ) {
    // Clears the tags on the nine views this binding updates, then tags the root with this
    // binding.
    this.playerAudioSubtitleButton.setTag(null)
    this.playerControlsLayout.setTag(null)
    this.playerEpisodesButton.setTag(null)
    this.playerKeyMomentButton.setTag(null)
    this.playerMultiCamButton.setTag(null)
    this.playerPlayPauseIcon.setTag(null)
    this.playerRefreshIcon.setTag(null)
    this.playerSeekbar.setTag(null)
    this.playerSettingsButton.setTag(null)
    setRootTag(root)
    // listeners
    mCallback6 = OnClickListener(this, 6)
    mCallback4 = OnClickListener(this, 4)
    mCallback2 = OnClickListener(this, 2)
    mCallback7 = OnClickListener(this, 7)
    mCallback5 = OnClickListener(this, 5)
    mCallback3 = OnClickListener(this, 3)
    mCallback1 = OnClickListener(this, 1)
    // Called last so that the listener fields are assigned before any rebind reads them.
    invalidateAll()
  }

  /**
   * Replaces the pending bits with 2, which still passes both masks in executeBindings, so the
   * next pass reattaches click listeners and also refreshes the focus and key listeners.
   */
  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2
    }
    requestRebind()
  }

  /**
   * Returns true while any dirty bit is set; the lock keeps this read consistent with
   * executeBindings clearing the flags.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  /**
   * Stores the fragment, sets bit 1, notifies observers of the playBackFragment property and
   * schedules a rebind. For example, flags of 0 become 1, so the next pass refreshes the focus and
   * key listeners but leaves the click listeners alone.
   */
  public override fun setPlayBackFragment(PlayBackFragment: JVPlaybackFragment?) {
    this.mPlayBackFragment = PlayBackFragment
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
    }
    notifyPropertyChanged(com.v18.voot.playback.BR.playBackFragment)
    super.requestRebind()
  }


  /**
   * Accepts only the playBackFragment variable id; any other id returns false so the caller knows
   * it was not handled. A value of another type would throw on the cast.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
      if (com.v18.voot.playback.BR.playBackFragment == variableId) {
          setPlayBackFragment(variable as JVPlaybackFragment?)
          return true
      }
      return false
  }

  // No observable fields are registered.
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
  /**
   * Takes a snapshot of the flags and clears them under the lock, so a change that arrives during
   * binding sets fresh bits for another pass instead of being lost.
   */
  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
    var playBackFragmentOnKeyListener: View.OnKeyListener? = null
    var playBackFragmentOnFocusChangeListener: View.OnFocusChangeListener? = null
    // Either bit needs the fragment's listeners; with a null fragment both stay null, and the
    // calls below pass null to the views.
    if ((dirtyFlags and 0x3L) != 0L) {



        if(playBackFragment != null) {
            // read playBackFragment.onKeyListener
            playBackFragmentOnKeyListener = playBackFragment.onKeyListener
            // read playBackFragment.onFocusChangeListener
            playBackFragmentOnFocusChangeListener = playBackFragment.onFocusChangeListener
        }
    }
    // Click listeners do not depend on the fragment, so they are attached only on a full rebind;
    // each one looks up the fragment at click time.
    if ((dirtyFlags and 0x2L) != 0L) {

            this.playerAudioSubtitleButton.setOnClickListener(mCallback4)
            this.playerEpisodesButton.setOnClickListener(mCallback1)
            this.playerKeyMomentButton.setOnClickListener(mCallback2)
            this.playerMultiCamButton.setOnClickListener(mCallback3)
            this.playerPlayPauseIcon.setOnClickListener(mCallback6)
            this.playerRefreshIcon.setOnClickListener(mCallback7)
            this.playerSettingsButton.setOnClickListener(mCallback5)
    }
    if ((dirtyFlags and 0x3L) != 0L) {

        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerAudioSubtitleButton, playBackFragmentOnFocusChangeListener)
        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerEpisodesButton, playBackFragmentOnFocusChangeListener)
        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerKeyMomentButton, playBackFragmentOnFocusChangeListener)
        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerMultiCamButton, playBackFragmentOnFocusChangeListener)
        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerPlayPauseIcon, playBackFragmentOnFocusChangeListener)
        // The seek bar is the only view given a key listener; passing null here removes any
        // listener set earlier when the fragment is null.
        this.playerSeekbar.setOnKeyListener(playBackFragmentOnKeyListener)
        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerSeekbar, playBackFragmentOnFocusChangeListener)
        com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.playerSettingsButton, playBackFragmentOnFocusChangeListener)
    }
  }

  /**
   * Dispatches by the id each listener was built with. Every branch reads mPlayBackFragment into a
   * local so the field cannot change between the null check and the calls.
   */
  public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?): Unit {
    when(sourceId) {
      6 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
        // playBackFragment.togglePlayPauseState()
          if (playBackFragment != null) {
            playBackFragment.togglePlayPauseState()
          }
      }
      // Audio and subtitle button: logs, reports the overlay load, emits the click event with the
      // fragment's tracks, shows the settings frame, then loads the settings fragment with a type
      // chosen below.
      4 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
          if (playBackFragment != null) {
            Timber.tag(playBackFragment.TAG).d("Audio and Subtitle Button Clicked")
            playBackFragment.sendOverlayControlsLoad("AudioAndSubtitle")
            playBackFragment.playbackViewModel.emitEvent(PlaybackUIEvent.OnSubtitleNAudioButtonClicked(playBackFragment.jvTracks))
            playBackFragment.showSettingsFrame()
            // settings screen depends on the available audio languages, subtitles and feeds
            val settingType: Int
            // Missing lists count as size 0. With 3 languages and subtitles the type is 5; 3
            // languages without subtitles gives 3; 1 language and no feeds gives 2; 1 language and
            // 2 feeds gives 3.
            if ((playBackFragment.playbackViewModel.assetsByLanguage?.size ?: 0) > 1 && playBackFragment.isSubtitleAvailable) {
              settingType = 5
            } else if ((playBackFragment.playbackViewModel.assetsByLanguage?.size ?: 0) <= 1) {
              settingType = if ((playBackFragment.playbackViewModel.assetsByFeeds?.size ?: 0) <= 0) 2 else 3
            } else {
              settingType = 3
            }
            // Does nothing when settingFragment is null, although the event and the settings frame
            // above have already run.
            playBackFragment.settingFragment?.load(settingType, null, playBackFragment.selectedSubtitleTrack, null,
                playBackFragment.asset, playBackFragment.selectedAudioLanguage, playBackFragment.selectedFanCommentary,
                playBackFragment.jvPlayer?.getCurrentAudioTrack())
          }
      }
      // Key-moments button: installs a fresh adapter on the fragment and its grid on every click.
      // It fills and shows the grid only when the fragment's key-moments list has items; with an
      // empty or null list the grid keeps the empty adapter and no controls are hidden.
      2 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
        // playBackFragment != null
          if (playBackFragment != null) {
            val keyMomentsAdapter = ArrayObjectAdapter(JVKeyMomentsPresenter(playBackFragment, playBackFragment))
            playBackFragment.arrayObjectAdapter = keyMomentsAdapter
            playBackFragment._binding!!.horizontalGridViewKeyMoment.setAdapter(ItemBridgeAdapter(keyMomentsAdapter))
            playBackFragment.arrayObjectAdapter?.clear()
            if (!playBackFragment.keyMomentsList?.assetList.isNullOrEmpty()) {
              playBackFragment.arrayObjectAdapter?.addAll(0, playBackFragment.keyMomentsList?.assetList!!)
              // Notifies the adapter that the whole added range changed, with the size taken from
              // the same list.
              playBackFragment.arrayObjectAdapter?.notifyArrayItemRangeChanged(0, playBackFragment.keyMomentsList?.assetList?.size ?: 0)
              val horizontalGridViewKeyMoment = playBackFragment._binding!!.horizontalGridViewKeyMoment
              // Turning off child clipping, padding clipping and overscroll lets items draw
              // outside the grid's padding and bounds without an overscroll effect.
              horizontalGridViewKeyMoment.clipChildren = false
              horizontalGridViewKeyMoment.clipToPadding = false
              horizontalGridViewKeyMoment.overScrollMode = View.OVER_SCROLL_NEVER
              playBackFragment._binding!!.horizontalGridViewKeyMoment.visibility = View.VISIBLE
              // The background is applied only if the view has none, and the layered drawable is
              // cached on the fragment, so repeated clicks reuse the same instance.
              if (playBackFragment._binding!!.viewKeyMomentBackground.background == null) {
                val viewKeyMomentBackground = playBackFragment._binding!!.viewKeyMomentBackground
                // background is built once and reused
                if (playBackFragment.keyMomentDrawable == null) {
                  val firstGradient = JVViewUtils.getLinearGradientDrawable(0, playBackFragment.requireContext())
                  val secondGradient = JVViewUtils.getLinearGradientDrawable(0, playBackFragment.requireContext())
                  val shade = ShapeDrawable()
                  shade.paint.color = playBackFragment.resources.getColor(R.color.black_69_80)
                  // Layers draw in array order, so the solid shade paints over the two gradients.
                  playBackFragment.keyMomentDrawable = LayerDrawable(arrayOf<Drawable>(firstGradient, secondGradient, shade))
                }
                viewKeyMomentBackground.background = playBackFragment.keyMomentDrawable
              }
              playBackFragment._binding!!.viewKeyMomentBackground.visibility = View.VISIBLE
              // Hides the icon controls and the title, then keeps the controls container visible
              // without its background while hiding each button and the rewind and forward icons.
              playBackFragment.hideIconControls(true, true)
              playBackFragment._binding!!.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.GONE
              val layoutPlayerControls = playBackFragment._binding!!.layoutPlayerControls
              layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
              layoutPlayerControls.playerControlsLayout.background = null
              layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
              layoutPlayerControls.playerSettingsButton.visibility = View.GONE
              layoutPlayerControls.playerEpisodesButton.visibility = View.GONE
              layoutPlayerControls.playerRewindIcon.visibility = View.GONE
              layoutPlayerControls.playerForwardIcon.visibility = View.GONE
              layoutPlayerControls.playerKeyMomentButton.visibility = View.GONE
              layoutPlayerControls.playerMultiCamButton.visibility = View.GONE
              layoutPlayerControls.playerAudioSubtitleButton.visibility = View.GONE
              // Moves focus into the grid so navigation starts on the key moments.
              playBackFragment._binding!!.horizontalGridViewKeyMoment.requestFocus()
              playBackFragment._binding!!.horizontalGridViewKeyMoment.setHorizontalSpacing(
                  playBackFragment.resources.getDimensionPixelSize(R.dimen.margin_30))
            }
          }
      }
      7 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
        // playBackFragment != null
          if (playBackFragment != null) {
            // playBackFragment.onRefreshIconClick()
            playBackFragment.onRefreshIconClick()
          }
      }
      // Settings button: follows the same sequence as the audio button, but always loads type 1
      // with the selected quality and the current video track, and passes null for subtitle and
      // commentary.
      5 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
          if (playBackFragment != null) {
            playBackFragment.sendOverlayControlsLoad("Quality")
            playBackFragment.playbackViewModel.emitEvent(PlaybackUIEvent.OnSettingButtonClicked(playBackFragment.jvTracks))
            playBackFragment.showSettingsFrame()
            playBackFragment.jvPlayer?.getCurrentVideoTrack()
            playBackFragment.settingFragment?.load(1, playBackFragment.selectedVideoQuality, null,
                playBackFragment.jvPlayer?.getCurrentVideoTrack(), playBackFragment.asset,
                playBackFragment.selectedAudioLanguage, null, playBackFragment.jvPlayer?.getCurrentAudioTrack())
          }
      }
      3 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
        // playBackFragment.onMultiCamButtonClick()
          if (playBackFragment != null) {
            playBackFragment.onMultiCamButtonClick()
          }
      }
      // Episodes button: emits the episodes event without a track list, shows the settings frame
      // and loads type 4 with the selected subtitle, passing no audio language or commentary.
      1 -> {
        // localize variables for thread safety
          var playBackFragment: JVPlaybackFragment? = mPlayBackFragment
          if (playBackFragment != null) {
            Timber.tag(playBackFragment.TAG).d("Episodes Button Clicked")
            playBackFragment.playbackViewModel.emitEvent(PlaybackUIEvent.OnEpisodesButtonClicked)
            playBackFragment.showSettingsFrame()
            playBackFragment.settingFragment?.load(4, null, playBackFragment.selectedSubtitleTrack, null,
                playBackFragment.asset, null, null, playBackFragment.jvPlayer?.getCurrentAudioTrack())
          }
      }
    }
  }
  /**
   * Shared by every instance; its entries are filled once when the class loads.
   */
  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {

        // Each id maps to a slot in the array built by mapBindings. Slots 13, 15 and 16 are mapped
        // but not passed to the base class; the constructor casts the rest, for example slot 18 to
        // the forward icon.
        sViewsWithIds.put(com.v18.voot.playback.R.id.player_time_start, 9)
        sViewsWithIds.put(com.v18.voot.playback.R.id.player_time_end, 10)
        sViewsWithIds.put(com.v18.voot.playback.R.id.audioCodecImage, 11)
        sViewsWithIds.put(com.v18.voot.playback.R.id.videoQualityImage, 12)
        sViewsWithIds.put(com.v18.voot.playback.R.id.player_live_text, 13)
        sViewsWithIds.put(com.v18.voot.playback.R.id.previewFrameLayout, 14)
        sViewsWithIds.put(com.v18.voot.playback.R.id.prImageView, 15)
        sViewsWithIds.put(com.v18.voot.playback.R.id.title, 16)
        sViewsWithIds.put(com.v18.voot.playback.R.id.seekTime, 17)
        sViewsWithIds.put(com.v18.voot.playback.R.id.player_forward_icon, 18)
        sViewsWithIds.put(com.v18.voot.playback.R.id.text_player_error_message, 19)
        sViewsWithIds.put(com.v18.voot.playback.R.id.textPlayerErrorCode, 20)
        sViewsWithIds.put(com.v18.voot.playback.R.id.player_rewind_icon, 21)
    }
  }
}
