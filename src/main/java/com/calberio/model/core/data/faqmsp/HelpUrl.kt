package com.calberio.model.core.data.faqmsp

/** Help (customer service) page of an operator. */
data class HelpUrl(
    val operatorId: String,
    val url: String,
)
