/*
 * Adapts TextViewBindingAdapter.OnTextChanged to a Listener that receives every text change
 * together with the fixed mSourceId set at construction. This lets one listener serve several
 * bound views and tell them apart by that id.
 */
package com.calberio.maas.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Generated data-binding callback: forwards a text change to its listener with the id of the
 * binding expression that registered it.
 */
public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    final Listener mListener;
    final int mSourceId;

    public OnTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // The four callback arguments are forwarded unchanged and in order, after mSourceId.
        mListener._internalCallbackOnTextChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
