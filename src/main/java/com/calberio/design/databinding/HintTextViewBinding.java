/*
 * View binding for the hint_text_view layout, holding the root and its child views as fields so
 * callers reach them without lookups. inflate creates the layout and hands it to bind, which looks
 * up each required child by id. bind fails with the resource name of the first child it cannot
 * find.
 */
package com.calberio.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.design.R;

/** View binding for the hint_text_view layout; its root is the LinearLayout rootLayout. */
public final class HintTextViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView endDrawable;

    public final TextView hint;

    /**
     * The same object as rootView, since bind casts the root itself to fill this field.
     */
    public final LinearLayout rootLayout;

    public final ImageView startDrawable;

    public final TextView text;

    private HintTextViewBinding(LinearLayout rootView, ImageView endDrawable, TextView hint,
            LinearLayout rootLayout, ImageView startDrawable, TextView text) {
        this.rootView = rootView;
        this.endDrawable = endDrawable;
        this.hint = hint;
        this.rootLayout = rootLayout;
        this.startDrawable = startDrawable;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HintTextViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static HintTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind works on the root itself. With
        // attachToParent it is then added to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.hint_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HintTextViewBinding bind(View rootView) {
        // id always holds the last id looked up, so after a failed lookup it names the missing
        // view in the exception.
        int id;
        id = R.id.endDrawable;
        // Children are checked in a fixed order: endDrawable, hint, startDrawable, then text. The
        // first missing one is the one reported.
        ImageView endDrawable = ViewBindings.findChildViewById(rootView, id);
        if (endDrawable != null) {
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint != null) {
                // The root must be a LinearLayout; any other root type fails here with a
                // ClassCastException rather than the missing-view error.
                LinearLayout rootLayout = (LinearLayout) rootView;
                id = R.id.startDrawable;
                ImageView startDrawable = ViewBindings.findChildViewById(rootView, id);
                if (startDrawable != null) {
                    id = R.id.text;
                    TextView text = ViewBindings.findChildViewById(rootView, id);
                    if (text != null) {
                        return new HintTextViewBinding((LinearLayout) rootView, endDrawable, hint, rootLayout, startDrawable, text);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
