/*
 * Turns an FCM data payload into an Android Intent and, for the message types that show one, a
 * system notification. The main constructor first copies the known payload fields into the
 * intent's extras. A when on the message type then picks the title and text resources, the
 * notification flags and the activity to open, and copies some fields again under other keys.
 * showNotification reads the alias and image URL back from those extras and either downloads the
 * user image first or posts at once; every path ends in sendNotification. The nested Builder
 * gathers the type, the map and the navigation state and calls the main constructor.
 */
package com.`is`.android.infrastructure.fcm

import com.`is`.android.fcm.FcmMessageType
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.calberio.core.R
import com.calberio.log.Timber
import com.`is`.android.tools.ImageTools
import com.`is`.android.tools.Tools
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.userjourneys.navigation.MapNavigationActivity
import com.`is`.android.views.userjourneys.waitingroom.WaitingRoomActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Each instance holds one message. showNotification and sendNotification read the state that the
 * main constructor fills in, so an instance made with the no-arg constructor has no intent, no
 * target activity and no messageType.
 */
class FcmMessage {
    /**
     * Written only by buildIntent. After the main constructor it is never null, because
     * buildIntent assigns an empty Intent before it checks the type.
     */
    var intent: Intent? = null
        private set

    /**
     * Set only by the main constructor. Reading it after the no-arg constructor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageType: FcmMessageType

    /**
     * Payload keys copied into the extras under the same name. intentIsNotEmpty also uses this
     * list, so extras added only under the userlat, userlon or userbearing keys do not count on
     * their own.
     */
    private val fcmFields = arrayListOf(TYPE, USER_JOURNEY_ID, USER_JOURNEY_ID_FROM, ID_JOURNEY, RS_TYPE, USER_ALIAS, USERID,
        USER_IMAGEURL, USER_NEWLAT, USER_NEWLON, USER_NEWBEARING)

    /**
     * -1 means no resource. setTitleNotification then leaves the title or text unset, and only
     * OUTCAR sets a text id.
     */
    private var notificationTitleId: Int = -1
    private var notificationTextId: Int = -1
    /**
     * Set to false for PICKEDUP, UPDATEPOSITION and unhandled types, and for DRIVERSTARTED and
     * PASSENGERSTARTED while navigating.
     */
    private var showNotification = true

    private var activityToOpenFromNotification: Class<*>? = null

    /**
     * OR'd into the built notification's flags in sendNotification. It stays 0 for UPDATEPOSITION
     * and unhandled types.
     */
    private var flags: Int = 0

    constructor()

    /**
     * buildIntent must run before the when block, because the branches write into intent. The
     * default activity is chosen before the when so that NEWREQUESTS and OUTCAR can override it.
     */
    constructor(fcmMessageType: FcmMessageType,message : Map<*, *>, isNavigating: Boolean = false) : this() {
            this.messageType = fcmMessageType
            buildIntent(message)

            activityToOpenFromNotification =
                if (isNavigating) { MapNavigationActivity::class.java } else { WaitingRoomActivity::class.java }

            when (messageType) {
                FcmMessageType.NEWREQUEST -> {
                    notificationTitleId = R.string.newrequest
                    flags = Notification.FLAG_AUTO_CANCEL
                    // Both keys are already in fcmFields, so these calls write the values that
                    // buildIntent copied back under the same keys.
                    addMessage(USER_JOURNEY_ID_FROM, USER_JOURNEY_ID_FROM, message)
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.NEWREQUESTS -> {
                    notificationTitleId = R.string.newrequests
                    flags = Notification.FLAG_AUTO_CANCEL
                    // Opens the main screen whatever isNavigating says.
                    activityToOpenFromNotification = MainCalbeRio::class.java
                }
                FcmMessageType.USERACCEPTED -> {
                    notificationTitleId = R.string.accepted_request
                    flags = Notification.FLAG_AUTO_CANCEL
                    addMessage(USER_JOURNEY_ID_FROM, USER_JOURNEY_ID_FROM, message)
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.PICKEDUP -> {
                    // No notification is posted, but the extras are still filled and stay readable
                    // through intent.
                    showNotification = false
                    flags = Notification.FLAG_AUTO_CANCEL
                    addMessage(USER_JOURNEY_ID_FROM, USER_JOURNEY_ID_FROM, message)
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.USERREFUSED -> {
                    notificationTitleId = R.string.refused_request
                    flags = Notification.FLAG_AUTO_CANCEL
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.USERCANCELED -> {
                    notificationTitleId = R.string.canceled_request
                    flags = Notification.FLAG_AUTO_CANCEL
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.JOURNEYSTARTING -> {
                    notificationTitleId = R.string.journey_starting
                    flags = Notification.FLAG_AUTO_CANCEL
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.NEWJOURNEY -> {
                    notificationTitleId = R.string.newroute
                    // The only type that uses FLAG_ONGOING_EVENT instead of FLAG_AUTO_CANCEL.
                    flags = Notification.FLAG_ONGOING_EVENT
                    addMessage(USER_JOURNEY_ID, USER_JOURNEY_ID, message)
                }
                FcmMessageType.DRIVERSTARTED -> {
                    showNotification = !isNavigating
                    notificationTitleId = R.string.driver_started_journey_notification
                    flags = Notification.FLAG_AUTO_CANCEL
                    // Replaces any rstype value copied from the payload with a fixed role.
                    intent?.putExtra(RS_TYPE, "DRIVER")
                    // Copies a value under a new key. A payload newlat of "48.85" ends up as extra
                    // userlat "48.85", and newlat stays in the extras too.
                    addMessage(USER_LAT, USER_NEWLAT, message)
                    addMessage(USER_LON, USER_NEWLON, message)
                    addMessage(USER_BEARING, USER_NEWBEARING, message)
                }
                FcmMessageType.PASSENGERSTARTED -> {
                    showNotification = !isNavigating
                    notificationTitleId = R.string.passenger_started_notification
                    flags = Notification.FLAG_AUTO_CANCEL
                    intent?.putExtra(RS_TYPE, "PASSENGER")
                    addMessage(USER_LAT, USER_NEWLAT, message)
                    addMessage(USER_LON, USER_NEWLON, message)
                    addMessage(USER_BEARING, USER_NEWBEARING, message)
                }
                FcmMessageType.UPDATEPOSITION -> {
                    showNotification = false
                    addMessage(USER_LAT, USER_NEWLAT, message)
                    addMessage(USER_LON, USER_NEWLON, message)
                    addMessage(USER_BEARING, USER_NEWBEARING, message)
                }
                FcmMessageType.OUTCAR -> {
                    activityToOpenFromNotification = MainCalbeRio::class.java
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // OUTCAR is the only type with body text. It has no addMessage calls, so its
                    // extras are only what buildIntent copied.
                    notificationTextId = R.string.out_car_text_notification
                    notificationTitleId = R.string.out_car_title_notification
                }
                else -> {
                    // Unhandled types are logged and never produce a notification.
                    Timber.i("type not implemented %s", messageType.type)
                    showNotification = false
                }
            }
    }

    /**
     * If the payload has no type or an empty type, it returns early with intent left as a bare
     * Intent, and no fields are copied. Otherwise the type becomes the intent action and each
     * non-empty fcmFields value becomes an extra. The constructor ignores the return value.
     */
    private fun buildIntent(mapMessage: Map<*, *>): Intent? {
        if (intent == null) {
            intent = Intent()
            val type = getMessage(mapMessage, TYPE)
            if (TextUtils.isEmpty(type)) {
                return null
            }
            intent = Intent(type)
        }

        for (field in fcmFields) {
            val message = getMessage(mapMessage, field)

            if (!TextUtils.isEmpty(message)) {
                intent?.putExtra(field, message)
            }

        }
        return intent
    }

    /**
     * Copies the payload value under oldKey into the extra newKey. A missing or empty value leaves
     * any existing extra under newKey as it is.
     */
    private fun addMessage(newKey: String, oldKey: String, mapMessage: Map<*, *>) {
        val message = getMessage(mapMessage, oldKey)
        if (!TextUtils.isEmpty(message)) {
            intent?.putExtra(newKey, message)
        }
    }

    /**
     * Returns null when the map is null or lacks the key. A value that is not a String makes the
     * cast throw ClassCastException.
     */
    private fun getMessage(message: Map<*, *>?, type: String): String? {
        return if (message != null && message.containsKey(type)) message[type] as String? else null
    }

    /**
     * Reads back from the intent's extras. It returns null when the intent has no extras, as with
     * the bare Intent from a payload with no type.
     */
    private fun getMessage(type: String): String? {
        return if (intent != null && intent?.extras != null) {
            intent?.extras!!.getString(type)
        } else {
            null
        }
    }

    fun showNotification(context: Context) {
        if (!showNotification) {
            return
        }

        val imageURL = getMessage(USER_IMAGEURL)
        val alias = getMessage(USER_ALIAS)

        val builder = NotificationCompat.Builder(context, "CAR_POOLING")
        // The title is set before the branch, so both the immediate post and the later post from
        // the download callback carry it.
        setTitleNotification(context, alias, builder)

        if (!TextUtils.isEmpty(imageURL)) {
            // The download callback runs asynchronously, so the notification is posted later, and
            // only from the callback. A response that fails or has no body posts it with the
            // default user image. An IOException while reading the body posts nothing.
            Tools.downloadFile(imageURL, object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val bytes = response.body?.bytes()
                        if (!response.isSuccessful || bytes == null) {
                            val s = "error code response download file %s"
                            Timber.w(Exception(String.format(s, response.code)))
                            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, com.`is`.android.R.drawable.ic_user_image))
                            builder.setSmallIcon(com.calberio.design.R.drawable.notification_icon)
                            sendNotification(context, builder)
                        } else {
                            // Asks ImageTools for a bitmap sampled to sizeLargeIcon(context) for
                            // both width and height.
                            var imageResized = ImageTools.decodeSampledBitmapFromResource(bytes, ImageTools.sizeLargeIcon(context), ImageTools.sizeLargeIcon(context))
                            // Falls back to the default user image when the downloaded one can't be used
                            if (imageResized == null || builder.setLargeIcon(ImageTools.getUserPhoto(imageResized)) == null) {
                                builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, com.`is`.android.R.drawable.ic_user_image))
                            }
                            builder.setSmallIcon(com.calberio.design.R.drawable.notification_icon)

                            sendNotification(context, builder)
                        }
                    } catch (e: IOException) {
                        Timber.w(e, "error download")
                    }

                }

                override fun onFailure(call: Call, e: IOException) {
                    Timber.w(e, "onFailure Notification")
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, com.`is`.android.R.drawable.ic_user_image))
                    // Unlike the other paths, a failed download uses the user image as the small
                    // icon as well.
                    builder.setSmallIcon(com.`is`.android.R.drawable.ic_user_image)
                    sendNotification(context, builder)
                }
            })
        } else {
            builder.setSmallIcon(com.calberio.design.R.drawable.notification_icon)
            sendNotification(context, builder)
        }
    }

    /**
     * The alias is passed as a format argument to the title string. With alias A and a title
     * containing %s, the title reads with A in its place. With no alias, the plain resource string
     * is used.
     */
    private fun setTitleNotification(context: Context, userAlias: String?, builder: NotificationCompat.Builder) {
        if (notificationTitleId != -1) {
            if (!TextUtils.isEmpty(userAlias)) {
                builder.setContentTitle(context.resources.getString(notificationTitleId, userAlias))
            } else {
                builder.setContentTitle(context.resources.getString(notificationTitleId))
            }
        }

        if (notificationTextId != -1) {
            builder.setContentText(context.resources.getString(notificationTextId))
        }
    }

    /**
     * Shared by showNotification and sendOutCarNotification. It always uses this instance's target
     * activity, flags and extras.
     */
    internal fun sendNotification(context: Context, builder: NotificationCompat.Builder) {
        val intent = Intent(context, activityToOpenFromNotification)
        // The intent's extras and the started-by-notification marker are added only when at least
        // one fcmFields key is present.
        if (intentIsNotEmpty()) {
            intent.putExtra(IS_STARTED_BY_NOTIFICATION, true)
            // Copies every extra, including the renamed userlat, userlon, userbearing and rstype
            // values.
            intent.putExtras(this.intent!!)
        }


        // Every call uses the same request code with FLAG_CANCEL_CURRENT. Any existing
        // PendingIntent with that code and an equal intent is cancelled and replaced, so the
        // newest extras are used.
        val pendingIntent = TaskStackBuilder.create(context).addNextIntentWithParentStack(intent).getPendingIntent(REQUEST_CODE, PendingIntent.FLAG_CANCEL_CURRENT)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        builder.setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
        val notification = builder.build()

        // Adds the default sound, vibration and lights.
        notification.defaults = notification.defaults or Notification.DEFAULT_ALL
        notification.flags = notification.flags or flags

        // The id comes from a counter in the companion object shared by all instances. It starts
        // at 1000 and grows by one per post, so a new notification never replaces an earlier one
        // within the same process.
        notificationManager.notify(notificationCounter++, notification)
    }

    /**
     * Uses fixed out-car resources and the bus icon instead of the title and text ids set in the
     * constructor.
     */
    fun sendOutCarNotification(context: Context) {
        val builder = NotificationCompat.Builder(context, "CAR_POOLING")

        builder.setContentTitle(context.getString(R.string.out_car_title_notification))
        builder.setContentText(context.getString(R.string.out_car_text_notification))
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_mode_bus))
        builder.setSmallIcon(R.drawable.ic_mode_bus)
        builder.color = context.resources.getColor(com.calberio.design.R.color.networkPrimaryColor)

        sendNotification(context, builder)
    }

    /**
     * True when the intent carries at least one fcmFields key. It is false when intent is null.
     */
    private fun intentIsNotEmpty(): Boolean {
        if (intent != null) {
            for (field in fcmFields) {
                if (intent!!.hasExtra(field)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Collects the arguments for the main constructor. The infix functions allow chains such as
     * withType(t) withMap data isNavigating true.
     */
    class Builder(private val fcmMessageType: FcmMessageType){
        private var data: Map<*, *>? = null
        private var isNavigating = false

        companion object {
            fun withType(fcmMessageType: FcmMessageType): Builder {
                return Builder(fcmMessageType)
            }
        }

        infix fun withMap(data: Map<*, *>): Builder {
            this.data = data
            return this
        }

        infix fun isNavigating(isNavigating: Boolean): Builder {
            this.isNavigating = isNavigating
            return this
        }

        fun build() : FcmMessage {
            // Throws NullPointerException if withMap was never called. isNavigating defaults to
            // false.
            return FcmMessage(fcmMessageType, data!!, isNavigating)
        }
    }

    companion object {
        // Keys of the FCM payload and of the notification intent extras
        const val USER_JOURNEY_ID = "userjourneyid"
        const val USER_JOURNEY_ID_FROM = "userjourneyidfrom"
        const val ID_JOURNEY = "routeid"
        const val RS_TYPE = "rstype"
        const val USER_NEWLAT = "newlat"
        const val USER_NEWLON = "newlon"
        const val USER_NEWBEARING = "newbearing"

        const val TYPE = "type"

        const val USER_ALIAS = "useralias"
        const val USERID = "userid"
        const val USER_IMAGEURL = "userimageurl"

        /**
         * Target keys for the position values that addMessage copies from newlat, newlon and
         * newbearing. They are not in fcmFields.
         */
        const val USER_BEARING = "userbearing"
        const val USER_LAT = "userlat"
        const val USER_LON = "userlon"

        /**
         * Extra put on the activity intent only when payload extras are forwarded.
         */
        const val IS_STARTED_BY_NOTIFICATION = "intent_is_started_by_notif"

        /**
         * One request code for all pending intents, so FLAG_CANCEL_CURRENT in sendNotification
         * applies across all notifications.
         */
        private val REQUEST_CODE = 300
        private var notificationCounter = 1000
    }
}
