package com.calberio.core.util.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * A drawable containing a text inside a shape.
 */
public class ShapeTextDrawable extends Drawable {
    /**
     * Text longer than MAX_LENGTH is cut to MAX_LENGTH characters plus this one character, so
     * shown text is at most 15 characters.
     */
    private static final String ELLIPSIS = "\u2026";
    private static final int MAX_LENGTH = 14;
    private final String text;
    private final Paint textPaint;
    private final Paint bgPaint;
    private final Paint borderPaint;
    private final boolean hasBorder;
    private final int borderSize;
    private final int textSize;
    private int width;
    private int height;
    private int cornerRadius;
    private RectF drawingRect;
    private int outsideMargins;
    private int widthInnerPadding;

    private ShapeTextDrawable(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.cornerRadius = builder.cornerRadius;
        this.widthInnerPadding = builder.widthPadding;
        this.outsideMargins = builder.outsideMargins;

        String tmpText = builder.text;
        // Truncation happens before upper-casing, so a locale whose upper case changes length can
        // make the final text differ from that limit.
        if (builder.text.length() > MAX_LENGTH) {
            tmpText = builder.text.substring(0, MAX_LENGTH) + ELLIPSIS;
        }

        this.text = builder.toUpperCase ? tmpText.toUpperCase(Locale.getDefault()) : tmpText;
        // Text paint settings
        if (builder.textColor == -1) {
            this.textPaint = new Paint();
            this.textPaint.setColor(Color.WHITE);
        } else {
            this.textPaint = new Paint();
            this.textPaint.setColor(builder.textColor);
        }
        this.textSize = builder.textSize;
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFakeBoldText(builder.isBold);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.textSize);

        // Initialize the shape paint
        this.bgPaint = new Paint();
        this.bgPaint.setColor(builder.bgColor);
        this.bgPaint.setAntiAlias(true);

        // Initialize border paint
        this.borderPaint = new Paint();
        // -1 also disables the border, so that color value can never be used as a border color.
        if (builder.borderColor != -1)
            this.borderPaint.setColor(builder.borderColor);

        this.hasBorder = builder.borderColor != -1;
        this.borderSize = builder.borderSize;
        // Must run after the text paint is fully configured, because the measured width depends on
        // size and bold.
        if (builder.autoSetWidth)
            setWidthBasedOnText();
        drawingRect = new RectF();
    }

    /**
     * Create a builder for building {@link ShapeTextDrawable}.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect r = getBounds();
        // Shape is inset from the bounds by outsideMargins on every side; the border is painted
        // first and the background then covers it except for a borderSize rim.
        drawingRect.set(r.left + outsideMargins, r.top + outsideMargins, r.right - outsideMargins, r.bottom - outsideMargins);
        if (hasBorder) {
            canvas.drawRoundRect(drawingRect, cornerRadius, cornerRadius, borderPaint);
            drawingRect.set(drawingRect.left + borderSize, drawingRect.top + borderSize, drawingRect.right - borderSize, drawingRect.bottom - borderSize);
        }
        canvas.drawRoundRect(drawingRect, cornerRadius, cornerRadius, bgPaint);
        int save = canvas.save();
        // Text coordinates below are relative to the bounds origin, so text centering ignores
        // outsideMargins.
        canvas.translate(r.left, r.top);

        // draw text
        int width = this.width < 0 ? r.width() : this.width;
        int height = this.height < 0 ? r.height() : this.height;
        int fontSize = this.textSize < 0 ? (Math.min(width, height) / 2) : this.textSize;
        this.textPaint.setTextSize(fontSize);
        // Half of ascent plus descent, negated, shifts the baseline so glyphs sit centered
        // vertically on the midpoint.
        float textHeight = -(this.textPaint.descent() + this.textPaint.ascent()) / 2;
        canvas.drawText(this.text != null ? this.text : "", width / 2f, height / 2f + textHeight, this.textPaint);

        canvas.restoreToCount(save);
    }

    private void setWidthBasedOnText() {
        String txt = text != null ? text : "";
        int textWidth = Math.round(this.textPaint.measureText(txt));
        // The drawable never shrinks below the requested width; padding is added on both sides,
        // e.g. width 50, text 30, padding 5 gives 60.
        if (textWidth <= width)
            textWidth = width;
        textWidth += widthInnerPadding * 2;
        Rect r = getBounds();
        // Bounds are reset from the current left with right equal to the computed width, so that
        // value only equals the actual width when left is 0.
        if (width < textWidth) {
            r.set(r.left, r.top, textWidth, height);
            setBounds(r);
            width = r.width();
        }

    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter affect only the text; background and border stay unchanged.
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The shape leaves corners and margins transparent, so no fixed opacity is reported.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns -1 when no width was set and none was computed, which callers treat as no
        // intrinsic size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * A builder class to construct a {@link ShapeTextDrawable}.
     */
    public static class Builder {
        private String text = "";
        private int bgColor = Color.DKGRAY;
        /**
         * Border is on by default, in white; pass -1 to borderColor to remove it.
         */
        private int borderColor = Color.WHITE;
        private int textColor = Color.WHITE;
        private int borderSize = 1;
        private int width = -1;
        private int height = -1;
        private int cornerRadius = 0;
        private int textSize = -1;
        private boolean isBold = false;
        private boolean toUpperCase = false;
        private boolean autoSetWidth = false;
        private int widthPadding = 0;
        private int outsideMargins = 0;

        private Builder() {
        }

        /**
         * Set the drawable width.
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * Set the drawable height.
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * Whether the width should be auto-calculated based on text length,
         * also taking in account {@link #widthPadding} and {@link #width}
         */
        public Builder autoSetWidth(boolean autoSetWidth) {
            this.autoSetWidth = autoSetWidth;
            return this;
        }

        /**
         * Set the horizontal padding to be taken in account for {@link #autoSetWidth}
         */
        public Builder widthPadding(int widthPadding) {
            this.widthPadding = widthPadding;
            return this;
        }

        /**
         * Set the margins between the drawable bounds and the drawn shape.
         */
        public Builder outsideMargins(int outsideMargins) {
            this.outsideMargins = outsideMargins;
            return this;
        }

        /**
         * Set the color of the text within the drawable.
         */
        public Builder textColor(@ColorInt int color) {
            this.textColor = color;
            return this;
        }

        /**
         * Set the background color of the drawable.
         */
        public Builder bgColor(@ColorInt int color) {
            this.bgColor = color;
            return this;
        }

        /**
         * Set the border color of the drawable.
         */
        public Builder borderColor(int color) {
            this.borderColor = color;
            return this;
        }

        /**
         * Set the border width of the drawable.
         */
        public Builder borderSize(int borderSize) {
            this.borderSize = borderSize;
            return this;
        }

        /**
         * Set the font size of the text.
         */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Set the text to be bold.
         */
        public Builder bold() {
            this.isBold = true;
            return this;
        }

        public Builder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        /**
         * Set the corner radius of the rectangle.
         */
        public Builder roundRect(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        /**
         * Build a rectangle shape drawable with the {@code text} provided.
         * If the text has more than {@link #MAX_LENGTH} characters, only the first {@link #MAX_LENGTH} will be used,
         * followed by an ellipsis.
         */
        public ShapeTextDrawable build(String text) {
            // Text must be non-null; a null here throws when the constructor reads its length.
            this.text = text;
            return new ShapeTextDrawable(this);
        }
    }

}
