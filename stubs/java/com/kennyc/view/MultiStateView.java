// Stand-in for com.kennyc.view.MultiStateView (the MultiStateView library, which Maven Central does not
// serve): a FrameLayout showing one view per state. Its XML child is the CONTENT view; the layouts named by
// app:msv_loadingView, app:msv_emptyView and app:msv_errorView are the views of the other states, and
// app:msv_viewState is the state shown first (res/values/base_ui_multistateview.xml).
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.is.android.R;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;
    private ViewState adding = null;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), ViewState.LOADING);
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), ViewState.EMPTY);
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), ViewState.ERROR);
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
        showState();
    }

    private void inflateState(int layout, ViewState state) {
        if (layout != 0) {
            adding = state;
            addView(LayoutInflater.from(getContext()).inflate(layout, this, false));
            adding = null;
        }
    }

    /** A child added without a state (the XML child) is the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        views.put(adding != null ? adding : ViewState.CONTENT, child);
        super.addView(child, index, params);
        showState();
    }

    /** The view shown in this state, or null when the state has none. */
    public View getView(ViewState state) {
        return views.get(state);
    }

    public ViewState getViewState() {
        return viewState;
    }

    /**
     * Swaps visibility at once; the library can also animate the change and notify a state
     * listener.
     */
    public void setViewState(ViewState state) {
        viewState = state;
        showState();
    }

    private void showState() {
        for (Map.Entry<ViewState, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
