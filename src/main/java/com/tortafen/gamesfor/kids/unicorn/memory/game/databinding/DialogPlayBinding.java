/*
 * Gives typed access to the views of the dialog_play layout. inflate builds the tree and calls
 * bind, which resolves nine views by id, fails on the first absent one, and otherwise passes them
 * with the root to the private constructor. getRoot returns the top RelativeLayout. Unlike the
 * other fields, dialogPlayRoot is not looked up but is the root view itself, so it and getRoot
 * refer to one object.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

public final class DialogPlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dialogPlayHighscore;

    @NonNull
    public final ImageView dialogPlayNextLevelBtn;

    @NonNull
    public final RelativeLayout dialogPlayNextLevelRoot;

    /**
     * Same object as rootView: bind assigns the cast root here instead of searching for an id, so
     * changes made through either reference affect one view.
     */
    @NonNull
    public final RelativeLayout dialogPlayRoot;

    @NonNull
    public final ImageView dialogPlayScoreBackground;

    @NonNull
    public final TextView dialogPlayScoreTitle;

    @NonNull
    public final TextView dialogPlayScoreValue;

    @NonNull
    public final TextView dialogPlayTitleBottom;

    @NonNull
    public final TextView dialogPlayTitleUp;

    /**
     * The only LinearLayout field; the view carrying the dialog_top_root id must be a
     * LinearLayout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout dialogTopRoot;

    /**
     * Called only from bind with non-null views; several parameters share a type, so the argument
     * order in bind's call must match this list.
     */
    private DialogPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView dialogPlayHighscore, @NonNull ImageView dialogPlayNextLevelBtn,
            @NonNull RelativeLayout dialogPlayNextLevelRoot,
            @NonNull RelativeLayout dialogPlayRoot,
            @NonNull ImageView dialogPlayScoreBackground, @NonNull TextView dialogPlayScoreTitle,
            @NonNull TextView dialogPlayScoreValue, @NonNull TextView dialogPlayTitleBottom,
            @NonNull TextView dialogPlayTitleUp, @NonNull LinearLayout dialogTopRoot) {
        this.rootView = rootView;
        this.dialogPlayHighscore = dialogPlayHighscore;
        this.dialogPlayNextLevelBtn = dialogPlayNextLevelBtn;
        this.dialogPlayNextLevelRoot = dialogPlayNextLevelRoot;
        this.dialogPlayRoot = dialogPlayRoot;
        this.dialogPlayScoreBackground = dialogPlayScoreBackground;
        this.dialogPlayScoreTitle = dialogPlayScoreTitle;
        this.dialogPlayScoreValue = dialogPlayScoreValue;
        this.dialogPlayTitleBottom = dialogPlayTitleBottom;
        this.dialogPlayTitleUp = dialogPlayTitleUp;
        this.dialogTopRoot = dialogTopRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout's own root comes back; if attachToParent is true,
     * parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks nine ids in field order and breaks out at the first missing one. For example, if
     * dialog_play_score_value is absent, id holds R.id.dialog_play_score_value when the block is
     * left, and the two title ids and dialog_top_root are never checked.
     */
    @NonNull
    public static DialogPlayBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.dialog_play_highscore;
            ImageView dialogPlayHighscore = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayHighscore == null) {
                break missingId;
            }

            id = R.id.dialog_play_next_level_btn;
            ImageView dialogPlayNextLevelBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayNextLevelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_play_next_level_root;
            RelativeLayout dialogPlayNextLevelRoot = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayNextLevelRoot == null) {
                break missingId;
            }

            // No id is set and no lookup is made here; the root is cast directly, which throws
            // ClassCastException before the later lookups run if it is not a RelativeLayout.
            RelativeLayout dialogPlayRoot = (RelativeLayout) rootView;

            id = R.id.dialog_play_score_background;
            ImageView dialogPlayScoreBackground = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayScoreBackground == null) {
                break missingId;
            }

            id = R.id.dialog_play_score_title;
            TextView dialogPlayScoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayScoreTitle == null) {
                break missingId;
            }

            id = R.id.dialog_play_score_value;
            TextView dialogPlayScoreValue = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayScoreValue == null) {
                break missingId;
            }

            id = R.id.dialog_play_title_bottom;
            TextView dialogPlayTitleBottom = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayTitleBottom == null) {
                break missingId;
            }

            id = R.id.dialog_play_title_up;
            TextView dialogPlayTitleUp = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayTitleUp == null) {
                break missingId;
            }

            id = R.id.dialog_top_root;
            LinearLayout dialogTopRoot = ViewBindings.findChildViewById(rootView, id);
            if (dialogTopRoot == null) {
                break missingId;
            }

            // rootView is cast again and passed twice, once as the root and once as
            // dialogPlayRoot.
            return new DialogPlayBinding((RelativeLayout) rootView, dialogPlayHighscore,
                    dialogPlayNextLevelBtn, dialogPlayNextLevelRoot, dialogPlayRoot,
                    dialogPlayScoreBackground, dialogPlayScoreTitle, dialogPlayScoreValue,
                    dialogPlayTitleBottom, dialogPlayTitleUp, dialogTopRoot);
        }
        // Turns the id of the first missing view into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
