package com.is.android.components.drawable.line;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.calberio.core.util.LineIconLoader;
import com.calberio.instantbase.model.disruptions.DisruptionExtKt;
import com.calberio.instantbase.model.disruptions.DisruptionInfo;
import com.calberio.instantbase.model.line.Line;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.domain.favorites.schedules.datasource.FavoriteNextDeparture;
import com.is.android.domain.network.location.line.LineExtensions;
import com.is.android.domain.schedules.nextdepartures.NextDeparture;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.tools.Tools;

public class LineIconView extends RelativeLayout {

    public static final int BASEINTRINSICWIDTH = 30;
    public static final int BASEINTRINSICHEIGHT = 60;

    private LinearLayout viewContainer;
    private View schoolLine;
    private ImageView warningLine;

    public LineIconView(Context context) {
        super(context);
        init(context);
    }

    public LineIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public LineIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * The overlays start INVISIBLE rather than GONE, so they keep their layout space until a build
     * decides.
     */
    private void init(Context context) {
        inflate(context, R.layout.line_icon_view, this);
        viewContainer = (LinearLayout) findViewById(R.id.line_view_container);
        schoolLine = findViewById(R.id.school_line);
        warningLine = (ImageView) findViewById(R.id.warning_line);
        schoolLine.setVisibility(View.INVISIBLE);
        warningLine.setVisibility(View.INVISIBLE);
    }

    public boolean build(Line iLine) {
        return build(iLine, false, false, 0);
    }

    /**
     * Differs from build(Line) by using the small icon size and no accessibility flag, and by
     * setting the overlays to GONE on success so they take no space next to the small badge.
     */
    public boolean buildSmallLineIcon(Line iLine) {
        clear();
        String lineId = iLine.getId();
        // An empty or null id adds no badge but still returns true.
        if (lineId != null && !lineId.equals("")) {
            View viewLine = getSmallViewLine(iLine);
            if (viewLine == null) {
                schoolLine.setVisibility(View.INVISIBLE);
                warningLine.setVisibility(View.INVISIBLE);
                return false;
            }
            viewContainer.addView(viewLine, 0);
        }
        schoolLine.setVisibility(View.GONE);
        warningLine.setVisibility(View.GONE);
        return true;
    }

    public boolean build(Line iLine, boolean hideIconWarning, boolean isAccessible, int importantForAccessi) {
        clear();
        // The user's preference wins; when it was never set, the resource default decides whether
        // school lines are marked.
        boolean showSchoolLines = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("pref_school_lines_general", getResources().getBoolean(com.calberio.core.R.bool.pref_school_lines_general_value));
        String lineId = iLine.getId();
        if (lineId != null && !lineId.equals("")) {
            View viewLine = getViewLine(iLine, -1, isAccessible);
            viewLine.setImportantForAccessibility(importantForAccessi);
            if (viewLine == null) {
                schoolLine.setVisibility(View.INVISIBLE);
                warningLine.setVisibility(View.INVISIBLE);
                return false;
            }
            // Index 0 places the badge before any other child of the container.
            viewContainer.addView(viewLine, 0);
        }
        // Both conditions are needed: a scholar line with the preference off keeps the marker
        // hidden.
        if (iLine.getScholar() == 1 && showSchoolLines) {
            schoolLine.setVisibility(View.VISIBLE);
        } else {
            schoolLine.setVisibility(View.INVISIBLE);
        }

        DisruptionInfo disruptionInfo = iLine.getDisruptions();
        int id = 0;
        // id stays 0 when there is no disruption info or it contains none, which hides the
        // warning.
        if (disruptionInfo != null && !disruptionInfo.containsNoDisruptions()) {
            id = DisruptionExtKt.getDrawable(disruptionInfo);
        }
        // The ic_valid drawable is treated like "no disruption", so a line whose disruptions
        // resolve to the valid state shows no warning; hideIconWarning suppresses the icon in
        // every case.
        if (id != 0 && id != com.calberio.design.R.drawable.ic_valid && !hideIconWarning) {
            warningLine.setImageResource(id);
            warningLine.setVisibility(View.VISIBLE);
        } else {
            warningLine.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    public void buildViewBike() {
        clear();
        View viewLine = getViewBike();
        if (viewLine != null) {
            viewContainer.addView(viewLine);
        }
        schoolLine.setVisibility(View.INVISIBLE);
        warningLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Produces the same green bike label and hidden overlays as buildViewBike.
     */
    public void buildPrivateViewBike() {
        clear();
        View viewLine = getViewBike();
        if (viewLine != null) {
            viewContainer.addView(viewLine);
        }
        schoolLine.setVisibility(View.INVISIBLE);
        warningLine.setVisibility(View.INVISIBLE);
    }

    public void build(NextDeparture nextDeparture, String lineId) {
        // The unknown-line fallback below creates a Line from the departure's own data when the id
        // is not in the line manager.
        Line iLine = Contents.get().getLineManager().getLineById(lineId);
        /*
         * s'il n'y a pas de lignes dans la bdd on crée un objet ligne à partir
         * de NextDeparture
         */
        if (iLine == null) {
            iLine = LineExtensions.createUnknownLine(nextDeparture);

        }
        if (iLine != null) {
            build(iLine);
        }
    }

    public void build(FavoriteNextDeparture nextDeparture, String lineId) {
        Line iLine = Contents.get().getLineManager().getLineById(lineId);
        /*
         * s'il n'y a pas de lignes dans la bdd on crée un objet ligne à partir
         * de Favorite Next Departure
         */
        if (iLine == null) {
            iLine = LineExtensions.createUnknownLine(nextDeparture);

        }
        if (iLine != null) {
            build(iLine);
        }
    }

    public void clear() {
        if (viewContainer != null) {
            viewContainer.removeAllViews();
        }
        schoolLine.setVisibility(View.INVISIBLE);
        warningLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns false when the id is not known to the line manager; nothing is cleared in that case.
     */
    public boolean build(String lineId) {
        Line line = Contents.get().getLineManager().getLineById(lineId);
        if (line != null) {

            return build(line);
        }

        return false;
    }

    public View createViewLine(Line iLine, int sizeIconImgMode, boolean isAccessible) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // -1 means "use the default size"; any other value is a pixel size applied to both width
        // and height.
        int sizeModeIcon = sizeIconImgMode;
        if (sizeIconImgMode == -1) {
            // getDimension returns a float that is truncated here, while the non-bike branch below
            // uses getDimensionPixelSize, which rounds to whole pixels.
            sizeModeIcon = (int) getResources().getDimension(R.dimen.size_icon_img_mode);
        }

        ImageView imageView = null;
        if (iLine != null) {
            imageView = new ImageView(getContext());
            // Bike lines get a fixed bike drawable instead of a loaded line image and no content
            // description.
            if (iLine.getMode() != null && iLine.getMode().equals(Modes.BIKE.getMode())) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(sizeModeIcon, sizeModeIcon));
                imageView.setImageResource(com.calberio.core.R.drawable.ic_mode_bike);
            } else {
                if (sizeIconImgMode == -1) {
                    sizeIconImgMode = getResources().getDimensionPixelSize(R.dimen.size_icon_line);
                }
                imageView.setLayoutParams(new LinearLayout.LayoutParams(sizeIconImgMode, sizeIconImgMode));
                imageView.setContentDescription(getResources().getString(com.calberio.core.R.string.lines) + iLine.getSname());
                // Unparseable or missing colours fall back to white for both background and text;
                // the loader fills imageView itself.
                LineIconLoader.getInstance().loadLineDrawable(getContext(),
                        iLine.getId(),
                        iLine.getImageTimestamp(), iLine.getImageName(),
                        StringsKt.parseColor(iLine.getColoururl(), Color.WHITE),
                        StringsKt.parseColor(iLine.getTextcoloururl(), Color.WHITE), iLine.getSname(), imageView, isAccessible);
            }
        }
        return imageView;
    }

    public View getViewLine(Line iLine, int sizeIconImgMode, boolean isAccessible) {
        Line line = iLine;
        // sans couleur, on tente de récupérer la ligne complète
        if (TextUtils.isEmpty(iLine.getColoururl())) {
            line = Contents.get().getLineManager().getLineById(iLine.getId());

            if (line == null) {
                line = iLine;
            }
        }
        return createViewLine(line, sizeIconImgMode, isAccessible);

    }

    public View getSmallViewLine(Line iLine) {
        return getViewLine(iLine, getContext().getResources().getDimensionPixelSize(R.dimen.small_size_icon_img_mode), false);
    }

    public View getViewBike() {
        Context context = getContext();
        int colorBackground = context.getResources().getColor(com.calberio.design.R.color.is_green);
        int colorText = context.getResources().getColor(android.R.color.white);

        // Pairs are x and y radii per corner, so every corner is 15 wide and 20 tall.
        float[] outerRadii = new float[]{15, 20, 15, 20, 15, 20, 15, 20};
        RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable backgroundBike = new ShapeDrawable(rr);
        float density = Tools.getDensity(context);
        // Grows the shape 20 pixels per unit of density above 1: density 1 gives 30 by 60, density
        // 3 gives 70 high and 100 wide.
        float densityExtra = (density - 1) * 20f;
        backgroundBike.setIntrinsicHeight((int) (30f + densityExtra));
        backgroundBike.setIntrinsicWidth((int) (densityExtra + 60f));
        backgroundBike.getPaint().setColor(colorBackground);

        TextView bikeMode = new TextView(context);
        bikeMode.setGravity(Gravity.CENTER);
        bikeMode.setTextColor(colorText);
        bikeMode.setText(context.getResources().getString(com.calberio.core.R.string.bike_mode));
        bikeMode.setBackgroundDrawable(backgroundBike);

        return bikeMode;
    }

    public void showTrafficIcon(boolean isTrafficOnManual) {
        if (warningLine != null) {
            // A false argument uses GONE, unlike build, which hides the warning with INVISIBLE.
            warningLine.setVisibility(isTrafficOnManual ? View.VISIBLE : View.GONE);
        }
    }
}
