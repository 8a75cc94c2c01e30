/*
 * Shows a long-duration toast with a custom layout. The binding is inflated once in the
 * constructor and reused by each showToast call. Each call sets the message text and, for
 * WATCHLIST, makes the icon visible before attaching the layout as the toast's view.
 */
package com.v18.voot.core.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.v18.voot.core.databinding.LayoutCustomToastBinding

class JVToast(context: Context?) {

    /**
     * Inflated without a parent, since the toast takes the view when shown.
     */
    var binding: LayoutCustomToastBinding
    private var context: Context? = null

    enum class ToastType{
        DEFAULT,
        WATCHLIST
    }

    init {
        // Inflate the layout using the binding class
        val inflater = LayoutInflater.from(context)
        binding = LayoutCustomToastBinding.inflate(inflater,null,false)
        this.context = context
    }

    /**
     * Shows nothing when the context is null, the message is null or empty, or the type is null.
     */
    fun showToast(message: String?,type: ToastType?) {
        // Create a Toast object
        when(type){
            ToastType.DEFAULT->{
                // Set the text of the TextView in the layout
                if (context!=null && !message.isNullOrEmpty()){
                    binding.toastMessage.text = message
                    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                    toast?.view = binding.root
                    toast?.show()
                }
            }
            ToastType.WATCHLIST->{
                if (context!=null && !message.isNullOrEmpty()){
                    binding.toastMessage.text = message
                    binding.toastIcon.visibility = View.VISIBLE
                    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                    toast?.view = binding.root
                    toast?.show()
                }
            }
            else -> { /* do nothing */ }
        }


    }
}
