/*
 * Describes the qrcode feature. It gathers its Koin module, the class names of a barcode activity
 * and a credit card activity, intent and result keys, a request code and a result code.
 */
package com.calberio.features

object Recognizer : Feature.FeatureInfo {

    override val name: String = "qrcode"
    override val preferenceName: String? = null
    override val koinModule: String = KOIN_MODULE

    const val KOIN_MODULE = "com.calberio.feature.recognizer.koin.RecognizerModule"

    const val QR_CODE_ACTIVITY = "com.calberio.feature.barcode.BarcodeScanningActivity"

    /**
     * QRCODE_BARCODE_OBJECT and ACTIVITY_RESULT_OBJECT both equal "BARCODE_OBJECT", so either name
     * reads or writes the same extra.
     */
    const val QRCODE_BARCODE_OBJECT = "BARCODE_OBJECT"
    const val QRCODE_REQUEST_CODE = 3001

    const val BARCODE_TITLE = "BARCODE_TITLE"
    const val BARCODE_SUB_TITLE = "BARCODE_SUB_TITLE"
    /**
     * As a result code, 2 is distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    const val RESULT_MISSING_PERMISSION = 2

    const val BARCODE_HAS_LAUNCHED = "BARCODE_HAS_LAUNCHED"

    const val ACTIVITY_RESULT_OBJECT = "BARCODE_OBJECT"
    const val ACTIVITY_RESULT_SEARCHED_OBJECT = "RESULT_SEARCHED_OBJECT"
    const val INTENT_RES_TITLE = "INTENT_BARCODE_RES_TITLE"

    const val INTENT_INFORMATION_FRAGMENT = "INTENT_INFORMATION_FRAGMENT"

    const val INTENT_SCAN_SEARCHER_PARAMETERS = "INTENT_SCAN_SEARCHER_PARAMETERS"

    const val INTENT_SCAN_SEARCHER_NAME = "INTENT_SCAN_SEARCHER_NAME"

    const val ACTIVITY_RESULT_HANDWRITTEN = "ACTIVITY_RESULT_HANDWRITTEN"

    const val BARCODE_HANDWRITTEN_QRCODE = "BARCODE_HANDWRITTEN_QRCODE"


    const val CREDIT_CARD_SCAN_ACTIVITY = "com.calberio.feature.creditcardscanning.CreditCardScanningActivity"
    const val CREDIT_CARD_SCAN_RESULT_OBJECT = "CREDIT_CARD_OBJECT"
}
