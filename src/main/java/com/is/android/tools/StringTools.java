/*
 * Static string helpers: blank checks, joining, accent stripping and lower-case normalizing. A
 * line's accessibility summary is built from its mobility facility and joined with the same join.
 */
package com.is.android.tools;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calberio.core.R;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.line.LineMobilityfacility;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Small string helpers of the Java screens.
 */
public final class StringTools {

    private StringTools() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(@Nullable CharSequence text) {
        // trim drops every character up to U+0020, so text made only of spaces, tabs or newlines
        // counts as empty.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(@Nullable CharSequence text) {
        return !isEmpty(text);
    }

    /** The values, in order, separated by {@code separator}. */
    public static String join(Iterable<?> values, String separator) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = values.iterator();
        while (iterator.hasNext()) {
            // The separator goes only between items, so a, b gives "a, b" and an empty iterable
            // gives an empty string. Items go through StringBuilder.append, so a null item becomes
            // "null".
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /** The text without its accents (é becomes e). */
    public static String stripAccents(@Nullable String text) {
        if (text == null) {
            return "";
        }
        // NFD splits an accented letter into its base letter plus a combining mark, and \p{M}
        // removes the marks. So é becomes e followed by U+0301, then just e. Null text gives an
        // empty string, not null.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /** The text without accents, in lower case, for comparisons. */
    public static String normalize(@Nullable String text) {
        return stripAccents(text).toLowerCase(Locale.getDefault());
    }

    /**
     * The accessibility of a line in words ("Wheelchair accessible, audio information"), or null
     * when the line tells nothing of it.
     */
    @Nullable
    public static String getAccessibilityInfoAsText(Line line, Context context) {
        LineMobilityfacility facility = line.getMobilityfacility();
        if (facility == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        String wheelchair = facility.getSuitableforwheelchairs();
        // Only AVAILABLE and PARTIALLY_AVAILABLE add a wheelchair part; any other value, or null,
        // adds none. The constant comes first, so a null value compares false instead of throwing.
        if ("AVAILABLE".equals(wheelchair)) {
            parts.add(context.getString(R.string.core_accessibility_wheelchair));
        } else if ("PARTIALLY_AVAILABLE".equals(wheelchair)) {
            parts.add(context.getString(R.string.core_accessibility_wheelchair_partial));
        }
        if (facility.hasAudioInformation()) {
            parts.add(context.getString(R.string.core_accessibility_audio));
        }
        if (facility.hasVisualInformation()) {
            parts.add(context.getString(R.string.core_accessibility_visual));
        }
        // Parts keep the order wheelchair, audio, visual. When none of them applies the result is
        // null rather than an empty string.
        return parts.isEmpty() ? null : join(parts, ", ");
    }
}
