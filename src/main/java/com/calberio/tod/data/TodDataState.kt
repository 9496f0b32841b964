/*
 * Names, for each kind of data (zone, pickup points, drop-off points, form, line), whether loading
 * failed or succeeded; being sealed, the types let a when over them be exhaustive.
 */
package com.calberio.tod.data

sealed interface TodDataState {
    sealed class Error : TodDataState {
        object ZoneError : Error()
        object PickupPointsError : Error()
        object DropOffPointsError : Error()
        object TodFormError : Error()
        object LineError : Error()
    }

    sealed class Success : TodDataState {
        object ZoneSuccess : Success()
        object PickupPointsSuccess : Success()
        object DropOffPointsSuccess : Success()
        object LineSuccess : Success()
    }
}
