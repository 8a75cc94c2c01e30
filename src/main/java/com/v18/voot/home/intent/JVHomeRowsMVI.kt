/*
 * Declares the messages for a model-view-intent flow on the home rows screen: events come in as
 * HomeRowsViewEvent, results go out as HomeRowsViewState, and a one-off error goes out as
 * HomeRowsSideEffect. Each set is a sealed hierarchy, so a Kotlin when over it can be exhaustive
 * without an else branch. Most members are data classes, which gives them equality by value. The
 * few hand-written classes reproduce that equality themselves and add a field fixed at
 * construction that no caller can set.
 */
package com.v18.voot.home.intent

import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenu
import com.v18.voot.common.data.model.ErrorScreenFor
import com.v18.voot.common.data.model.GridModelTrayItem
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.home.data.model.JVCarouselAutoScrollState

/**
 * The holder has no state of its own and only scopes the three hierarchies, which lets
 * UpdateWatchNowButton exist as both an event and a state without a name clash.
 */
class JVHomeRowsMVI {

    sealed class HomeRowsViewEvent : ViewEvent {

        /**
         * Equality, hashing and toString match what a data class would generate, so two
         * SendMenuClickEvent("Home") instances are equal and hash alike.
         */
        class SendMenuClickEvent constructor(val menuItem: String) : HomeRowsViewEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SendMenuClickEvent) return false

                if (menuItem != other.menuItem) return false

                return true
            }

            override fun hashCode(): Int {
                return menuItem.hashCode()
            }

            override fun toString(): String {
                return "SendMenuClickEvent(menuItem=$menuItem)"
            }
        }


        /**
         * As a data class, equality covers all three fields, so the same viewPath and viewType
         * with mLoadPage 1 and 2 are two distinct events.
         */
        data class LoadViewData constructor(
            val viewPath: String?,
            val viewType: String?,
            val mLoadPage: Int
        ) : HomeRowsViewEvent()

        data class LoadTrayData constructor(val trayData: TrayModel) : HomeRowsViewEvent()

        /**
         * A singleton with no parameters, so every LoadMenuData reference is the same instance and
         * compares equal.
         */
        object LoadMenuData : HomeRowsViewEvent()

        data class LoadWatchNow constructor(val assetId: String?) : HomeRowsViewEvent()

        data class LoadAssetByTray constructor(val trayData: TrayModel) : HomeRowsViewEvent()

        data class LoadAssetById constructor(val urlPath: String?) : HomeRowsViewEvent()

        data class AddToWatchList constructor(
            val assetId: String?,
            val assetDomainModel: JVAssetItemDomainModel?
        ) : HomeRowsViewEvent()

        data class RemoveFromWatchList constructor(
            val assetId: String?,
            val watchListUrl: String
        ) : HomeRowsViewEvent()

        data class CheckAssetInWatchlist constructor(
            val assetId: String?,
            val watchListUrl: String
        ) : HomeRowsViewEvent()

        object LoadWatchlist : HomeRowsViewEvent()

        data class LoadViewAllData constructor(
            val layoutTemplateId: String,
            val cardTemplateId: String
        ) : HomeRowsViewEvent()

        data class GetViewAllItems constructor(
            val trayData: TrayModel
        ): HomeRowsViewEvent()


        /**
         * Only trayData comes from the caller, so two LoadSeasonTabs built from equal trays are
         * equal.
         */
        class LoadSeasonTabs constructor(
            val trayData: TrayModel
        ) : HomeRowsViewEvent() {
            /**
             * Fixed for every instance and never passed in, so it cannot tell two events apart.
             */
            val selectedSeasonID: String = "-1"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LoadSeasonTabs) return false

                if (trayData != other.trayData) return false
                if (selectedSeasonID != other.selectedSeasonID) return false

                return true
            }

            override fun hashCode(): Int {
                // Uses the usual 31-multiplier combine, but because selectedSeasonID is constant
                // the hash varies only with trayData.
                var result = trayData.hashCode()
                result = 31 * result + selectedSeasonID.hashCode()
                return result
            }

            override fun toString(): String {
                return "LoadSeasonTabs(trayData=$trayData, selectedSeasonID=$selectedSeasonID)"
            }
        }

        /**
         * Shares its name and field with HomeRowsViewState.UpdateWatchNowButton, so code that
         * imports both must qualify it with the sealed parent.
         */
        data class UpdateWatchNowButton(
            val watchNowAsset: JVAsset?
        ) : HomeRowsViewEvent()


        /**
         * Takes no arguments and icon is constant, so every SendIconClickEvent equals every other
         * one and all share one hash.
         */
        class SendIconClickEvent constructor() : HomeRowsViewEvent() {
            val icon: String = "Home"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SendIconClickEvent) return false

                if (icon != other.icon) return false

                return true
            }

            override fun hashCode(): Int {
                return icon.hashCode()
            }

            override fun toString(): String {
                return "SendIconClickEvent(icon=$icon)"
            }
        }

        data class SendPageControl constructor(
            val asset: JVAsset?,
            val eventPageControl: String?
        ) : HomeRowsViewEvent()

        data class RetryLoadAssetById constructor(val urlPath: String?) : HomeRowsViewEvent()
        data class LoadMastHeadAd constructor(val trayData: TrayModel) : HomeRowsViewEvent()

        /**
         * Carries the tray id and ad type unchanged into HomeRowsViewState.MastHeadFailed, which
         * has the same two fields.
         */
        data class MastHeadAdFail(val trayID: String, val adType: String) : HomeRowsViewEvent()

        data class LoadContinueWatching(val trayData: TrayModel) : HomeRowsViewEvent()
    }

    /**
     * These are the results the screen renders, and each subclass carries only the data needed for
     * its own case.
     */
    sealed class HomeRowsViewState : ViewState {
        /**
         * A parameterless singleton, so every Loading value is the same instance.
         */
        object Loading : HomeRowsViewState()

        data class ViewTraySuccess constructor(
            val trayList: JVTrayModelList,
        ) : HomeRowsViewState()

        data class ViewTrayFailure constructor(
            val errorCode: Int,
            val errorMessage: String,
        ) : HomeRowsViewState()

        data class MenuSuccess constructor(val menu: JVMenu?) : HomeRowsViewState()

        /**
         * Unlike ViewTrayFailure and AssetByTrayFailure, this state also records which screen the
         * error belongs to through errorFrom.
         */
        data class Error constructor(
            val errorCode: Int,
            val errorMessage: String,
            val errorFrom: ErrorScreenFor
        ) : HomeRowsViewState()


        data class AssetByTraySuccess constructor(
            val jvAssetList: JVAssetList
        ) : HomeRowsViewState()

        data class AssetByTrayFailure constructor(val errorCode: Int, val errorMessage: String) :
            HomeRowsViewState()

        data class AssetByIdSuccess constructor(
            val jvAssetList: JVAssetList
        ) : HomeRowsViewState()

        /**
         * The asset here is non-null, whereas the UpdateWatchNowButton state accepts null.
         */
        data class WatchNowSuccess constructor(val watchNowAsset: JVAsset) : HomeRowsViewState()

        class AddedToWatchListResponse constructor(val assetId: String?) :
            HomeRowsViewState() {
            /**
             * Always true and never set by a caller; two responses are equal when they name the
             * same asset.
             */
            val isAdded: Boolean? = true

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AddedToWatchListResponse) return false

                if (isAdded != other.isAdded) return false
                if (assetId != other.assetId) return false

                return true
            }

            override fun hashCode(): Int {
                // Kotlin's nullable hashCode returns 0 for null, so a null assetId gives 31 *
                // true.hashCode() + 0, which is 31 * 1231 = 38161.
                return 31 * isAdded.hashCode() + assetId.hashCode()
            }

            override fun toString(): String {
                return "AddedToWatchListResponse(isAdded=$isAdded, assetId=$assetId)"
            }
        }


        class RemoveFromWatchListResponse constructor(val assetId: String?) :
            HomeRowsViewState() {
            /**
             * Always true, as with AddedToWatchListResponse; instances naming the same asset
             * compare equal and hash alike.
             */
            val isRemoved: Boolean? = true

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RemoveFromWatchListResponse) return false

                if (isRemoved != other.isRemoved) return false
                if (assetId != other.assetId) return false

                return true
            }

            override fun hashCode(): Int {
                // Built the same way as AddedToWatchListResponse, so an add response and a remove
                // response for the same asset produce equal hashes while still comparing unequal
                // by type.
                return 31 * isRemoved.hashCode() + assetId.hashCode()
            }

            override fun toString(): String {
                return "RemoveFromWatchListResponse(isRemoved=$isRemoved, assetId=$assetId)"
            }
        }

        /**
         * Unlike the add and remove responses, the caller supplies isAdded here, and it may be
         * false or null.
         */
        data class CheckAssetInWatchlistSuccess constructor(val isAdded: Boolean?, val assetId: String?) :
            HomeRowsViewState()

        data class UpdateCarouselAutoScrollState constructor(val autoScrollState: JVCarouselAutoScrollState?) :
            HomeRowsViewState()

        /**
         * The list itself is nullable, so a consumer has to handle null separately from an empty
         * list.
         */
        data class LoadLocalWatchListItemsSuccess constructor(val jvAssetList: List<JVAsset>?) :
            HomeRowsViewState()

        data class ViewAllSuccess constructor(
            val gridModelTrayItem: GridModelTrayItem
        ) : HomeRowsViewState()

        data class UpdateWatchNowButton(
            val watchNowAsset: JVAsset?
        ) : HomeRowsViewState()

        /**
         * Uses trayId where the matching event uses trayID, and nothing in this file ties the two
         * together except the values passed along.
         */
        data class MastHeadFailed(val trayId: String, val adType: String) : HomeRowsViewState()
    }

    /** One-off effects for the rows screen, carried on the app's effect source. */
    sealed class HomeRowsSideEffect : ViewSideEffect {
        /**
         * Both fields are nullable, unlike the Error view state, which requires a code and a
         * message.
         */
        data class Error(val errorCode: Int?, val errorMessage: String?) : HomeRowsSideEffect()
    }


}
