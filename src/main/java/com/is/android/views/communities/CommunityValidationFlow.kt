/*
 * Drives a two-screen sequence over one shared Bundle. start pushes the e-mail screen, onMailValid
 * stores the e-mail in that same Bundle and swaps in the code screen, and onCodeValid pops back.
 * Both screens get this object as their listener, so start must run first.
 */
package com.`is`.android.views.communities

import android.os.Bundle
import com.ncapdevi.fragnav.NavController

/**
 * Leads the user through joining a community (arguments community_id and community_name): the e-mail step, then,
 * once a code was sent to that e-mail, the code step in its place; a valid code (kept for the account's creation)
 * closes it.
 */
class CommunityValidationFlow(private val navController: NavController, private val arguments: Bundle) :
    CommunityValidationListener {

    fun start() = navController.navigate(CommunityMailValidationFragment.newInstance(arguments, this))

    override fun onMailValid(email: String) {
        // The Bundle is changed in place, so the code screen's arguments carry the community
        // entries plus "email" under that key.
        arguments.putString("email", email)
        navController.replace(CommunityCodeValidationFragment.newInstance(arguments, this))
    }

    override fun onCodeValid() {
        navController.popBack()
    }
}
