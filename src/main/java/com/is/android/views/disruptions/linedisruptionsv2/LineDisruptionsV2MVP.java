/*
 * Declares the calls a presenter makes on the line disruptions view: loading, the end of a
 * refresh, a list with a future flag, an error, the empty case, and the switch to either social
 * feed.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.views.base.BaseView;

import java.util.List;

/**
 * The disruptions screen of a line: what its presenter asks the view to show.
 */
public interface LineDisruptionsV2MVP {

    interface View extends BaseView {
        void displayLoading();

        void hideRefreshLoading();

        void displayLineDisruptions(List<LinesDisruption> lines, boolean future);

        void displayError(Exception error);

        void displayEmpty();

        void displayTwitter();

        void displayX();
    }
}
