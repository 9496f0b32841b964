package com.calberio.ktulu.schedules.model

/**
 * Note.
 *
 * @param id id of note
 * @param code code of note
 * @param description description of note
 * @param type type of note
 */
data class Note(
    val id: String,
    val code: String,
    val description: String,
    val type: Type?
) {
    enum class Type(private val serverName: String) {
        Terminus("TERMINUS"), Comment("COMMENT");

        companion object {
            /**
             * Matches against serverName, not the enum constant name; a null or unmatched value
             * gives null.
             */
            fun valueOfOrNull(from: String?): Type? {
                return runCatching {
                    values().find { it.serverName == from }
                }.getOrNull()
            }
        }
    }
}
