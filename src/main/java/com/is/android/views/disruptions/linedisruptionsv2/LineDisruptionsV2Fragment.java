/*
 * Shows the disruptions of one transport line, with current and future tabs and optional Twitter
 * feed and X account tabs. Factory methods put the inputs in the arguments bundle; onCreate reads
 * them, and onViewCreated wires the list, the feed web view, the tab selector and observers on a
 * Koin-injected view model. Disruptions come either from a parcelable set passed in the arguments
 * or from a fetch run by the view model. Both paths end in the presenter, which chooses which
 * display method to call back here, while the view model's list LiveData fills the adapter. The
 * presenter is attached in onViewCreated and onResume and detached in onPause, so results handled
 * while paused are dropped.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.calberio.core.domain.OpenBrowserUseCase;
import com.calberio.core.utilities.result.Result;
import com.calberio.design.compose.ui.ComposeViewModel;
import com.calberio.model.core.data.transport.XLineInfos;
import com.calberio.sdktagmanager.SDKTagManager;
import com.calberio.sdktagmanager.TrackBuilder;
import com.calberio.sdktagmanager.events.ContentsquareEvents;
import com.calberio.sdktagmanager.events.Events;
import com.calberio.sdktagmanager.tags.BaseTag;
import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder;
import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder;
import com.calberio.sdktagmanager.trackbuilder.MixpanelTrackBuilder;
import com.is.android.Contents;
import com.is.android.components.itemdecoration.VerticalSpaceItemDecoration;
import com.is.android.components.view.error.ErrorView;
import com.is.android.databinding.LineDisruptionsV2FragmentBinding;
import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.domain.disruptions.LinesDisruptionManager;
import com.is.android.domain.disruptions.TimeSortedLinesDisruptions;
import com.is.android.tools.Tools;
import com.is.android.views.disruptions.linedisruptionsv2.adapterdelegates.LineDisruptionAdapterDelegateKt;
import com.is.android.views.disruptions.linedisruptionsv2.adapterdelegates.LineDisruptionItem;
import com.kennyc.view.MultiStateView;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.android.compat.ViewModelCompat;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public class LineDisruptionsV2Fragment
	extends NavigationFragment
	implements LineDisruptionsV2MVP.View
{

	// region CONSTANTS

	public static final String ARGS_LINEID = "line_id";
	public static final String ARGS_LINEMODE = "line_mode";
	public static final String ARGS_LINE_HAS_TWITTER = "line_has_twitter";
	public static final String ARGS_LINE_X_URL = "line_x_url";
	public static final String ARGS_LINE_X_ACCOUNT = "line_x_account";
	public static final String ARGS_LINE_DISRUPTIONS = "line_disruptions";
	public static final String ARGS_TIME_FILTER_CURRENT = "time_filter_current";
	public static final String ARGS_HIDE_TIME_FILTER = "hide_time_filter";
	public static final String ARGS_LINE_SNAME = "line_sname";
	/**
	 * Fallback when ARGS_TIME_FILTER_CURRENT is absent; startTimeFilterCurrent also starts at this
	 * value, so a fragment without arguments passes true to selectInitialTab.
	 */
	public static final boolean ARGS_TIME_FILTER_CURRENT_DEFAULT_VAUE = true;

	// endregion

	// region CONSTRUCTOR
	public LineDisruptionsV2Fragment()
	{
		// Kept argument-free so the system can recreate the fragment; every input travels in the
		// arguments bundle instead.
		setNavigationEventsEnabled(false);
	}

	/**
	 * @param lineId the lineId for which we want to display the disruptions
	 * @return a new instance of LineDisruptionsFragment
	 */
	public static LineDisruptionsV2Fragment newInstance(String lineId)
	{
		// Only the line id is set; onCreate leaves every other field at its default, so
		// argsDisruptions stays null and disruptions are fetched.
		Bundle args = new Bundle();
		args.putString(ARGS_LINEID, lineId);
		LineDisruptionsV2Fragment fragment = new LineDisruptionsV2Fragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * @param lineId           the lineId for which we want to display the disruptions
	 * @param currentDisruptions   if true will display the current disruption menu, else the scheduled one
	 * @param lineMode         define a category like "BUS, METRO, ..."
	 * @param disruptions      disruptions already fetched
	 * @param hideTimeFilter   allows to remove future/current tabs and disruptions list without creating new fragment
	 * @param hasTwitter       allows to remove the twitter tab for disruptions without creating new fragment
	 * @return a new instance of LineDisruptionsFragment
	 */
	public static LineDisruptionsV2Fragment newInstance(
		String lineId,
		boolean currentDisruptions,
		boolean hideTimeFilter,
		TimeSortedLinesDisruptions disruptions,
		String lineMode,
		boolean hasTwitter,
		String xLineAccount,
		String xLineUrl,
		String lineSname
	)
	{
		Bundle args = new Bundle();
		args.putString(ARGS_LINEID, lineId);
		args.putString(ARGS_LINEMODE, lineMode);
		// A non-null set makes the fragment read both lists from it and never fetch; null selects
		// the view model fetch.
		args.putParcelable(ARGS_LINE_DISRUPTIONS, disruptions);
		args.putBoolean(ARGS_HIDE_TIME_FILTER, hideTimeFilter);
		args.putBoolean(ARGS_TIME_FILTER_CURRENT, currentDisruptions);
		args.putBoolean(ARGS_LINE_HAS_TWITTER, hasTwitter);
		// The X tab needs both account and URL; if either is null, getLineXInfos yields null.
		args.putString(ARGS_LINE_X_ACCOUNT, xLineAccount);
		args.putString(ARGS_LINE_X_URL, xLineUrl);
		args.putString(ARGS_LINE_SNAME, lineSname);
		LineDisruptionsV2Fragment fragment = new LineDisruptionsV2Fragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * @param lineId           the lineId for which we want to display the disruptions
	 * @param currentDisruptions    if true will display the current disruption menu, else the scheduled one
	 * @return a new instance of LineDisruptionsFragment
	 */
	public static LineDisruptionsV2Fragment newInstance(String lineId, boolean currentDisruptions)
	{
		// Like the single-argument form, but it also picks the initial time tab.
		Bundle args = new Bundle();
		args.putString(ARGS_LINEID, lineId);
		args.putBoolean(ARGS_TIME_FILTER_CURRENT, currentDisruptions);
		LineDisruptionsV2Fragment fragment = new LineDisruptionsV2Fragment();
		fragment.setArguments(args);
		return fragment;
	}

	// endregion

	// region MEMBERS
	private Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);
	/**
	 * Both injections resolve on the first getValue call, not at construction.
	 */
	private Lazy<OpenBrowserUseCase> openBrowserUseCase = KoinJavaComponent.inject(OpenBrowserUseCase.class);
	private LineDisruptionsV2Presenter presenter;
	private AsyncListDifferDelegationAdapter<LineDisruptionItem> adapter;
	private String lineId;
	private boolean startTimeFilterCurrent = ARGS_TIME_FILTER_CURRENT_DEFAULT_VAUE;
	private boolean lineHasTwitter = false;
	private boolean hideTimeFilter = false;
	private String lineMode;
	/**
	 * Written by the Twitter feed observer; displayTwitter reads it to keep the web view hidden
	 * after a failed load.
	 */
	private boolean twitterLoadingFailed = false;
	private OnLineDisruptionsListener onLineDisruptionsListener;

	/**
	 * A non-null value means disruptions came from the arguments; shouldUseArgsDisruptions tests
	 * only this field.
	 */
	private TimeSortedLinesDisruptions argsDisruptions;

	/**
	 * Source of the lists shown when switching tabs without argument disruptions; it is read at
	 * construction.
	 */
	private LinesDisruptionManager linesDisruptionManager = Contents.get().getLinesDisruptionManager();
	private String lineSName;

	/**
	 * Set in onCreateView and cleared in onDestroy; display methods assume it is set.
	 */
	private LineDisruptionsV2FragmentBinding binding = null;

	/**
	 * The parameter supplier runs on the first getValue, which happens in onViewCreated after
	 * onCreate. By then lineId and lineHasTwitter hold their argument values rather than the
	 * defaults.
	 */
	private Lazy<LineDisruptionsViewModel> viewModel = KoinJavaComponent.<LineDisruptionsViewModel>inject(
		LineDisruptionsViewModel.class,
		null,
		() -> ParametersHolderKt.parametersOf(lineId, lineHasTwitter, getLineXInfos(getArguments()))
	);

	// endregion

	// region ANDROID

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			// Missing keys leave defaults: null strings, false flags, and true for the time
			// filter.
			lineId = bundle.getString(ARGS_LINEID, null);
			lineMode = bundle.getString(ARGS_LINEMODE, null);
			startTimeFilterCurrent = bundle.getBoolean(ARGS_TIME_FILTER_CURRENT, ARGS_TIME_FILTER_CURRENT_DEFAULT_VAUE);
			// Absent key gives null, which selects the fetch path in getDisruptions.
			argsDisruptions = bundle.getParcelable(ARGS_LINE_DISRUPTIONS);
			lineHasTwitter = bundle.getBoolean(ARGS_LINE_HAS_TWITTER, false);
			hideTimeFilter = bundle.getBoolean(ARGS_HIDE_TIME_FILTER, false);
			lineSName = bundle.getString(ARGS_LINE_SNAME, null);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = LineDisruptionsV2FragmentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	/**
	 * Returns infos only when both values exist; for example, an account with no URL gives null,
	 * and the view model receives null.
	 */
	private XLineInfos getLineXInfos(Bundle args)
	{
		if(args != null)
		{
			String account = args.getString(ARGS_LINE_X_ACCOUNT);
			String url = args.getString(ARGS_LINE_X_URL);
			if(account != null && url != null)
			{
				// The constructor takes the URL first, then the account.
				return new XLineInfos(url, account);
			}
		}
		return null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// A new presenter for each view; it must be attached before the calls below, or its
		// callbacks would be ignored.
		presenter = new LineDisruptionsV2Presenter();
		presenter.attachView(this);
		initAdapter();

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) Tools.convertDpToPixel(16, this.getActivity())));
		binding.recyclerView.setAdapter(adapter);
		// Links tapped inside the feed open through an ACTION_VIEW intent; returning true stops
		// the web view from loading them itself.
		binding.twitterDisruptionContainer.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}
		});
		// JavaScript is enabled because the feed is rendered from the HTML string delivered by the
		// view model.
		binding.twitterDisruptionContainer.getSettings().setUseWideViewPort(false);
		binding.twitterDisruptionContainer.getSettings().setJavaScriptEnabled(true);

		// On each tab selection the visible content is updated first. The tab is then mapped to
		// the view model's ActiveDisruption, and the mapping is stored and tracked only when it
		// differs from the stored one.
		binding.disruptionTimeFilterLayoutCompose.setOnSelectedListener(tab -> {
			switch(tab)
			{
				case TWITTER:
					displayTwitter();
					break;
				case X:
					displayX();
					break;
				case CURRENT:
				case FUTURE:
				default:
					// Switching between current and future reuses data in memory, either the
					// argument set or the manager's cached lists; it never triggers a fetch.
					if(shouldUseArgsDisruptions())
					{
						usePreFetchedLinesDisruptions(argsDisruptions, binding.disruptionTimeFilterLayoutCompose.isCurrent());
					}
					else
					{
						getLinesDisruptionsFromCache(lineId, binding.disruptionTimeFilterLayoutCompose.isCurrent());
					}
			}
			LineDisruptionsViewModel.ActiveDisruption tabType;

			switch(tab)
			{
				case X:
					tabType = LineDisruptionsViewModel.ActiveDisruption.X;
					break;
				case TWITTER:
					tabType = LineDisruptionsViewModel.ActiveDisruption.Twitter;
					break;
				case FUTURE:
					tabType = LineDisruptionsViewModel.ActiveDisruption.Future;
					break;
				case CURRENT:
				default:
					tabType = LineDisruptionsViewModel.ActiveDisruption.Current;
			}

			// Comparing first means reselecting the same tab neither rewrites the state nor sends
			// tracking again.
			if(viewModel.getValue().getActiveTab() != tabType)
			{
				viewModel.getValue().setActiveTab(tabType);
				trackCurrentTab();
			}
			// The listener is a Kotlin function, so it must return Unit.
			return Unit.INSTANCE;
		});

		// Set before the tab selector is configured, so the view model already has the starting
		// filter when tabs change.
		viewModel.getValue().setActiveDisruptions(startTimeFilterCurrent);

		binding.disruptionTimeFilterLayoutCompose.selectInitialTab(startTimeFilterCurrent);
		// Hiding only affects visibility; the initial tab is still selected above and drives the
		// content.
		binding.disruptionTimeFilterLayoutCompose.setVisibility(hideTimeFilter ? View.GONE : View.VISIBLE);
		binding.disruptionTimeFilterLayoutCompose.enableTwitter(lineHasTwitter);
		// Starts from the view model's current infos; the XLineInfos observer below keeps the tab
		// in step afterwards.
		binding.disruptionTimeFilterLayoutCompose.enableX(viewModel.getValue().getXLineInfos().getValue() != null);

		// Set up pull to refresh
		binding.refreshLayout.setOnRefreshListener(() -> {
			// forceFetch true keeps the pull-to-refresh spinner instead of showing the full-screen
			// loader.
			getDisruptions(true);
		});

		// Get disruptions
		getDisruptions(false);

		// A success loads the HTML into the web view and clears the failure flag; any other result
		// sets the flag.
		viewModel.getValue().getTwitterFeed().observe(getViewLifecycleOwner(), it -> {
			if(it instanceof Result.Success)
			{
				twitterLoadingFailed = false;
				binding.twitterDisruptionContainer.loadData(((Result.Success<String>) it).getData(), "text/html", "utf-8");
			}
			else
			{
				twitterLoadingFailed = true;
				// Only the Twitter tab shows the feed's error; the disruptions tabs stay as they are.
				if(binding.disruptionTimeFilterLayoutCompose.isTwitter())
				{
					// Only the Twitter tab shows the feed's error; the disruptions tabs stay as
					// they are.
					presenter.displayError(new Exception());
				}
			}
		});

		viewModel.getValue().getXLineInfos().observe(getViewLifecycleOwner(), lineInfos -> {
			binding.disruptionTimeFilterLayoutCompose.enableX(lineInfos != null);
		});

		// Carries only the outcome; on success the lists are read from the view model's current
		// and future data. Any non-success is cast to Result.Error and its exception wrapped.
		viewModel.getValue().getLineDisruptionsFetched().observe(getViewLifecycleOwner(), result -> {
			if(result instanceof Result.Success)
				onFetchSuccess();
			else
				onFetchError(new Exception(((Result.Error) result).getException()));
		});

		// Each emitted list replaces the adapter items. On the Twitter or X tab the list and the
		// empty-state views stay hidden, so they never cover that tab. For example, an empty list
		// on the current tab shows the icon and text and hides the recycler.
		viewModel.getValue().getLineDisruptions().observe(getViewLifecycleOwner(), list -> {
			binding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

			boolean hasArticles = list.size() > 0;
			boolean hasSpecialTabView = binding.disruptionTimeFilterLayoutCompose.isTwitter() || binding.disruptionTimeFilterLayoutCompose.isX();

			binding.recyclerView.setVisibility(hasArticles && !hasSpecialTabView ? View.VISIBLE : View.GONE);
			binding.noDisruptionIcon.setVisibility(!hasArticles && !hasSpecialTabView ? View.VISIBLE : View.GONE);
			binding.noDisruptionText.setVisibility(!hasArticles && !hasSpecialTabView ? View.VISIBLE : View.GONE);

			adapter.setItems(list);
		});
	}

	/**
	 * The first event is current, then future, otherwise the Twitter event, so any tab that is
	 * neither current nor future sends the Twitter value. A second Mixpanel event goes out only
	 * when the Twitter tab is selected.
	 */
	private void trackCurrentTab(){
		boolean isCurrent = binding.disruptionTimeFilterLayoutCompose.isCurrent();
		boolean isFuture = binding.disruptionTimeFilterLayoutCompose.isFuture();
		boolean isTwitter = binding.disruptionTimeFilterLayoutCompose.isTwitter();

		ContentsquareEvents cEvent = isCurrent ? ContentsquareEvents.TRAFFIC_LINE_NOW :
			isFuture ? ContentsquareEvents.TRAFFIC_LINE_SOON :
				ContentsquareEvents.TRAFFIC_LINE_TWITTER;
		viewModel.getValue().getSdkTagManager().track(cEvent.getValue(), (TrackBuilder trackBuilder) -> {
			trackBuilder.contentsquare((ContentsquareTrackBuilder contentsquareTrackBuilder) -> {
				return null;
			});
			trackBuilder.matomo((MatomoTrackBuilder matomoTrackBuilder) -> {
				return null;
			});
			return null;
		});

		if(isTwitter) {
			viewModel.getValue().getSdkTagManager().track((TrackBuilder trackBuilder) -> {
				trackBuilder.mixpanel(Events.TRAFFIC_TWITTER.getValue(), (MixpanelTrackBuilder mixpanelTrackBuilder) -> {
					mixpanelTrackBuilder.setExtras(
						Arrays.asList(
							new BaseTag(Events.LINE.getValue(), lineId != null ? sdkTagManager.getValue().getMainLineOrEmpty(lineId) : ""),
							new BaseTag(Events.LINE_CATEGORIE.getValue(), lineMode != null ? sdkTagManager.getValue().getMainLineOrEmpty(lineMode) : "")
						)
					);
					return Unit.INSTANCE;
				});
				return Unit.INSTANCE;
			});
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// presenter is null before the first onViewCreated; this reattaches after onPause detached
		// it.
		if(presenter != null)
			presenter.attachView(this);

		// Tracks the selected tab on every resume as well as on tab changes.
		trackCurrentTab();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Detaches the view so presenter-driven updates while paused do nothing.
		if(presenter != null)
			presenter.onPause();
	}

	@Override
	public void onDestroy()
	{
		// Cleared before super so no view references outlive the fragment.
		binding = null;
		super.onDestroy();
	}

	// endregion

	private void initAdapter()
	{
		// Items are not set here; the view model's disruption LiveData feeds them.
		adapter = LineDisruptionAdapterDelegateKt.lineDisruptionAdapter();
	}

	/**
	 * Gets disruptions either from args or from asynchronous call
	 *
	 * @param forceFetch if true the full screen loader is not shown while fetching
	 */
	private void getDisruptions(boolean forceFetch)
	{
		// When argument disruptions exist they are reused even on pull to refresh, so no network
		// fetch happens; otherwise the view model fetches.
		if(shouldUseArgsDisruptions())
		{
			usePreFetchedLinesDisruptions(argsDisruptions, binding.disruptionTimeFilterLayoutCompose.isCurrent());
		}
		else
		{
			getLinesDisruptionsFromAPI(lineId, forceFetch);
		}
	}

	private boolean shouldUseArgsDisruptions()
	{
		return argsDisruptions != null;
	}

	/**
	 * get LinesDisruption from static data
	 */
	void getLinesDisruptionsFromCache(String lineId, boolean displayCurrentDisruption)
	{
		// A synchronous read from the manager's cache; the future flag passed on is the inverse of
		// the current flag.
		List<LinesDisruption> lines = linesDisruptionManager.getSpecificDisruptionsByLineId(lineId, displayCurrentDisruption);

		presenter.displayLineDisruptions(lines, !displayCurrentDisruption);
	}

	/**
	 * fetch LinesDisruption
	 *
	 * @param forceFetch if false will show a full screen loader else keep the pull to refresh loader
	 */
	void getLinesDisruptionsFromAPI(String lineId, boolean forceFetch)
	{
		// Stores the line id before fetching; the full-screen loader shows only for a non-refresh
		// fetch.
		this.lineId = lineId;
		if(!forceFetch)
		{
			presenter.displayLoading();
		}
		viewModel.getValue().fetchDisruptions(true);
	}

	/**
	 * Use previously fetched disruptions
	 *
	 * @param disruptions already fetched data
	 */
	private void usePreFetchedLinesDisruptions(TimeSortedLinesDisruptions disruptions, boolean displayCurrentDisruption)
	{
		// The presenter is detached after onPause, so this returns without touching views while
		// paused.
		if(!presenter.isViewAttached())
		{
			return;
		}

		presenter.hideRefreshLoading();

		disruptions.getAllDisruptions();
		List<LinesDisruption> currentDisruptions = disruptions.getCurrentDisruptions();
		List<LinesDisruption> futureDisruptions = disruptions.getFutureDisruptions();

		// The parent listener receives both lists before anything is displayed.
		onlineDisruptions(currentDisruptions, futureDisruptions);

		ViewType activeDisruptionType = binding.disruptionTimeFilterLayoutCompose.getSelectedAsViewType();

		// Passes the list for the selected tab and whether it is current. For example, a current
		// selection passes the current list and true, and any other selection passes the future
		// list and false.
		viewModel.getValue().setPrefetchedDisruptions(
			activeDisruptionType == ViewType.CURRENT ? currentDisruptions : futureDisruptions,
			activeDisruptionType == ViewType.CURRENT
		);

		// The presenter decides between the list, the empty state and the Twitter view.
		presenter.manageDisruptions(activeDisruptionType, currentDisruptions, futureDisruptions);
	}

	private void onFetchSuccess()
	{
		if(!presenter.isViewAttached())
		{
			return;
		}

		presenter.hideRefreshLoading();

		// Null LiveData values become empty lists, so the presenter's isEmpty checks work and the
		// listener never receives null.
		List<LinesDisruption> currentDisruptions = viewModel.getValue().getCurrentData().getValue();
		if(currentDisruptions == null)
		{
			currentDisruptions = new ArrayList<>();
		}
		List<LinesDisruption> futureDisruptions = viewModel.getValue().getFutureData().getValue();
		if(futureDisruptions == null)
		{
			futureDisruptions = new ArrayList<>();
		}

		onlineDisruptions(currentDisruptions, futureDisruptions);

		ViewType activeDisruptionType = binding.disruptionTimeFilterLayoutCompose.getSelectedAsViewType();
		presenter.manageDisruptions(activeDisruptionType, currentDisruptions, futureDisruptions);
	}

	/**
	 * Skipped while paused; otherwise it stops the refresh spinner, then shows the error state
	 * with retry.
	 */
	private void onFetchError(Exception e)
	{
		if(!presenter.isViewAttached())
		{
			return;
		}
		presenter.hideRefreshLoading();
		presenter.displayError(e);
	}

	/**
	 * to sync with parent, we make a callback to parent with current disruptions when data are fetched
	 *
	 * @param onLineDisruptionsListener interface to callback parent with the disruption list scheduled
	 *                            and current
	 */
	public void setOnLineDisruptionsListener(OnLineDisruptionsListener onLineDisruptionsListener)
	{
		// Replaces any previous listener; passing null stops callbacks.
		this.onLineDisruptionsListener = onLineDisruptionsListener;
	}

	private void onlineDisruptions(List<LinesDisruption> currentDisruptions, List<LinesDisruption> futureDisruptions)
	{
		// Without a listener, fetched data is only displayed.
		if(onLineDisruptionsListener != null)
		{
			onLineDisruptionsListener.onLineDisruptionsCallback(currentDisruptions, futureDisruptions);
		}
	}

	// region MVP

	@Override
	public void displayLineDisruptions(List<LinesDisruption> lines, boolean future)
	{
		// Only switches to the content state and hides the feed and X views; the lines shown come
		// from the view model's list observer, not from these parameters.
		binding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		binding.twitterDisruptionContainer.setVisibility(View.GONE);
		binding.xLineLayout.setVisibility(View.GONE);
	}

	@Override
	public void displayTwitter()
	{
		// Hides every other content view, including the list and the empty-state views, so only
		// the feed remains.
		binding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		binding.recyclerView.setVisibility(View.GONE);
		binding.noDisruptionIcon.setVisibility(View.GONE);
		binding.noDisruptionText.setVisibility(View.GONE);
		binding.xLineLayout.setVisibility(View.GONE);
		// After a failed feed load the web view stays hidden.
		binding.twitterDisruptionContainer.setVisibility(!twitterLoadingFailed ? View.VISIBLE : View.GONE);
	}

	@Override
	public void displayX()
	{
		binding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		binding.recyclerView.setVisibility(View.GONE);
		binding.noDisruptionIcon.setVisibility(View.GONE);
		binding.noDisruptionText.setVisibility(View.GONE);
		binding.twitterDisruptionContainer.setVisibility(View.GONE);
		binding.xLineLayout.setVisibility(View.VISIBLE);

		// The X layout is filled only when infos exist; with null it becomes visible without new
		// data.
		XLineInfos xLineInfos = viewModel.getValue().getXLineInfos().getValue();
		if(xLineInfos != null)
		{
			binding.xLineLayout.setXLineInfos(xLineInfos, ViewModelCompat.getViewModel(requireActivity(), ComposeViewModel.class));
			// URLs from the X layout open through the view model's browser use case.
			binding.xLineLayout.setOpenUrl((context, url) -> {
				viewModel.getValue().getOpenBrowserUseCase().invoke(context, url);
				return null;
			});
		}
	}

	@Override
	public void hideRefreshLoading()
	{
		binding.refreshLayout.setRefreshing(false);
	}

	@Override
	public void displayEmpty()
	{
		binding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
	}

	@Override
	public void displayLoading()
	{
		binding.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
	}

	@Override
	public void displayError(Exception error)
	{
		// The ERROR slot of multiStateView must hold an ErrorView, or this cast fails.
		ErrorView errorView = (ErrorView) binding.multiStateView.getView(MultiStateView.ViewState.ERROR);
		errorView.setError(error);
		// Retry runs a normal, non-refresh load, so the full-screen loader shows again.
		errorView.setRetryRunnable(() -> {
			getDisruptions(false);
		});
		binding.refreshLayout.setRefreshing(false);
		binding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
	}

	// endregion
}
