/*
 * Hook that lets an implementer add extra adapter delegates for hub rows, given a FragmentManager
 * and a tag. By default it adds none.
 */
package com.calberio.core.feature.rocket

import androidx.fragment.app.FragmentManager

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

interface RocketHubActionsDelegate {

    fun getCustomDelegates(fm: FragmentManager, tag: String): Array<AdapterDelegate<List<RocketHubItem>>> = arrayOf()
}
