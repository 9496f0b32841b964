/*
 * Concrete ISTag kinds that fix the value type to nullable text, boolean or integer.
 */
package com.calberio.sdktagmanager.tags

class BaseTag(key: String, value: String?) : ISTag<String?>(key, value)

class BooleanTag(key: String, value: Boolean) : ISTag<Boolean>(key, value)

class IntegerTag(key: String, value: Int) : ISTag<Int>(key, value)
