/*
 * Holds typed references to the views of the activity_evaluate layout. inflate builds the layout
 * and passes its root to bind. bind looks up each of the nine child views by id in turn and either
 * returns a binding over all of them or throws, naming the first id it could not find.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.RatingBar;
import com.valtavia.charge.widget.ScrollClashEditText;
import com.google.android.material.button.MaterialButton;

public final class ActivityEvaluateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final ScrollClashEditText etEvaluate;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final View view31;

    private ActivityEvaluateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
            @NonNull ScrollClashEditText etEvaluate, @NonNull RatingBar ratingBar,
            @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvImage, @NonNull TextView textView27,
            @NonNull TextView textView28, @NonNull TextView textView29, @NonNull View view31) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etEvaluate = etEvaluate;
        this.ratingBar = ratingBar;
        this.rvGoods = rvGoods;
        this.rvImage = rvImage;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.view31 = view31;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the returned root to
        // a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the parent is used only for layout parameters, then
        // attaches manually when asked. parent must therefore be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEvaluateBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so after a break the code below can name exactly
        // the view that was missing.
        missingId: {
            id = R.id.btnConfirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.etEvaluate;
            ScrollClashEditText etEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (etEvaluate == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rvGoods;
            RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.rvImage;
            RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
            if (rvImage == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.textView29;
            TextView textView29 = ViewBindings.findChildViewById(rootView, id);
            if (textView29 == null) {
                break missingId;
            }

            id = R.id.view31;
            View view31 = ViewBindings.findChildViewById(rootView, id);
            if (view31 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. The cast requires the root to be a
            // LinearLayout, otherwise a ClassCastException is thrown.
            return new ActivityEvaluateBinding((LinearLayout) rootView, btnConfirm, etEvaluate, ratingBar, rvGoods,
                    rvImage, textView27, textView28, textView29, view31);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
