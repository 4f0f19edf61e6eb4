/*
 * Gives typed access to the six child views of the dialog_premium layout. inflate builds the tree
 * and calls bind, which looks up each id in field order, stops at the first absent one, and
 * otherwise hands all six with the root to the private constructor; getRoot returns the top
 * RelativeLayout.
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

public final class DialogPremiumBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button premiumBuyButton;

    /**
     * Held as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View premiumDialogBackground;

    @NonNull
    public final ImageView premiumDialogClose;

    @NonNull
    public final RelativeLayout premiumDialogRoot;

    @NonNull
    public final TextView premiumDialogText;

    @NonNull
    public final TextView premiumTitle;

    /**
     * Called only from bind after every lookup has succeeded, so it stores the views without
     * checks; the argument order must match bind's call.
     */
    private DialogPremiumBinding(@NonNull RelativeLayout rootView,
            @NonNull Button premiumBuyButton, @NonNull View premiumDialogBackground,
            @NonNull ImageView premiumDialogClose, @NonNull RelativeLayout premiumDialogRoot,
            @NonNull TextView premiumDialogText, @NonNull TextView premiumTitle) {
        this.rootView = rootView;
        this.premiumBuyButton = premiumBuyButton;
        this.premiumDialogBackground = premiumDialogBackground;
        this.premiumDialogClose = premiumDialogClose;
        this.premiumDialogRoot = premiumDialogRoot;
        this.premiumDialogText = premiumDialogText;
        this.premiumTitle = premiumTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the layout's own root is returned; attaching, if asked for,
     * happens afterward and needs a non-null parent.
     */
    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Never returns null. If premium_dialog_root is absent, for example, the block is left with id
     * set to R.id.premium_dialog_root, the last two ids are not checked, and an exception naming
     * that id is thrown.
     */
    @NonNull
    public static DialogPremiumBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.premium_buy_button;
            Button premiumBuyButton = ViewBindings.findChildViewById(rootView, id);
            if (premiumBuyButton == null) {
                break missingId;
            }

            id = R.id.premium_dialog_background;
            View premiumDialogBackground = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogBackground == null) {
                break missingId;
            }

            id = R.id.premium_dialog_close;
            ImageView premiumDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogClose == null) {
                break missingId;
            }

            id = R.id.premium_dialog_root;
            RelativeLayout premiumDialogRoot = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogRoot == null) {
                break missingId;
            }

            id = R.id.premium_dialog_text;
            TextView premiumDialogText = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogText == null) {
                break missingId;
            }

            id = R.id.premium_title;
            TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new DialogPremiumBinding((RelativeLayout) rootView, premiumBuyButton,
                    premiumDialogBackground, premiumDialogClose, premiumDialogRoot,
                    premiumDialogText, premiumTitle);
        }
        // getResourceName yields the package:type/entry name, so the message names the missing
        // view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
