/*
 * Holds three strings that Gson fills from the JSON keys transaction_invoice, transaction_latest
 * and transaction_list.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class Transaction(
    @SerializedName("transaction_invoice") val transactionInvoice: String,
    @SerializedName("transaction_latest") val transactionLatest: String,
    @SerializedName("transaction_list") val transactionList: String
)
