/*
 * Forwards display requests to the fragment only while a view is attached. attachView sets it and
 * onPause clears it, so calls between a pause and the next attach do nothing.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.views.base.BasePresenter;

import java.util.List;

public class LineDisruptionsV2Presenter
	implements BasePresenter<LineDisruptionsV2MVP.View> {

	private LineDisruptionsV2MVP.View view;

	void displayLoading()
	{
		if(isViewAttached())
		{
			view.displayLoading();
		}
	}

	void hideRefreshLoading()
	{
		if(isViewAttached())
		{
			view.hideRefreshLoading();
		}
	}

	void displayLineDisruptions(List<LinesDisruption> linesDisruptions, boolean future)
	{
		if(isViewAttached())
		{
			view.displayLineDisruptions(linesDisruptions, future);
		}
	}

	void displayError(Exception exception)
	{
		if(isViewAttached())
		{
			view.displayError(exception);
		}
	}

	/**
	 * Order matters. FUTURE always shows the future list, even when empty. Otherwise, two empty
	 * lists give the empty state unless the type is TWITTER. Any other non-Twitter type shows
	 * current for CURRENT, else future, with the flag false. TWITTER shows the feed. For example,
	 * CURRENT with no current items but two future ones shows the empty current list.
	 */
	void manageDisruptions(ViewType activeDisruptionType, List<LinesDisruption> currentDisruptions, List<LinesDisruption> futureDisruptions)
	{
		if(!isViewAttached())
		{
			return;
		}

		if(activeDisruptionType == ViewType.FUTURE)
		{
			view.displayLineDisruptions(futureDisruptions, true);
		}
		else if(currentDisruptions.isEmpty() && futureDisruptions.isEmpty() && activeDisruptionType != ViewType.TWITTER)
		{
			view.displayEmpty();
		}
		else if(activeDisruptionType != ViewType.TWITTER)
		{
			view.displayLineDisruptions(activeDisruptionType == ViewType.CURRENT ? currentDisruptions : futureDisruptions, false);
		}else if(activeDisruptionType == ViewType.TWITTER)
		{
			view.displayTwitter();
		}
	}

	// region BASE PRESENTER
	boolean isViewAttached()
	{
		return view != null;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
		view = null;
	}

	@Override
	public void attachView(LineDisruptionsV2MVP.View view) {
		this.view = view;
	}
	// endregion
}
