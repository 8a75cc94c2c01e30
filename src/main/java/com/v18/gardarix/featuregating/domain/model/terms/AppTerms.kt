/*
 * Carries a version string plus text fields for terms of use, privacy policy, FAQ, help and
 * feedback, including QR variants of the last two, all mapped by Gson from snake_case keys.
 */
package com.v18.gardarix.featuregating.domain.model.terms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppTerms(
        @SerializedName("version")
        val version: String,
        @SerializedName("terms_of_use")
        val termsOfUse: String,
        @SerializedName("privacy_policy")
        val privacyPolicy: String,
        @SerializedName("faq")
        val faq: String,
        @SerializedName("help_and_legal")
        val helpAndLegal: String,
        @SerializedName("help_and_legal_qr")
        val helpAndLegalQr: String,
        @SerializedName("feedback")
        val feedback: String,
        @SerializedName("feedback_qr")
        val feedbackQr: String
)
