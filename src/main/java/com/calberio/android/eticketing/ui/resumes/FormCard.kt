package com.calberio.android.eticketing.ui.resumes

import com.calberio.android.eticketing.data.SavedCard

/** A card saved at the payment provider, as the payment form lists it. */
typealias FormCard = SavedCard
