/*
 * Binds the score dialog layout to typed fields, including a title, a left text and a right text
 * for each of the easy, medium and hard groups. inflate inflates R.layout.dialog_score and hands
 * the root to bind. bind checks fourteen IDs one after another and builds the object only when all
 * of them resolve. Otherwise it stops at the first absent ID and throws with that ID's resource
 * name. Callers read the views through the public final fields and the root through getRoot.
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

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button scoreBuyButton;

  @NonNull
  public final View scoreDialogBackground;

  @NonNull
  public final ImageView scoreDialogClose;

  /**
   * The easy, hard and medium groups each use the same three-field pattern of title, left text and
   * right text, so code filling one group can mirror the others.
   */
  @NonNull
  public final TextView scoreDialogEasyScoreLeft;

  @NonNull
  public final TextView scoreDialogEasyScoreRight;

  @NonNull
  public final TextView scoreDialogEasyTitle;

  @NonNull
  public final TextView scoreDialogHardScoreLeft;

  @NonNull
  public final TextView scoreDialogHardScoreRight;

  @NonNull
  public final TextView scoreDialogHardTitle;

  @NonNull
  public final TextView scoreDialogMediumScoreLeft;

  @NonNull
  public final TextView scoreDialogMediumScoreRight;

  @NonNull
  public final TextView scoreDialogMediumTitle;

  @NonNull
  public final RelativeLayout scoreDialogRoot;

  @NonNull
  public final TextView scoreTitle;

  /**
   * Only bind calls this, so a DialogScoreBinding always has all fifteen references set; no
   * argument is checked or copied here.
   */
  private DialogScoreBinding(@NonNull RelativeLayout rootView, @NonNull Button scoreBuyButton,
      @NonNull View scoreDialogBackground, @NonNull ImageView scoreDialogClose,
      @NonNull TextView scoreDialogEasyScoreLeft, @NonNull TextView scoreDialogEasyScoreRight,
      @NonNull TextView scoreDialogEasyTitle, @NonNull TextView scoreDialogHardScoreLeft,
      @NonNull TextView scoreDialogHardScoreRight, @NonNull TextView scoreDialogHardTitle,
      @NonNull TextView scoreDialogMediumScoreLeft, @NonNull TextView scoreDialogMediumScoreRight,
      @NonNull TextView scoreDialogMediumTitle, @NonNull RelativeLayout scoreDialogRoot,
      @NonNull TextView scoreTitle) {
    this.rootView = rootView;
    this.scoreBuyButton = scoreBuyButton;
    this.scoreDialogBackground = scoreDialogBackground;
    this.scoreDialogClose = scoreDialogClose;
    this.scoreDialogEasyScoreLeft = scoreDialogEasyScoreLeft;
    this.scoreDialogEasyScoreRight = scoreDialogEasyScoreRight;
    this.scoreDialogEasyTitle = scoreDialogEasyTitle;
    this.scoreDialogHardScoreLeft = scoreDialogHardScoreLeft;
    this.scoreDialogHardScoreRight = scoreDialogHardScoreRight;
    this.scoreDialogHardTitle = scoreDialogHardTitle;
    this.scoreDialogMediumScoreLeft = scoreDialogMediumScoreLeft;
    this.scoreDialogMediumScoreRight = scoreDialogMediumScoreRight;
    this.scoreDialogMediumTitle = scoreDialogMediumTitle;
    this.scoreDialogRoot = scoreDialogRoot;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params, as used when the view is
    // handed to a dialog afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, which
    // keeps the flow identical whether or not it is attached, and requires a non-null parent when
    // attaching.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path, with id still set
    // to the ID that was being searched.
    missingId: {
      // Lookups run in alphabetical order of ID name, and that order decides which ID is reported
      // when several are absent.
      id = R.id.score_buy_button;
      // The assignment casts the found view to Button, so a view of another type under this ID
      // throws ClassCastException instead of being reported as missing.
      Button scoreBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreBuyButton == null) {
        break missingId;
      }

      id = R.id.score_dialog_background;
      View scoreDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogBackground == null) {
        break missingId;
      }

      id = R.id.score_dialog_close;
      ImageView scoreDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogClose == null) {
        break missingId;
      }

      id = R.id.score_dialog_easy_score_left;
      TextView scoreDialogEasyScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogEasyScoreLeft == null) {
        break missingId;
      }

      id = R.id.score_dialog_easy_score_right;
      TextView scoreDialogEasyScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogEasyScoreRight == null) {
        break missingId;
      }

      id = R.id.score_dialog_easy_title;
      TextView scoreDialogEasyTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogEasyTitle == null) {
        break missingId;
      }

      id = R.id.score_dialog_hard_score_left;
      TextView scoreDialogHardScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogHardScoreLeft == null) {
        break missingId;
      }

      id = R.id.score_dialog_hard_score_right;
      TextView scoreDialogHardScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogHardScoreRight == null) {
        break missingId;
      }

      // Example: if score_dialog_hard_title is absent, the break happens here with id equal to
      // R.id.score_dialog_hard_title, and the five medium, root and title lookups after it never
      // run.
      id = R.id.score_dialog_hard_title;
      TextView scoreDialogHardTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogHardTitle == null) {
        break missingId;
      }

      id = R.id.score_dialog_medium_score_left;
      TextView scoreDialogMediumScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogMediumScoreLeft == null) {
        break missingId;
      }

      id = R.id.score_dialog_medium_score_right;
      TextView scoreDialogMediumScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogMediumScoreRight == null) {
        break missingId;
      }

      id = R.id.score_dialog_medium_title;
      TextView scoreDialogMediumTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogMediumTitle == null) {
        break missingId;
      }

      id = R.id.score_dialog_root;
      RelativeLayout scoreDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (scoreDialogRoot == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the cast requires the root
      // itself to be a RelativeLayout.
      return new DialogScoreBinding((RelativeLayout) rootView, scoreBuyButton,
          scoreDialogBackground, scoreDialogClose, scoreDialogEasyScoreLeft,
          scoreDialogEasyScoreRight, scoreDialogEasyTitle, scoreDialogHardScoreLeft,
          scoreDialogHardScoreRight, scoreDialogHardTitle, scoreDialogMediumScoreLeft,
          scoreDialogMediumScoreRight, scoreDialogMediumTitle, scoreDialogRoot, scoreTitle);
    }
    // getResourceName gives the full package:id/name form, which makes the message point to the
    // exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
