// Stand-in for androidx.leanback:leanback-paging's PagingDataAdapter (not served): a leanback
// ObjectAdapter whose items are the pages paging-runtime's AsyncPagingDataDiffer holds.
package androidx.leanback.paging

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Unlike leanback-paging's adapter, has no refresh, retry, peek, snapshot or load-state listening;
 * it only submits pages and reads items.
 */
class PagingDataAdapter<T : Any>(
    presenterSelector: PresenterSelector,
    diffCallback: DiffUtil.ItemCallback<T>
) : ObjectAdapter(presenterSelector) {

    val differ = AsyncPagingDataDiffer(diffCallback, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
    })

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    override fun size(): Int = differ.itemCount

    override fun get(position: Int): Any? = differ.getItem(position)
}
