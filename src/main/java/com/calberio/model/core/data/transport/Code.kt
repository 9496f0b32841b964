package com.calberio.model.core.data.transport

/**
 * An external code of a line (e.g. the TOD provider of a line, [Line.TOD_OPERATOR_CODE_TYPE]).
 */
data class Code(
    val type: String,
    val value: String
)
