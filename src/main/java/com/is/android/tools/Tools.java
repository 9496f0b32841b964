/*
 * Static helpers shared by the app's Android screens: toasts and snackbars, toolbar setup and
 * colouring, JSON conversion that falls back from Jackson to Gson, OkHttp request bodies and
 * downloads, resource lookup by name, unit and price formatting, keyboard and permission checks,
 * and storage of transport modes as one delimited string. The class holds no mutable fields of its
 * own, but getDensity caches the screen density in a private preferences file, and some methods
 * read the object returned by Contents.get(). Every configureToolbar overload that takes a title
 * or title id ends in the six-argument version, which in turn calls the three-argument colouring
 * overload. Whichever of those overloads a caller picks, the same setup runs.
 */
package com.is.android.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.android.material.composethemeadapter.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.mapper.JsonMapper;
import com.calberio.instantbase.model.poi.POI;
import com.calberio.log.Timber;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.Contents;
import com.is.android.Parameters;
import com.is.android.helper.SharedPreferencesHelper;
import com.is.android.sharedextensions.CompatsKt;
import com.is.android.views.base.BaseContentWebViewActivity;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Tools {

	/**
	 * Name of the private preferences file where getDensity caches the density under the key
	 * "DENSITY".
	 */
	private static final String UI_PREFERENCES = "UI_PREFERENCES";
	/**
	 * A location whose provider equals this value is treated by positionForWs as having no real
	 * fix.
	 */
	private static final String LOCATION_DEFAULT = "DEFAULT";
	/**
	 * Resource type passed to getIdentifier by getStringResourceByName.
	 */
	private static final String STRING_FOLDER = "string";

	/**
	 * Selects the toolbar colours in configureToolbar. DEFAULT uses theme attributes, TRANSPARENT
	 * uses a transparent background with white text, and WHITE uses a white background, dark grey
	 * text and a tinted navigation icon.
	 */
	public enum ToolbarMode {
		DEFAULT,
		TRANSPARENT,
		WHITE
	}

	/**
	 * A null context is ignored silently, so callers that may already be detached from a screen
	 * need no check of their own.
	 */
	public static void toast(@Nullable Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	public static void toastShort(@Nullable Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns "lat,lng", for example "48.85,2.35", or an empty string when there is no location or
	 * it comes from the DEFAULT provider, so callers can append it without a null check.
	 */
	@NonNull
	public static String positionForWs() {
		Location position = Contents.get().getLocation();
		String latlng = "";
		if (position != null && !position.getProvider().equals(LOCATION_DEFAULT))
			latlng = String.valueOf(position.getLatitude()) + "," + position.getLongitude();
		return latlng;
	}

	/**
	 * An unparsable URL only logs a warning, and the callback is then never invoked, so callers
	 * must not wait on it in that case. Each call builds a new client that follows redirects and
	 * enqueues the request through the Firebase Performance wrapper, so the callback runs on
	 * OkHttp's background thread.
	 */
	public static void downloadFile(String downloadURL, Callback callback) {
		HttpUrl url = HttpUrl.parse(downloadURL);
		if (url == null) {
			Timber.w(new Exception("Url to download is not valid : " + downloadURL));
		} else {
			Request request = new Request.Builder().url(url).build();
			OkHttpClient client = new OkHttpClient
				.Builder()
				.followRedirects(true)
				.build();
			FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback);
		}
	}

	/**
	 * True when the floats differ by more than about 1e-7. Two neighbouring floats near 1.0 are
	 * about 1.2e-7 apart, so they already count as not equal.
	 */
	public static boolean isFloatNotEqual(float a, float b) {
		final double epsilon = 0.0000001f; // Some small number - how small depends on what you're doing
		return Math.abs(a - b) > epsilon;
	}

	/**
	 * The opposite test for doubles: true only when the difference is strictly below about 1e-7.
	 * For example, 0.1 + 0.2 and 0.3 differ by about 5.6e-17 and count as equal.
	 */
	public static boolean isDoubleEqual(double a, double b) {
		final double EPSILON = 0.0000001f; // Some small number
		return Math.abs(a - b) < EPSILON;
	}

	/**
	 * A stored value of -1 means no density has been cached yet. A null context skips the
	 * preferences read entirely.
	 */
	public static float getDensity(final Context context) {
		SharedPreferences preferences = null;
		float screenDensity = -1;
		if (context != null) {
			preferences = context.getSharedPreferences(UI_PREFERENCES, Context.MODE_PRIVATE);
			screenDensity = preferences.getFloat("DENSITY", -1);
		}

		// No cached density yet
		if (Math.abs(screenDensity + 1) < 0.0000001f) {
			// Only an Activity can supply window metrics. The measured value is stored, so later
			// calls reuse it even when they pass a non-Activity context. Any other context, or
			// null, falls back to 1 and nothing is cached.
			if (context instanceof Activity) {
				DisplayMetrics metrics = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				screenDensity = metrics.density;

				// preferences is non-null here, because an Activity context has passed the null
				// check above.
				SharedPreferencesHelper.INSTANCE.setFloatPreference(preferences, "DENSITY", screenDensity);
			} else
				screenDensity = 1;
		}
		return screenDensity;
	}

	/**
	 * Copies the values in index order. A null array yields the immutable Collections.emptyList(),
	 * while a non-null one yields a new ArrayList, so callers must not add to the result without
	 * checking.
	 */
	@Nullable
	public static <C> List<C> asList(@Nullable SparseArray<C> sparseArray) {
		if (sparseArray == null) {
			return Collections.emptyList();
		} else {
			List<C> arrayList = new ArrayList<>(sparseArray.size());
			for (int i = 0; i < sparseArray.size(); i++) {
				arrayList.add(sparseArray.valueAt(i));
			}
			return arrayList;
		}
	}

	/**
	 * Keeps each line whose mode string equals any of the given modes, preserving input order. The
	 * break adds each line at most once even when several modes match. Lines with a null or empty
	 * mode are dropped, and null or empty input gives a new empty list.
	 */
	public static List<Line> getLinesWithModes(List<Line> lines, Modes... modes) {
		List<Line> mListFinal = new ArrayList<>();
		if (lines == null || lines.isEmpty() || modes == null) {
			return mListFinal;
		}

		for (Line line : lines) {
			for (Modes mode : modes) {
				if (!TextUtils.isEmpty(line.getMode()) && line.getMode().equals(mode.getMode())) {
					mListFinal.add(line);
					break;
				}
			}
		}
		return mListFinal;
	}

	/**
	 * Within the given mode, keeps only the first line for each getSname value, while lines of
	 * other modes pass through unchanged. For example, two lines of that mode with sname "12"
	 * leave only the first. Every line and the mode must have a non-null mode string.
	 */
	public static List<Line> removeDoublonsByMode(List<Line> lines, Modes mode)
	{
		List<Line> mListFinal = new ArrayList<>();
		Set<String> SetSName = new HashSet<>();
		if (lines == null || lines.isEmpty()) {
			return mListFinal;
		}

		for (Line line : lines) {
			if(line.getMode().equals(mode.getMode())){
				// Set.add returns false for an sname that has already been seen, which is the
				// duplicate test.
				if(!SetSName.add(line.getSname())) {
					continue;
				}
				else{
					mListFinal.add(line);
				}
			}else {
				mListFinal.add(line);
			}
		}
		return mListFinal;
	}


	/**
	 * The entity must be non-null. It is encoded with String.getBytes, which uses the platform
	 * default charset (UTF-8 on Android), matching the declared charset.
	 */
	public static RequestBody geTypedOutput(final String entity) {
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), entity.getBytes());
	}

	/**
	 * Serialises with the shared Jackson mapper. On a processing error or an OutOfMemoryError it
	 * logs and retries with Gson, so the output can differ between the two paths where the
	 * libraries treat annotations differently. classname is used only in the log message.
	 */
	public static String getJsonStringFromObject(Class<?> classname, Object data) {
		String str;
		try {
			str = JsonMapper.INSTANCE.mapper().writeValueAsString(data);
		} catch (JsonProcessingException | OutOfMemoryError e) {
			Timber.w(e, "getJsonStringFromObject error parse json class %s", classname);
			str = new Gson().toJson(data);
		}
		return str;
	}

	@Nullable
	public static Object getObjectFromJsonString(Class<?> classname, String body) {
		Object obj;
		try {
			obj = JsonMapper.INSTANCE.mapper().readValue(body, classname);
		} catch (IOException e) {
			Timber.w(e, "getObjectFromJsonString error parse json class %s", classname);
			obj = new Gson().fromJson(body, classname);
		}
		return obj;
	}

	/**
	 * Examples: white (255,255,255) scores 1.0 and returns true; pure green scores 0.7152 and
	 * returns false; yellow (255,255,0) scores 0.9278 and returns true.
	 */
	public static boolean isTooBright(int colorInt) {
		// Weights each channel by its share of perceived brightness; channels range 0 to 255, so
		// dividing the sum by 255 gives a value from 0 to 1.
		double brightness = (
				0.2126 * Color.red(colorInt) +
				0.7152 * Color.green(colorInt) +
				0.0722 * Color.blue(colorInt)
		) / 255.0;
		// Compared against 0.8 on that 0 to 1 scale, so only a colour whose weighted brightness
		// is below 0.8 counts as not too bright.
		return brightness >= 0.8;
	}

	/**
	 * length is a Snackbar duration constant such as Snackbar.LENGTH_LONG, and the styling comes
	 * from showSnackBar.
	 */
	public static void showSnack(View parentLayout, String string, int length) {
		showSnackBar(Snackbar.make(parentLayout, string, length));
	}

	/**
	 * Same as the String overload, but the message comes from a string resource id.
	 */
	public static void showSnack(View parentLayout, int string, int length) {
		showSnackBar(Snackbar.make(parentLayout, string, length));
	}

	/**
	 * Gives the same look as showSnackBar, but reads the background colour from the parent view's
	 * resources and treats the snackbar view as a ViewGroup.
	 */
	public static void showErrorSnack(View parentLayout, String string, int length) {
		Snackbar bar = Snackbar.make(parentLayout, string, length);
		ViewGroup container = (ViewGroup) bar.getView();
		TextView text = container.findViewById(R.id.snackbar_text);
		text.setTextColor(Color.WHITE);
		container.setBackgroundColor(parentLayout.getResources().getColor(com.is.android.R.color.snackbar_background));
		bar.show();
	}

	/**
	 * Finds the message view by the Material id snackbar_text, reached here through the imported
	 * compose theme adapter R class.
	 */
	private static void showSnackBar(Snackbar bar) {
		View snackLayout = bar.getView();
		TextView text = snackLayout.findViewById(R.id.snackbar_text);
		text.setTextColor(Color.WHITE);
		snackLayout.setBackgroundColor(Tools.color(com.is.android.R.color.snackbar_background, bar.getContext()));
		bar.show();
	}

	/**
	 * Enables the up arrow. The six-argument configureToolbar calls this as its last step.
	 */
	private static void setStyleToolbar(ActionBar actionBar) {
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	/**
	 * Reads "pref_school_lines_general" from the default shared preferences. When the user has
	 * never set it, the default comes from a boolean resource.
	 */
	public static boolean scholarOption(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				context);
		boolean valueScholar = context.getResources().getBoolean(com.calberio.core.R.bool.pref_school_lines_general_value);
		return prefs.getBoolean("pref_school_lines_general", valueScholar);
	}

	/**
	 * Returns the same flag as 1 for true and 0 for false.
	 */
	public static int scholar(Context context) {
		final boolean valueScholar = scholarOption(context);
		return (valueScholar) ? 1 : 0;
	}

	/**
	 * densityDpi / 160 converts dp to px. On a 480 dpi screen, 10 dp becomes 10 × 3 = 30 px. A
	 * null context returns 0.
	 */
	public static float convertDpToPixel(float dp, Context context) {
		if (context == null) {
			return 0;
		} else {
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			float px = dp * (metrics.densityDpi / 160f);
			return px;
		}
	}

	/**
	 * NameNotFoundException from the package lookup is the signal that the package is not
	 * installed.
	 */
	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Searches all descendants depth-first, not only direct children, and returns every view
	 * assignable to clazz in traversal order. The root viewGroup itself is not tested.
	 */
	public static <V extends View> Collection<V> findChildrenByClass(final ViewGroup viewGroup, final Class<V> clazz) {
		return gatherChildrenByClass(viewGroup, clazz, new ArrayList<V>());
	}

	/**
	 * Appends into the one collection passed down through the recursion, so matches from every
	 * level end up in a single list. The unchecked cast is guarded by the isAssignableFrom test.
	 */
	@NonNull
	private static <V extends View> Collection<V> gatherChildrenByClass(
			final ViewGroup viewGroup,
			final Class<V> clazz,
			final Collection<V> childrenFound
			) {

		for (int i = 0; i < viewGroup.getChildCount(); i++) {

			final View child = viewGroup.getChildAt(i);

			if (clazz.isAssignableFrom(child.getClass())) {
				childrenFound.add((V) child);
			}

			if (child instanceof ViewGroup) {
				gatherChildrenByClass((ViewGroup) child, clazz, childrenFound);
			}
		}

		return childrenFound;
	}

	/**
	 * Proceeds only when getToolbarMode is WHITE and the item is non-null. It then tints the
	 * item's icon, or, for a SearchView action view, that view's inner icons and text.
	 */
	public static void configureMenuItem(@NonNull Activity activity, @Nullable MenuItem menuItem) {
		if (menuItem == null || getToolbarMode() != ToolbarMode.WHITE) {
			return;
		}

		Drawable actionIconDrawable = menuItem.getIcon();
		if (actionIconDrawable != null) {
			configureIcon(activity, actionIconDrawable);
		} else {
			View actionView = menuItem.getActionView();
			if (actionView instanceof SearchView) {
				configureSearchActionView(activity, (SearchView) actionView);
			}
		}
	}

	/**
	 * Looks up the SearchView's internal appcompat views and skips any that is missing. Icons go
	 * through configureIcon, the query text gets the network primary colour, and the hint gets
	 * grey_400.
	 */
	public static void configureSearchActionView(@NonNull Activity activity, @Nullable SearchView searchActionView) {
		if (searchActionView == null) {
			return;
		}

		ImageView searchButtonIcon = searchActionView.findViewById(androidx.appcompat.R.id.search_button);
		if (searchButtonIcon != null) {
			configureIcon(activity, searchButtonIcon.getDrawable());
		}

		ImageView closeSearchIcon = searchActionView.findViewById(androidx.appcompat.R.id.search_close_btn);
		if (closeSearchIcon != null) {
			configureIcon(activity, closeSearchIcon.getDrawable());
		}

		ImageView magImageView = searchActionView.findViewById(androidx.appcompat.R.id.search_mag_icon);
		if (magImageView != null) {
			configureIcon(activity, magImageView.getDrawable());
		}


		SearchView.SearchAutoComplete searchInput = searchActionView.findViewById(androidx.appcompat.R.id.search_src_text);
		if (searchInput != null) {
			searchInput.setTextColor(ContextCompat.getColor(activity, com.calberio.design.R.color.networkPrimaryColor));
			searchInput.setHintTextColor(ContextCompat.getColor(activity, com.calberio.design.R.color.grey_400));
		}
	}

	/**
	 * Returns false when the package has no launch intent or starting it throws; the error is
	 * logged in the second case.
	 */
	public static boolean openApp(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			Intent appStartIntent = pm.getLaunchIntentForPackage(packagename);
			if (null != appStartIntent) {
				appStartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				context.startActivity(appStartIntent);
				return true;
			}
		} catch (Exception e) {
			Timber.e(e);
		}

		return false;
	}

	/**
	 * Tints the icon with the network primary colour in SRC_ATOP mode. mutate() keeps the tint
	 * from spreading to other drawables that share the same state. A bitmap icon is tinted only
	 * when Palette reports white as its dominant colour, with white also being the fallback, so
	 * coloured bitmaps keep their colours. Any other drawable is always tinted.
	 */
	public static void configureIcon(@NonNull Activity activity, @Nullable Drawable icon) {
		if (icon == null) {
			return;
		}

		if (icon instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
			if (bitmap != null && Palette.from(bitmap).generate().getDominantColor(Color.WHITE) == Color.WHITE)

				icon.mutate().setColorFilter(ContextCompat.getColor(activity, com.calberio.design.R.color.networkPrimaryColor), PorterDuff.Mode.SRC_ATOP);
		} else {
			icon.mutate().setColorFilter(ContextCompat.getColor(activity, com.calberio.design.R.color.networkPrimaryColor), PorterDuff.Mode.SRC_ATOP);
		}
	}

	/**
	 * Supplies the mode for every overload that takes none; it returns DEFAULT.
	 */
	@NonNull
	public static ToolbarMode getToolbarMode() {
		return ToolbarMode.DEFAULT;
	}

	/**
	 * Passes the core "nothing" string id as the title.
	 */
	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, int idToolbar) {
		return configureToolbar(activity, idToolbar, com.calberio.core.R.string.nothing, getToolbarMode());
	}

	/**
	 * Uses the standard R.id.toolbar and the default go-back description.
	 */
	public static void addContentDescriptionOnToolbar(final AppCompatActivity activity) {
		addContentDescriptionOnToolbar(activity, null, com.is.android.R.id.toolbar);
	}

	/**
	 * The toolbar must be installed as the support action bar first, because the home description
	 * is set through the ActionBar. A null activity is ignored.
	 */
	public static void addContentDescriptionOnToolbar(final AppCompatActivity activity, String contentDescriptionContent, int idToolbar) {
		if( activity == null ) return;
		activity.setSupportActionBar(activity.findViewById(idToolbar));
		if( activity.getSupportActionBar() != null) {
			addContentDescriptionOnToolbar(activity, activity.getSupportActionBar(), contentDescriptionContent);
		}
	}

	/**
	 * A null description falls back to the toolbar_go_back string.
	 */
	public static void addContentDescriptionOnToolbar(Context context, final ActionBar supportActionBar, String contentDescriptionContent) {
		supportActionBar.setHomeActionContentDescription(contentDescriptionContent != null ? contentDescriptionContent : context.getResources().getString(com.calberio.core.R.string.toolbar_go_back));
	}

	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, int idToolbar, int customStringTitle) {
		return configureToolbar(activity, idToolbar, customStringTitle, getToolbarMode());
	}

	/**
	 * Passes -1 as the title id, which the next overload treats as having no title.
	 */
	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, int idToolbar, ToolbarMode toolbarMode) {
		return configureToolbar(activity, idToolbar, -1, toolbarMode);
	}

	/**
	 * A positive id that resolves is used as the title string. Otherwise the same int is passed on
	 * as the custom title view id with an empty title. With -1 no view is found, so the standard
	 * title is shown with empty text.
	 */
	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, int idToolbar, int customStringTitle, ToolbarMode toolbarMode) {
		final String title;
		if (customStringTitle > 0) {
			try {
				title = activity.getResources().getString(customStringTitle);
				return configureToolbar(activity, idToolbar, title, toolbarMode);
			} catch (Resources.NotFoundException e) {
				Timber.e(e);
			}
		}
		return configureToolbar(activity, (Toolbar) activity.findViewById(idToolbar), null, "", customStringTitle, toolbarMode);
	}

	/**
	 * Looks up the toolbar by id and uses R.id.ToolbarTitle as the custom title view.
	 */
	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, int idToolbar, String customStringTitle, ToolbarMode toolbarMode) {
		return configureToolbar(activity, (Toolbar) activity.findViewById(idToolbar), null, customStringTitle, toolbarMode);
	}

	/**
	 * customTitle here is the id of a custom title view, not a string resource, and no title text
	 * is set.
	 */
	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, Toolbar toolbar, int customTitle) {
		return configureToolbar(activity, toolbar, null, null, customTitle, getToolbarMode());
	}

	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, Toolbar toolbar, View.OnClickListener returnClick, String customStringTitle) {
		return configureToolbar(activity, toolbar, returnClick, customStringTitle, com.is.android.R.id.ToolbarTitle, getToolbarMode());
	}

	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, Toolbar toolbar, View.OnClickListener returnClick, String customStringTitle, ToolbarMode toolbarMode) {
		return configureToolbar(activity, toolbar, returnClick, customStringTitle, com.is.android.R.id.ToolbarTitle, toolbarMode);
	}

	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, Toolbar toolbar, View.OnClickListener returnClick, String customStringTitle, int customTitle) {
		return configureToolbar(activity, toolbar, returnClick, customStringTitle, customTitle, getToolbarMode());
	}

	@NonNull
	public static Toolbar configureToolbar(final AppCompatActivity activity, Toolbar toolbar, View.OnClickListener returnClick, String customStringTitle, int customTitle, ToolbarMode toolbarMode) {
		// setSupportActionBar must run before any getSupportActionBar call. If it still yields no
		// action bar, setup stops and null is returned.
		activity.setSupportActionBar(toolbar);
		if (activity.getSupportActionBar() == null) {
			return null;
		}

		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setHomeButtonEnabled(true);

		// Sets the title colour: dark grey for TRANSPARENT and WHITE, and the theme's
		// toolbarForegroundColor otherwise. It is applied after the three-argument call below, so
		// for toolbars without a custom title view it replaces the title colour set there.
		int foregroundColor;
		switch (toolbarMode) {
			case TRANSPARENT:
				foregroundColor = CompatsKt.getCompatColor(activity, com.calberio.design.R.color.grey_dark);
				break;

			case WHITE:
				foregroundColor = CompatsKt.getCompatColor(activity, com.calberio.design.R.color.grey_dark);
				break;

			case DEFAULT:
			default:
				foregroundColor = CompatsKt.getThemeColor(activity, com.calberio.design.R.attr.toolbarForegroundColor);
				break;
		}

		// Applies the background and navigation icon colours before the title is handled.
		configureToolbar(activity, toolbar, toolbarMode);

		final View customView = activity.findViewById(customTitle);

		// The built-in title is hidden whenever the custom view id resolves in the activity, even
		// if that view is not a TextView.
		activity.getSupportActionBar().setDisplayShowTitleEnabled(customView == null);

		// With a custom TextView, its text is replaced only by a non-empty string, and the toolbar
		// title is then cleared so the title does not show twice. Without a TextView, the string
		// goes to both the toolbar and the activity title, with null becoming "" for the activity.
		if (customView instanceof TextView) {
			((TextView) customView).setTextColor(foregroundColor);
			if (customStringTitle != null && !TextUtils.isEmpty(customStringTitle)) {
				((TextView) customView).setText(customStringTitle);
				toolbar.setTitle("");
			}
		} else {
			toolbar.setTitleTextColor(foregroundColor);
			toolbar.setTitle(customStringTitle);
			activity.setTitle(customStringTitle == null || TextUtils.isEmpty(customStringTitle) ? "" : customStringTitle);
		}
		setStyleToolbar(activity.getSupportActionBar());

		return toolbar;
	}

	/**
	 * A null body, or any exception thrown while parsing, gives null; the exception is logged.
	 */
	public static Object getObjectFromRetrofitBody(Class classname, String body) {
		if (body == null) {
			return null;
		}
		try {
			return new Gson().fromJson(body, classname);
		} catch (Exception e) {
			Timber.e(e);
		}

		return null;
	}

	/**
	 * Starts from the theme's toolbar attributes and overrides them by mode. mutate() on the
	 * navigation icon keeps the tint from reaching other users of that drawable. TRANSPARENT
	 * leaves the navigation icon as it is.
	 */
	public static void configureToolbar(final AppCompatActivity activity, Toolbar toolbar, ToolbarMode toolbarMode) {
		int backgroundColor = CompatsKt.getThemeColor(activity, com.calberio.design.R.attr.toolbarBackgroundColor);
		int foregroundColor = CompatsKt.getThemeColor(activity, com.calberio.design.R.attr.toolbarForegroundColor);

		switch (toolbarMode) {
			case TRANSPARENT:
				backgroundColor = CompatsKt.getCompatColor(activity,com.calberio.design.R.color.transparent);
				foregroundColor = CompatsKt.getCompatColor(activity,com.calberio.design.R.color.white);

				break;

			case WHITE:
				backgroundColor = CompatsKt.getCompatColor(activity,com.calberio.design.R.color.white);
				foregroundColor = CompatsKt.getCompatColor(activity,com.calberio.design.R.color.grey_dark);

				if (toolbar.getNavigationIcon() != null) {
					int resForegroundToolbar = com.calberio.design.R.color.toolbarIconColor;
					// A white icon would not show on the white toolbar, use the network color instead
					if( ContextCompat.getColor(activity, resForegroundToolbar) == ContextCompat.getColor(activity, com.calberio.design.R.color.white)){
						resForegroundToolbar = com.calberio.design.R.color.networkPrimaryColor;
					}
					toolbar.getNavigationIcon().mutate().setColorFilter(ContextCompat.getColor(activity, resForegroundToolbar), PorterDuff.Mode.SRC_ATOP);
				}
				break;

				case DEFAULT:
			default:
				if (toolbar.getNavigationIcon() != null) {
					toolbar.getNavigationIcon().mutate().setColorFilter(CompatsKt.getThemeColor(activity,com.calberio.design.R.attr.toolbarForegroundColor), PorterDuff.Mode.SRC_ATOP);
				}
				break;
		}

		// Both colours are applied after the switch, so every mode sets the title colour and the
		// background.
		toolbar.setTitleTextColor(foregroundColor);
		toolbar.setBackgroundColor(backgroundColor);
	}

	/**
	 * Builds the name from the first address line, plus the second after a space when present. For
	 * example, "10 Main St" and "Springfield" give "10 Main St Springfield".
	 */
	public static POI getPlaceFromAddress(Address adresse) {
		final Place place = new Place();
		place.setLat(adresse.getLatitude());
		place.setLon(adresse.getLongitude());
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(adresse.getAddressLine(0));
		if (adresse.getAddressLine(1) != null) {
			stringBuilder.append(" " + adresse.getAddressLine(1));
		}
		place.setName(stringBuilder.toString());
		final POI p = new POI(2, place);
		return p;
	}

	/**
	 * A zero-length body with a JSON media type, for calls that need a body but have no content.
	 */
	public static RequestBody emptyBody() {
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "".getBytes());
	}

	/**
	 * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus. A
	 * null activity is ignored.
	 */
	public static void hideKeyboard(Activity context) {
		if (context != null && context.getApplicationContext() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) context.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (null != inputMethodManager) {
				inputMethodManager.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Requests focus first so the input method targets that view. toggleSoftInput hides a keyboard
	 * that is already shown implicitly instead of showing one. Any exception is logged.
	 */
	public static void showKeyboard(Activity mContext, View viewForFocus) {

		try {
			if (viewForFocus != null) {
				viewForFocus.requestFocus();
			}
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * Tries a network-specific drawable first: mode "bus" on network "abc" looks up "bus_abc".
	 * getIdentifier returns 0 when no resource exists, hence the > 0 test. The plain-name fallback
	 * can itself return 0.
	 */
	@SuppressLint("DiscouragedApi")
	public static int getResourcesFromModeName(Context context, String mode) {

		String modeWithNetwork = mode + "_" + Parameters.getNetwork(context);//For specifix icon for brand, add the network suffix
		Resources resources = context.getResources();
		int idMode = resources.getIdentifier(modeWithNetwork, "drawable", context.getPackageName());
		if (idMode > 0) {
			return idMode;
		}

		// if there is no icon for network, take the default one
		return resources.getIdentifier(mode, "drawable", context.getPackageName());

	}

	/**
	 * Returns 0 when no drawable has that name.
	 */
	@SuppressLint("DiscouragedApi")
	public static int getResourcesFromName(Context context, String file) {
		return context.getResources().getIdentifier(file, "drawable", context.getPackageName());
	}

	//getStringResourceByName("sunday", context) == getString(R.string.sunday)
	public static int getStringResourceByName(String aString, Context context) {
		// Returns 0 when no string resource has that name.
		String packageName = context.getPackageName();
		return context.getResources().getIdentifier(aString, STRING_FOLDER, packageName);
	}

	public static SQLiteDatabase getReadableSQLiteDatabase() {
		return Contents.get().getDatabase().getWritableDatabase();
	}

	public static SQLiteDatabase getWritableSQLiteDatabase() {
		return Contents.get().getDatabase().getWritableDatabase();
	}

	/**
	 * Passes the URL and the optional title resource id to the in-app web view activity as the
	 * INTENT_HTML and INTENT_TITLE extras. Nothing happens when StringTools.isNotEmpty rejects the
	 * URL.
	 */
	public static void openInternalViewInBrowser(Context context, String url, Integer title) {
		if (StringTools.isNotEmpty(url)) {
			Intent contentIntent = new Intent(context, BaseContentWebViewActivity.class);
			contentIntent.putExtra("INTENT_HTML", url);
			contentIntent.putExtra("INTENT_TITLE", title);
			context.startActivity(contentIntent);
		}
	}

	/**
	 * An ActivityNotFoundException from startActivity is not caught when no app can handle the
	 * URL.
	 */
	public static void openExternalViewInBrowser(Context context, String url) {
		if (StringTools.isNotEmpty(url)) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(browserIntent);
		}
	}

	/**
	 * The flag lasts while the window exists unless it is cleared.
	 */
	public static void keepScreenOn(Activity context) {
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Integer division truncates: 1999 gives "1 km", and 999 gives "999 m".
	 */
	@NonNull
	public static String formatMeters(int meters) {
		if (meters >= 1000) {
			return meters / 1000 + " km";
		} else {
			return meters + " m";
		}
	}

	public static void colorImage(ImageView v, int color) {
		v.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Either the fine or the coarse permission is enough. A null context returns false.
	 */
	public static boolean hasLocationPermission(Context context) {
		return context != null && (
				(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
						(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		);
	}

	/**
	 * Resources.getColor(int) without a theme is deprecated, which is why the warning is
	 * suppressed.
	 */
	@SuppressWarnings("deprecation")
	public static int color(int id, Context context) {
		return context.getResources().getColor(id);
	}

	/**
	 * getDimensionPixelSize rounds to whole pixels, and a non-zero size never becomes 0.
	 */
	public static int dimen(int id, Context context) {
		return context.getResources().getDimensionPixelSize(id);
	}

	/**
	 * price is in hundredths: 1250 is shown as 12.50. With no currency code, the default locale's
	 * currency format is used. Otherwise the output is "12.50 €" for "EUR", in the default
	 * locale's decimal style. An unknown code makes Currency.getInstance throw
	 * IllegalArgumentException.
	 */
	public static String getPrice(String currencyName, int price) {
		String output;
		if (TextUtils.isEmpty(currencyName)) {
			output = NumberFormat.getCurrencyInstance().format(((float) price) / 100);
		} else {
			output = String.format("%.2f %s", ((float) price) / 100, Currency.getInstance(currencyName).getSymbol());
		}
		return output;
	}

	/**
	 * Never returns null. If the app's own package cannot be found, an empty PackageInfo with
	 * default field values is returned.
	 */
	@NonNull
	public static PackageInfo getVersion(Context activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Should never happen
		}
		return new PackageInfo();
	}

	/**
	 * The dialog is shown before setContentView so that the custom layout replaces the one
	 * ProgressDialog builds on first show. A BadTokenException from a window that is gone is
	 * logged, and the dialog is still configured and returned.
	 */
	public static ProgressDialog createTransparentProgressDialog(Context mContext) {
		ProgressDialog progressDialog = new ProgressDialog(mContext, com.calberio.design.R.style.MaterialAlertDialogTheme);
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Timber.e(e);
		}
		progressDialog.setCancelable(false);
		if (progressDialog.getWindow() != null) {
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}
		progressDialog.setContentView(com.is.android.R.layout.dialog_progress_transparent);
		return progressDialog;
	}


	//========================>>> PREFERENCES STORAGE <<<========================//

	@Nullable
	public static String serializeForStorage(List<Modes> modes) {
		// Joins the mode strings with "####", so modes "a" and "b" become "a####b". A null or
		// empty list gives null, which deserializeForStorage turns back into an empty list.
		if (modes == null || modes.isEmpty()) {
			return null;
		}

		StringBuilder builder = new StringBuilder();
		for (Modes m : modes) {
			if (builder.length() != 0) {
				builder.append("####");
			}

			builder.append(m.getMode());
		}

		return builder.toString();
	}

	/**
	 * The inverse of serializeForStorage. Empty pieces are skipped, so "" gives an empty list, and
	 * each remaining piece is mapped through Modes.Companion.fromEnum.
	 */
	@NonNull
	public static List<Modes> deserializeForStorage(String serializedModes) {
		List<Modes> modes = new ArrayList<>();
		if (serializedModes == null) {
			return modes;
		}

		String[] modesString = serializedModes.split("####");
		for (String modeString : modesString) {
			if (!TextUtils.isEmpty(modeString)) {
				modes.add(Modes.Companion.fromEnum(modeString));
			}
		}
		return modes;
	}

	/**
	 * Returns the adapter position of the item containing the given view, such as a button inside
	 * a row. It returns NO_POSITION when an input or the adapter is missing, when the view is not
	 * inside an item, or when the holder has no adapter position.
	 */
	public static int getItemPositionForDescendantView(RecyclerView recyclerView, View view) {
		if (recyclerView == null || view == null || recyclerView.getAdapter() == null) {
			return RecyclerView.NO_POSITION;
		}

		RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
		if (viewHolder == null) {
			return RecyclerView.NO_POSITION;
		}
		int position = viewHolder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return position;
		} else {
			return position;
		}
	}

	/**
	 * The action is switched to ACTION_SEND_MULTIPLE after construction. The recipients, subject
	 * and body are each added only when non-null.
	 */
	public static Intent getSendEmailIntent(String email[], String mailSubject, String body) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		if (email != null) {
			emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
		}
		if (mailSubject != null) {
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
		}
		if (body != null) {
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		}
		return emailIntent;
	}

	/**
	 * True only when accessibility is enabled and touch exploration, as used by screen readers, is
	 * also on.
	 */
	public static boolean isAccessibilityOn(Context context) {
		AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
	}
}
