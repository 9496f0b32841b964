/*
 * Keeps the thematic map screen's views in step with two view models. ThematicMapViewModel drives
 * a SeekBar's maximum and a timer text, and ThematicGoogleMapViewModel decides whether the
 * included loading layout is shown. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. SeekBar progress flows the other way, through
 * callback2 into _internalCallbackOnProgressChanged and on to the view model.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.is.android.BR;

public class ThematicMapFragmentBindingImpl extends ThematicMapFragmentBinding implements com.is.android.generated.callback.OnProgressChanged.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. Slot 0 is the root and slot 3 holds the included
        // loading_layout, while slots 4 to 6 are found through sViewsWithIds. Slots 1 and 2 are
        // the SeekBar and the timer text.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {3},
            new int[] {com.is.android.R.layout.loading_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.is.android.R.id.map, 4);
        sViewsWithIds.put(com.is.android.R.id.mapTrafficAlerts, 5);
        sViewsWithIds.put(com.is.android.R.id.cl_bottom_timer, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final com.is.android.databinding.LoadingLayoutBinding boundView01;
    @NonNull
    private final android.widget.SeekBar boundView1;
    // listeners
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged callback2;
    /**
     * Starts at -1, meaning all bits set, until the constructor's invalidateAll narrows it to
     * 0x10. The bits are: 0x1 isTargetImageLoading changed, 0x2 timerResource changed, 0x4
     * viewModel set, 0x8 mapViewModel set, and 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ThematicMapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ThematicMapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange and
        // updateRegistration. Slots 6, 4 and 5 are the views registered in sViewsWithIds.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView01 = (com.is.android.databinding.LoadingLayoutBinding) bindings[3];
        setContainedBinding(this.boundView01);
        this.boundView1 = (android.widget.SeekBar) bindings[1];
        this.boundView1.setTag(null);
        this.tvBottomTimer.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new com.is.android.generated.callback.OnProgressChanged(this, 1);
        // After this call only 0x10 is set, so the first executeBindings writes every view and
        // attaches the SeekBar listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        boundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (boundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.is.android.views.thematicmap.ui.ThematicMapViewModel) variable);
        }
        else if (BR.mapViewModel == variableId) {
            setMapViewModel((com.is.android.views.thematicmap.ui.ThematicGoogleMapViewModel) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.is.android.views.thematicmap.ui.ThematicMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only marks the viewModel-driven views dirty; the views themselves change later, in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setMapViewModel(@Nullable com.is.android.views.thematicmap.ui.ThematicGoogleMapViewModel MapViewModel) {
        this.mMapViewModel = MapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mapViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        boundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the isTargetImageLoading observable and 1 is the timerResource
                // observable, matching the ids passed to updateRegistration.
                return onChangeMapViewModelIsTargetImageLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTimerResource((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapViewModelIsTargetImageLoading(androidx.databinding.ObservableBoolean MapViewModelIsTargetImageLoading, int fieldId) {
        // ObservableBoolean and ObservableInt report value changes with BR._all, so that is the
        // only field id acted on.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimerResource(androidx.databinding.ObservableInt ViewModelTimerResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while views
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTimerSeekBarLimit = 0;
        int boundViewVisibility = 0;
        boolean mapViewModelIsTargetImageLoading = false;
        com.is.android.views.thematicmap.ui.ThematicMapViewModel viewModel = mViewModel;
        com.is.android.views.thematicmap.ui.ThematicGoogleMapViewModel mapViewModel = mMapViewModel;
        int viewModelTimerResource = 0;
        androidx.databinding.ObservableBoolean mapViewModelIsTargetImageLoadingMapViewModel = null;
        androidx.databinding.ObservableInt viewModelTimerResourceViewModel = null;

        // 0x16 covers full refresh, viewModel set and timerResource changed. For example, after
        // setViewModel the flags are 0x4, which passes 0x16 and 0x14 but not 0x19. So the limit
        // and timer text are written and the loading visibility is left as it was.
        if ((dirtyFlags & 0x16L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timerSeekBarLimit
                        viewModelTimerSeekBarLimit = viewModel.getTimerSeekBarLimit();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerResource
                        viewModelTimerResourceViewModel = viewModel.getTimerResource();
                    }
                    // Moves the id-1 listener onto the current observable. Passing null when there
                    // is no view model drops the old listener, so a replaced view model stops
                    // causing rebinds.
                    updateRegistration(1, viewModelTimerResourceViewModel);


                    if (viewModelTimerResourceViewModel != null) {
                        // read viewModel.timerResource.get()
                        viewModelTimerResource = viewModelTimerResourceViewModel.get();
                    }
            }
        }
        // 0x19 covers full refresh, mapViewModel set and isTargetImageLoading changed. For
        // example, a loading change alone sets 0x1, so only this branch runs.
        if ((dirtyFlags & 0x19L) != 0) {



                if (mapViewModel != null) {
                    // read mapViewModel.isTargetImageLoading
                    mapViewModelIsTargetImageLoadingMapViewModel = mapViewModel.isTargetImageLoading();
                }
                updateRegistration(0, mapViewModelIsTargetImageLoadingMapViewModel);


                if (mapViewModelIsTargetImageLoadingMapViewModel != null) {
                    // read mapViewModel.isTargetImageLoading.get()
                    mapViewModelIsTargetImageLoading = mapViewModelIsTargetImageLoadingMapViewModel.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(mapViewModelIsTargetImageLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read mapViewModel.isTargetImageLoading ? View.VISIBLE : View.GONE
                boundViewVisibility = mapViewModelIsTargetImageLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((0x19L & dirtyFlags) != 0) {

            this.boundView01.getRoot().setVisibility(boundViewVisibility);
        }
        if ((0x14L & dirtyFlags) != 0) {

            this.boundView1.setMax(viewModelTimerSeekBarLimit);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // callback2 never changes, so the listener is attached only on a full refresh.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.boundView1, null, null, callback2, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // setText(int) treats the value as a string resource id.
            this.tvBottomTimer.setText(viewModelTimerResource);
        }
        executeBindingsOn(boundView01);
    }
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // viewModel
        com.is.android.views.thematicmap.ui.ThematicMapViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Only the progress value is forwarded; the SeekBar, sourceId and fromUser flag are
            // ignored. Progress is dropped while no view model is set.
            viewModel.onSeekBarChanged(callbackArg_1);
        }
    }
}
