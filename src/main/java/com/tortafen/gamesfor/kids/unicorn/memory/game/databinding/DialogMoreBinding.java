/*
 * Gives typed, ready-made access to every view of the dialog_more layout so callers avoid repeated
 * id lookups. A caller gets an instance from inflate, which builds the view tree and hands it to
 * bind, or calls bind directly on a tree it already has. bind finds each required child by id,
 * fails on the first one absent, and otherwise passes the full set to the private constructor.
 * getRoot then returns the top RelativeLayout to show or attach. The slot views come in four sets
 * of five, numbered 0 to 4 in both field names and ids.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

/**
 * Every public field is final and non-null, because an instance is only built after bind has found
 * all 24 required views, so callers can read the fields directly without null checks.
 */
public final class DialogMoreBinding implements ViewBinding {
    /**
     * Top of the view tree passed to bind, stored after a cast to RelativeLayout and read only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as plain View, so anything beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final View moreDialogBackground;

    @NonNull
    public final ImageView moreDialogClose;

    /**
     * Found by id among the root's descendants, so it is a different object from rootView.
     */
    @NonNull
    public final RelativeLayout moreDialogRoot;

    @NonNull
    public final TextView moreDialogTitle;

    /**
     * The moreImage, moreImagePlaceholder, moreRoot and moreText sets each hold five views whose
     * suffix 0 to 4 matches the suffix of their id, such as moreImage2 from more_image_2.
     */
    @NonNull
    public final RelativeLayout moreImage0;

    @NonNull
    public final RelativeLayout moreImage1;

    @NonNull
    public final RelativeLayout moreImage2;

    @NonNull
    public final RelativeLayout moreImage3;

    @NonNull
    public final RelativeLayout moreImage4;

    @NonNull
    public final ImageView moreImagePlaceholder0;

    @NonNull
    public final ImageView moreImagePlaceholder1;

    @NonNull
    public final ImageView moreImagePlaceholder2;

    @NonNull
    public final ImageView moreImagePlaceholder3;

    @NonNull
    public final ImageView moreImagePlaceholder4;

    @NonNull
    public final RelativeLayout moreRoot0;

    @NonNull
    public final RelativeLayout moreRoot1;

    @NonNull
    public final RelativeLayout moreRoot2;

    @NonNull
    public final RelativeLayout moreRoot3;

    @NonNull
    public final RelativeLayout moreRoot4;

    @NonNull
    public final TextView moreText0;

    @NonNull
    public final TextView moreText1;

    @NonNull
    public final TextView moreText2;

    @NonNull
    public final TextView moreText3;

    @NonNull
    public final TextView moreText4;

    /**
     * Called only from bind, with every argument already checked non-null, so it only stores them.
     * Most parameters share a type, so swapping two in the call would still compile yet bind the
     * wrong views; the order here must match the call in bind.
     */
    private DialogMoreBinding(@NonNull RelativeLayout rootView, @NonNull View moreDialogBackground,
            @NonNull ImageView moreDialogClose, @NonNull RelativeLayout moreDialogRoot,
            @NonNull TextView moreDialogTitle, @NonNull RelativeLayout moreImage0,
            @NonNull RelativeLayout moreImage1, @NonNull RelativeLayout moreImage2,
            @NonNull RelativeLayout moreImage3, @NonNull RelativeLayout moreImage4,
            @NonNull ImageView moreImagePlaceholder0, @NonNull ImageView moreImagePlaceholder1,
            @NonNull ImageView moreImagePlaceholder2, @NonNull ImageView moreImagePlaceholder3,
            @NonNull ImageView moreImagePlaceholder4, @NonNull RelativeLayout moreRoot0,
            @NonNull RelativeLayout moreRoot1, @NonNull RelativeLayout moreRoot2,
            @NonNull RelativeLayout moreRoot3, @NonNull RelativeLayout moreRoot4,
            @NonNull TextView moreText0, @NonNull TextView moreText1, @NonNull TextView moreText2,
            @NonNull TextView moreText3, @NonNull TextView moreText4) {
        this.rootView = rootView;
        this.moreDialogBackground = moreDialogBackground;
        this.moreDialogClose = moreDialogClose;
        this.moreDialogRoot = moreDialogRoot;
        this.moreDialogTitle = moreDialogTitle;
        this.moreImage0 = moreImage0;
        this.moreImage1 = moreImage1;
        this.moreImage2 = moreImage2;
        this.moreImage3 = moreImage3;
        this.moreImage4 = moreImage4;
        this.moreImagePlaceholder0 = moreImagePlaceholder0;
        this.moreImagePlaceholder1 = moreImagePlaceholder1;
        this.moreImagePlaceholder2 = moreImagePlaceholder2;
        this.moreImagePlaceholder3 = moreImagePlaceholder3;
        this.moreImagePlaceholder4 = moreImagePlaceholder4;
        this.moreRoot0 = moreRoot0;
        this.moreRoot1 = moreRoot1;
        this.moreRoot2 = moreRoot2;
        this.moreRoot3 = moreRoot3;
        this.moreRoot4 = moreRoot4;
        this.moreText0 = moreText0;
        this.moreText1 = moreText1;
        this.moreText2 = moreText2;
        this.moreText3 = moreText3;
        this.moreText4 = moreText4;
    }

    /**
     * Returns the very view bind received, so showing this root shows the views all the fields
     * point into.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to place the root, for
     * example as a dialog's content.
     */
    @NonNull
    public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater so it returns the layout's own root rather than the
     * parent; a non-null parent still supplies layout parameters, and attaching is done separately
     * afterward.
     */
    @NonNull
    public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_more, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView for each of the 24 ids in field order and stops at the first that
     * yields null. For example, if more_image_2 is absent, the block is left right after id is set
     * to R.id.more_image_2, the later ids are never checked, and the error names that one
     * resource. It never returns null: it returns a complete binding or throws.
     */
    @NonNull
    public static DialogMoreBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.more_dialog_background;
            View moreDialogBackground = ViewBindings.findChildViewById(rootView, id);
            if (moreDialogBackground == null) {
                break missingId;
            }

            id = R.id.more_dialog_close;
            ImageView moreDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (moreDialogClose == null) {
                break missingId;
            }

            id = R.id.more_dialog_root;
            RelativeLayout moreDialogRoot = ViewBindings.findChildViewById(rootView, id);
            if (moreDialogRoot == null) {
                break missingId;
            }

            id = R.id.more_dialog_title;
            TextView moreDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (moreDialogTitle == null) {
                break missingId;
            }

            id = R.id.more_image_0;
            RelativeLayout moreImage0 = ViewBindings.findChildViewById(rootView, id);
            if (moreImage0 == null) {
                break missingId;
            }

            id = R.id.more_image_1;
            RelativeLayout moreImage1 = ViewBindings.findChildViewById(rootView, id);
            if (moreImage1 == null) {
                break missingId;
            }

            id = R.id.more_image_2;
            RelativeLayout moreImage2 = ViewBindings.findChildViewById(rootView, id);
            if (moreImage2 == null) {
                break missingId;
            }

            id = R.id.more_image_3;
            RelativeLayout moreImage3 = ViewBindings.findChildViewById(rootView, id);
            if (moreImage3 == null) {
                break missingId;
            }

            id = R.id.more_image_4;
            RelativeLayout moreImage4 = ViewBindings.findChildViewById(rootView, id);
            if (moreImage4 == null) {
                break missingId;
            }

            id = R.id.more_image_placeholder_0;
            ImageView moreImagePlaceholder0 = ViewBindings.findChildViewById(rootView, id);
            if (moreImagePlaceholder0 == null) {
                break missingId;
            }

            id = R.id.more_image_placeholder_1;
            ImageView moreImagePlaceholder1 = ViewBindings.findChildViewById(rootView, id);
            if (moreImagePlaceholder1 == null) {
                break missingId;
            }

            id = R.id.more_image_placeholder_2;
            ImageView moreImagePlaceholder2 = ViewBindings.findChildViewById(rootView, id);
            if (moreImagePlaceholder2 == null) {
                break missingId;
            }

            id = R.id.more_image_placeholder_3;
            ImageView moreImagePlaceholder3 = ViewBindings.findChildViewById(rootView, id);
            if (moreImagePlaceholder3 == null) {
                break missingId;
            }

            id = R.id.more_image_placeholder_4;
            ImageView moreImagePlaceholder4 = ViewBindings.findChildViewById(rootView, id);
            if (moreImagePlaceholder4 == null) {
                break missingId;
            }

            id = R.id.more_root_0;
            RelativeLayout moreRoot0 = ViewBindings.findChildViewById(rootView, id);
            if (moreRoot0 == null) {
                break missingId;
            }

            id = R.id.more_root_1;
            RelativeLayout moreRoot1 = ViewBindings.findChildViewById(rootView, id);
            if (moreRoot1 == null) {
                break missingId;
            }

            id = R.id.more_root_2;
            RelativeLayout moreRoot2 = ViewBindings.findChildViewById(rootView, id);
            if (moreRoot2 == null) {
                break missingId;
            }

            id = R.id.more_root_3;
            RelativeLayout moreRoot3 = ViewBindings.findChildViewById(rootView, id);
            if (moreRoot3 == null) {
                break missingId;
            }

            id = R.id.more_root_4;
            RelativeLayout moreRoot4 = ViewBindings.findChildViewById(rootView, id);
            if (moreRoot4 == null) {
                break missingId;
            }

            id = R.id.more_text_0;
            TextView moreText0 = ViewBindings.findChildViewById(rootView, id);
            if (moreText0 == null) {
                break missingId;
            }

            id = R.id.more_text_1;
            TextView moreText1 = ViewBindings.findChildViewById(rootView, id);
            if (moreText1 == null) {
                break missingId;
            }

            id = R.id.more_text_2;
            TextView moreText2 = ViewBindings.findChildViewById(rootView, id);
            if (moreText2 == null) {
                break missingId;
            }

            id = R.id.more_text_3;
            TextView moreText3 = ViewBindings.findChildViewById(rootView, id);
            if (moreText3 == null) {
                break missingId;
            }

            id = R.id.more_text_4;
            TextView moreText4 = ViewBindings.findChildViewById(rootView, id);
            if (moreText4 == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded; the cast here throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new DialogMoreBinding((RelativeLayout) rootView, moreDialogBackground,
                    moreDialogClose, moreDialogRoot, moreDialogTitle, moreImage0, moreImage1,
                    moreImage2, moreImage3, moreImage4, moreImagePlaceholder0, moreImagePlaceholder1,
                    moreImagePlaceholder2, moreImagePlaceholder3, moreImagePlaceholder4, moreRoot0,
                    moreRoot1, moreRoot2, moreRoot3, moreRoot4, moreText0, moreText1, moreText2,
                    moreText3, moreText4);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException carrying that name, so callers
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
