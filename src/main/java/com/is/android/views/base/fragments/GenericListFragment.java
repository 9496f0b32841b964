/*
 * Abstract base for fragments that show a list of items with an empty-state view, a progress
 * spinner and a last-updated label. onCreateView inflates a shared layout, and init looks up these
 * views and hooks item clicks to the subclass's onListItemClicked. Subclasses then call
 * buildAdapter with an UpdatableAdapter, and can toggle the spinner and call setUpdated.
 */
package com.is.android.views.base.fragments;

import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calberio.core.domain.AppEventBus;
import com.is.android.R;
import com.is.android.views.base.adapter.UpdatableAdapter;
import com.ncapdevi.fragnav.NavigationFragment;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class GenericListFragment<T> extends NavigationFragment {

    /**
     * Kotlin Lazy from Koin, so the bus is only resolved on first access to its value.
     */
    private Lazy<AppEventBus> bus = KoinJavaComponent.inject(AppEventBus.class);

    private ListView listView;
    private View emptyView;
    private ProgressBar spinner;
    private TextView lastUpdatedText;

    /**
     * Protected so subclasses can reach the refresh layout directly; init disables it, so
     * pull-to-refresh stays off until a subclass enables it.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.generic_list_fragment, container, false);

        init(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subclasses overriding this should call it, since the list, spinner and empty view fields are
     * only set here. The last-updated label starts hidden until setUpdated shows it.
     */
    protected void init(@NonNull View rootView) {
        listView = rootView.findViewById(android.R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        emptyView = rootView.findViewById(R.id.emptyview);
        spinner = rootView.findViewById(R.id.progressBar);
        lastUpdatedText = rootView.findViewById(R.id.last_updated);
        lastUpdatedText.setVisibility(View.GONE);

        if (listView != null) {
            listView.setOnItemClickListener((parent, view, position, id) -> onListItemClicked(view, position));
        }
    }

    /**
     * Needs init to have run first, because getListView returns the field it sets. The empty view
     * is only given the adapter's message when it is a TextView.
     */
    protected void buildAdapter(UpdatableAdapter<T> adapter) {
        View emptyview = getEmptyView();
        if (emptyview instanceof TextView) {
            ((TextView) emptyview).setText(adapter.getEmptyListMessage());
        }
        getListView().setEmptyView(emptyview);
        getListView().setAdapter(adapter);
    }

    protected void startSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
        }
    }

    protected void stopSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getListView returns this same field, so this re-registers the click listener on the list
        // found in init.
        listView = getListView();

        if (listView != null) {
            listView.setOnItemClickListener((parent, view, position, id) -> onListItemClicked(view, position));
        }
    }

    public abstract void onListItemClicked(View view, int position);

    /**
     * Hides the previous empty view before swapping it. The new view is only attached to the list
     * on the next buildAdapter call.
     */
    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
        this.emptyView = emptyView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Returning true marks the home item as handled here, so it is not passed on to super.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public ListView getListView() {
        return listView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Shows the label with the given text and starts its background fade over 300 ms, which
     * requires that background to be a TransitionDrawable.
     */
    public void setUpdated(String lastUpdated) {
        if (lastUpdatedText != null) {
            lastUpdatedText.setText(lastUpdated);
            lastUpdatedText.setVisibility(View.VISIBLE);
            ((TransitionDrawable) lastUpdatedText.getBackground()).startTransition(300);
        }
    }

    @Override
    public boolean getNavigationEventsEnabled() {
        return false;
    }

}
