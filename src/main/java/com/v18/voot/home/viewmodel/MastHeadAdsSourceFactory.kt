/*
 * Supplies the pager with a new masthead-ads paging source on each call, built without passing any
 * tray data.
 */
package com.v18.voot.home.viewmodel

import com.v18.voot.common.adapter.JVMastHeadAdsPagingDataSource
import com.v18.voot.common.data.model.TrayModel

internal class MastHeadAdsSourceFactory(
    private val trayModel: TrayModel,
) : () -> JVMastHeadAdsPagingDataSource {

    override fun invoke(): JVMastHeadAdsPagingDataSource {
        trayModel.adMeta
        return JVMastHeadAdsPagingDataSource()
    }
}
