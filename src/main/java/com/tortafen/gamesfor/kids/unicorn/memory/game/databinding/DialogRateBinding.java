/*
 * Holds typed references to every view of the rate dialog layout, so callers can reach them
 * without their own ID lookups. Either inflate overload inflates R.layout.dialog_rate and passes
 * the root to bind. You can also call bind directly on a view inflated elsewhere. bind looks up
 * each required child by ID and passes them all to the private constructor, so an instance exists
 * only when every view was found, and its fields never change afterwards.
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

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View rateDialogBackground;

  @NonNull
  public final ImageView rateDialogClose;

  @NonNull
  public final RelativeLayout rateDialogRoot;

  @NonNull
  public final Button rateLaterButton;

  @NonNull
  public final Button rateRateButton;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView rateTitle;

  /**
   * Private so that only bind, after its checks, can create an instance; every argument is stored
   * as given.
   */
  private DialogRateBinding(@NonNull RelativeLayout rootView, @NonNull View rateDialogBackground,
      @NonNull ImageView rateDialogClose, @NonNull RelativeLayout rateDialogRoot,
      @NonNull Button rateLaterButton, @NonNull Button rateRateButton,
      @NonNull TextView rateText, @NonNull TextView rateTitle) {
    this.rootView = rootView;
    this.rateDialogBackground = rateDialogBackground;
    this.rateDialogClose = rateDialogClose;
    this.rateDialogRoot = rateDialogRoot;
    this.rateLaterButton = rateLaterButton;
    this.rateRateButton = rateRateButton;
    this.rateText = rateText;
    this.rateTitle = rateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the check below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null the break leaves id
    // holding exactly that view's ID for the message built after the block.
    missingId: {
      id = R.id.rate_dialog_background;
      View rateDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogBackground == null) {
        break missingId;
      }

      id = R.id.rate_dialog_close;
      ImageView rateDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogClose == null) {
        break missingId;
      }

      id = R.id.rate_dialog_root;
      RelativeLayout rateDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogRoot == null) {
        break missingId;
      }

      id = R.id.rate_later_button;
      Button rateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (rateLaterButton == null) {
        break missingId;
      }

      id = R.id.rate_rate_button;
      Button rateRateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateRateButton == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new DialogRateBinding((RelativeLayout) rootView, rateDialogBackground, rateDialogClose,
          rateDialogRoot, rateLaterButton, rateRateButton, rateText, rateTitle);
    }
    // Only the first missing view in lookup order is reported: if rate_dialog_close is absent, the
    // message names it and the five later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
