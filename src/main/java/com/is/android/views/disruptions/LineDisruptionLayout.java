/*
 * Builds its three text views in code, stacks them vertically and fills them from a
 * LinesDisruption in bindView.
 */
package com.is.android.views.disruptions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberio.instantbase.model.line.Line;
import com.is.android.domain.disruptions.LinesDisruption;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one disruption: its title in bold, the short names of the lines it touches (when asked),
 * then its message.
 */
public class LineDisruptionLayout extends LinearLayout {
    private final TextView title;
    private final TextView lines;
    private final TextView message;

    public LineDisruptionLayout(Context context) {
        // Delegates so both constructors build the same children.
        this(context, null);
    }

    public LineDisruptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        // Keeps the view's current typeface family and only adds bold.
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        lines = new TextView(context);
        message = new TextView(context);
        addView(title);
        addView(lines);
        addView(message);
    }

    /** Shows [disruption]; [showLines] adds the line names under the title. */
    public void bindView(LinesDisruption disruption, boolean showLines) {
        title.setText(disruption.getTitle());
        List<String> names = new ArrayList<>();
        // A null list, null lines and lines without a short name are all skipped, so names holds
        // only real short names.
        if (disruption.getLines() != null) {
            for (Line line : disruption.getLines()) {
                if (line != null && line.getSname() != null) {
                    names.add(line.getSname());
                }
            }
        }
        // Joined with single spaces: lines with short names A and B show as "A B".
        lines.setText(TextUtils.join(" ", names));
        // Hidden both when the caller does not ask for it and when no line has a name, so an empty
        // row never takes space.
        lines.setVisibility(showLines && !names.isEmpty() ? View.VISIBLE : View.GONE);
        message.setText(disruption.getMessage());
    }
}
