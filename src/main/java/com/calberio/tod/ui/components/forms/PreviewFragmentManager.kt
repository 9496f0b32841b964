/*
 * A single shared FragmentManager instance that adds no behavior of its own.
 */
package com.calberio.tod.ui.components.forms

import androidx.fragment.app.FragmentManager

object PreviewFragmentManager : FragmentManager()
