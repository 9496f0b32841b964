/*
 * Static string helpers for display: distances in metres or kilometres, minute counts as plain
 * minutes or hours and minutes, a bold HTML date header with an optional time, and colour strings
 * with a leading hash. formatMinutes converts seconds and feeds formatNextDepartureFormat, and
 * each short overload delegates to the longer one with a fixed default.
 */
package com.calberio.core.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.calberio.core.R;
import com.calberio.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatTools {

    private FormatTools() {
        throw new IllegalStateException("Utility class");
    }

    // Distance format
    public static String formatDistance(Context ctx, long distance) {
        return formatDistance(ctx, distance, true);
    }

    public static String formatDistance(Context ctx, long distance, boolean space) {
        String prefix = space ? " " : "";
        // Values from 1 to 999 use the metre string; 1000 and above are divided by 1000f, so 2500
        // passes 2.5 to the km string; zero or negative returns only the prefix.
        if (distance > 0 && distance < 1000) {
            return prefix + ctx.getResources().getString(R.string.m_value, distance);
        } else if (distance >= 1000) {
            return prefix + ctx.getResources().getString(R.string.km_value, distance / 1000f);
        } else return prefix;
    }

    public static String formatNextDepartureFormat(int minutes, String separator) {
        if (minutes < 60)
            return minutes + "";
        else {
            // From an hour up the value splits into hours and minutes with two-digit minutes: 125
            // with ":" gives 2:05 and 135 gives 2:15; under 60 the bare number is returned, so 45
            // gives 45.
            int i = minutes / 60;
            int j = minutes % 60;
            if (j < 10)
                return i + separator + "0" + j;
            else
                return i + separator + j;
        }
    }

    public static String formatMinutes(long diffInSeconds, String separator) {
        // Seconds are truncated to whole minutes first, so 119 seconds count as 1 minute.
        return formatNextDepartureFormat((int) (diffInSeconds / 60), separator);
    }

    public static String formatDateHeaderCard(Context context, String arrayDate, String t, String datePattern, boolean showTime) {
        Date date;
        Calendar cal;
        SimpleDateFormat format;
        String hour = "";
        StringBuilder sb = new StringBuilder();

        try {
            // The input is parsed with the caller's pattern in the default locale, while the time
            // part follows the device's 12- or 24-hour setting.
            format = new SimpleDateFormat(datePattern, Locale.getDefault());
            date = format.parse(arrayDate);

            cal = Calendar.getInstance();
            cal.setTime(date);

            String hourFormat = DateFormat.is24HourFormat(context) ?
                    "HH:mm" :
                    "hh:mm a";

            SimpleDateFormat dateFormat = new SimpleDateFormat(hourFormat, Locale.getDefault());
            hour = dateFormat.format(date);

            sb.append("<b>");
            // The date is always rendered as dd/MM/yyyy padded with spaces inside bold tags; when
            // showTime is set, the caller's t text precedes the bold hour.
            sb.append(new SimpleDateFormat(" dd/MM/yyyy ", Locale.getDefault()).format(cal.getTime()));
            sb.append("</b>");
            sb.append(showTime ? " " + t + " <b>" + hour + "</b>" : "");
        } catch (Exception e) {
            // Any parse or format failure is logged and swallowed, so a date that cannot be parsed
            // yields an empty string.
            Timber.d(e);
        }

        return sb.toString();
    }

    public static String formatDateHeaderCard(Context context, String arrayDate, String t, String datePattern) {
        return formatDateHeaderCard(context, arrayDate, t, datePattern, true);
    }

    public static String formatColor(String color) {
        // A hash is prepended when the first character is not one; an empty string throws
        // StringIndexOutOfBoundsException at charAt(0).
        if (color.charAt(0) != '#') {
            return "#" + color;
        }

        return color;
    }
}
