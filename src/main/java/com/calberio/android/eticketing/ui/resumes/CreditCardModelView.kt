package com.calberio.android.eticketing.ui.resumes

/** What a card row shows of a saved [card]: its masked number, expiry and scheme. */
class CreditCardModelView(val card: FormCard) {
    val id: String get() = card.id
    val cardNumber: String get() = "**** **** **** " + card.knownDigits.takeLast(4)
    val expirationDate: String? get() = card.expirationDate
    val scheme: String? get() = card.scheme
}
