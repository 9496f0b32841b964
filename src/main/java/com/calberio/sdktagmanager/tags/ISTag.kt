/*
 * Sealed base for key/value tags sent with events. Two tags are equal, and hash alike, only when
 * both key and value match.
 */
package com.calberio.sdktagmanager.tags

sealed class ISTag<T : Any?>(val key: String, val value: T) {
    override fun toString(): String {
        return "$key:$value"
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val otherTag = (other as? ISTag<*>) ?: return false
        if (this.key != otherTag.key) return false
        return this.value == otherTag.value
    }
}
