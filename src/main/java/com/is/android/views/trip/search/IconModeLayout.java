/*
 * A tappable transport-mode icon that toggles between checked and unchecked. It is a vertical
 * LinearLayout that inflates icon_mode_layout and keeps a checked flag. Each change to that flag,
 * whether from setChecked or from a click, goes through update, which recolours the background and
 * the icon tint and rewrites the accessibility description. A click flips the flag and repaints
 * first, then forwards the click to the listener given at construction, or to a no-op listener.
 * update reads mode, so setMode must be called before the first setChecked or click.
 */
package com.is.android.views.trip.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calberio.model.core.data.transport.Modes;
import com.is.android.R;
import com.is.android.tools.Tools;

public class IconModeLayout extends LinearLayout {

	/**
	 * Default listener, so the internal click handler can always call onClick without a null
	 * check.
	 */
	private static final OnClickListener NO_OP_CLICK_LISTENER = view -> {};

	private Modes mode;
	private boolean checked;
	private int colorImagePressed;
	private int colorImageUnPressed;
	private OnClickListener onClickListener = NO_OP_CLICK_LISTENER;
	private ImageView button;
	private View rootView;
	private int iconWidth;
	private int iconHeight;

	public IconModeLayout(Context context) {
		super(context);
		init();
	}

	public IconModeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IconModeLayout(Context context, OnClickListener onClickListener, int iconWidth, int iconHeight) {
		super(context);
		setIconDimensions(iconWidth, iconHeight);
		init();
		// A null listener leaves the no-op default in place.
		if (onClickListener != null) {
			this.onClickListener = onClickListener;
		}
	}

	private void setIconDimensions(int iconWidth, int iconHeight) {
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		update();
	}

	public void setImageDrawable(Drawable drawable) {
		button.setImageDrawable(drawable);
		// Clears any colour filter carried by the new drawable itself. The checked or unchecked
		// tint lives on the ImageView and is reapplied by changeStatusMode on the next update.
		button.getDrawable().clearColorFilter();
		onImageSet();
	}

	public void setImageIcon(int resId) {
		button.setImageResource(resId);
		onImageSet();
	}

	private void onImageSet() {
		// A width of 0 means no dimensions were given, as with the one- and two-argument
		// constructors, so the icon keeps the size from the inflated layout.
		if (iconWidth != 0) {
			setSize(button);
		}
	}

	private void setSize(View view) {
		final LayoutParams layoutParams = new LayoutParams(iconWidth, iconHeight);
		view.setLayoutParams(layoutParams);
		view.requestLayout();
		// A wider-than-tall icon, for example 60x40, gets the rounded background and 4dp padding
		// on all four sides. Square or tall icons keep the background from the layout.
		if (iconWidth > iconHeight) {
			rootView.setBackgroundResource(R.drawable.roundbottomtrip_corners);
			int padding = ((int) Tools.convertDpToPixel(4, getContext()));
			button.setPadding(padding, padding, padding, padding);
		}
	}

	private void update() {
		// Checked gives a white icon on a background filled with networkPrimaryColor. Unchecked
		// gives an icon_mode_unpressed tint on a transparent fill with a 2dp networkPrimaryColor
		// stroke.
		changeStatusMode(checked, checked ? colorImagePressed : colorImageUnPressed, getContext().getResources().getColor(com.calberio.design.R.color.networkPrimaryColor));
		if (checked) {
			// Produces a description such as "<activate text> <mode>". This throws if mode is
			// still null.
			setContentDescription(getContext().getResources().getString(com.calberio.core.R.string.activate) + " " + mode.getMode());
		}
		else {
			setContentDescription(getContext().getResources().getString(com.calberio.core.R.string.desactivate) + " " + mode.getMode());
		}
	}

	private void init() {
		inflate(getContext(), R.layout.icon_mode_layout, this);
		setOrientation(LinearLayout.VERTICAL);
		setOnClickListener(view -> {
			// The flag is flipped before the listener runs, so a listener calling isChecked() sees
			// the new state.
			IconModeLayout.this.checked = !IconModeLayout.this.checked;
			update();
			onClickListener.onClick(view);
		});

		colorImagePressed = Color.WHITE;
		colorImageUnPressed = ContextCompat.getColor(getContext(), R.color.icon_mode_unpressed);

		button = findViewById(R.id.button);
		rootView = findViewById(R.id.rootView);
	}

	private void changeStatusMode(boolean pressed, int colorImage, int colorDrawable) {
		// The casts require rootView's background to be a GradientDrawable, including the
		// background installed by setSize.
		if (!pressed) {
			((GradientDrawable) rootView.getBackground()).setColor(Color.TRANSPARENT);
			((GradientDrawable) rootView.getBackground()).setStroke((int) Tools.convertDpToPixel(2, getContext()), colorDrawable);
		}
		else {
			((GradientDrawable) rootView.getBackground()).setColor(colorDrawable);
		}
		button.setColorFilter(colorImage);
	}

	public Modes getMode() {
		return mode;
	}

	public void setMode(Modes mode) {
		this.mode = mode;
	}
}
