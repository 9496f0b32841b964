/*
 * Adapter over FavoriteScheduleWithNextDepartures rows with no drawing logic of its own. View
 * types, creation and binding all go to the delegates manager, and the list given to the
 * constructor becomes its items at once, so rows show without a later setItems call.
 */
package com.is.android.views.schedules.favoritesv2;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.is.android.views.schedules.favoritesv2.FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures;

import java.util.List;

/** The favourite schedules of {@link FavoriteNextDeparturesV2Fragment}, a row drawn by the delegates of its manager. */
public class FavoriteNextDeparturesV2Adapter extends ListDelegationAdapter<List<FavoriteScheduleWithNextDepartures>> {

    public FavoriteNextDeparturesV2Adapter(AdapterDelegatesManager<List<FavoriteScheduleWithNextDepartures>> delegatesManager,
                                           List<FavoriteScheduleWithNextDepartures> items) {
        super(delegatesManager);
        setItems(items);
    }
}
