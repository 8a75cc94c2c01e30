/*
 * Pairs a question id and question text with an answer; all three may be null.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class NudgeServiceRequestBody(val questionId: String?, val question: String?, val answer : String?)
