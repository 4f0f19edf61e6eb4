/*
 * Gives typed access to the six child views of the dialog_privacy layout. inflate builds the view
 * tree and calls bind, which looks up each id in field order, stops at the first absent one, and
 * otherwise hands all six with the root to the private constructor; getRoot returns the top
 * RelativeLayout. The rate-prefixed fields follow their ids, rate_dialog_background and
 * rate_dialog_root, which bind searches for in this layout like the others.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

public final class DialogPrivacyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView privacyDialogClose;

    @NonNull
    public final Button privacyOkButton;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView privacyTitle;

    /**
     * Named after the id rate_dialog_background, which bind looks up in dialog_privacy; held as a
     * plain View.
     */
    @NonNull
    public final View rateDialogBackground;

    @NonNull
    public final RelativeLayout rateDialogRoot;

    /**
     * Called only from bind with all six views found. privacyText and privacyTitle share a type,
     * so swapping them in bind's call would compile but put text in the wrong view.
     */
    private DialogPrivacyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView privacyDialogClose, @NonNull Button privacyOkButton,
            @NonNull TextView privacyText, @NonNull TextView privacyTitle,
            @NonNull View rateDialogBackground, @NonNull RelativeLayout rateDialogRoot) {
        this.rootView = rootView;
        this.privacyDialogClose = privacyDialogClose;
        this.privacyOkButton = privacyOkButton;
        this.privacyText = privacyText;
        this.privacyTitle = privacyTitle;
        this.rateDialogBackground = rateDialogBackground;
        this.rateDialogRoot = rateDialogRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the layout's own root is returned; with attachToParent true,
     * parent must be non-null, since addView is then called on it.
     */
    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If privacy_title is absent, for example, id holds R.id.privacy_title when the block is left,
     * the two rate ids are never checked, and the exception names privacy_title.
     */
    @NonNull
    public static DialogPrivacyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.privacy_dialog_close;
            ImageView privacyDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (privacyDialogClose == null) {
                break missingId;
            }

            id = R.id.privacy_ok_button;
            Button privacyOkButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyOkButton == null) {
                break missingId;
            }

            id = R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.privacy_title;
            TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (privacyTitle == null) {
                break missingId;
            }

            id = R.id.rate_dialog_background;
            View rateDialogBackground = ViewBindings.findChildViewById(rootView, id);
            if (rateDialogBackground == null) {
                break missingId;
            }

            id = R.id.rate_dialog_root;
            RelativeLayout rateDialogRoot = ViewBindings.findChildViewById(rootView, id);
            if (rateDialogRoot == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast fails if the root is not a
            // RelativeLayout.
            return new DialogPrivacyBinding((RelativeLayout) rootView, privacyDialogClose,
                    privacyOkButton, privacyText, privacyTitle, rateDialogBackground,
                    rateDialogRoot);
        }
        // Converts the id of the first missing view into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
