/*
 * Gives typed access to the settings dialog's views: two CheckBox and TextView pairs for sound and
 * timer, a save button, a close image, a title, a background view and a root container. inflate
 * inflates R.layout.dialog_settings and delegates to bind. bind resolves nine IDs in a fixed order
 * and passes the results to the private constructor. If any ID is absent, bind throws a
 * NullPointerException that names the first absent one, so a half-bound object is never returned.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View settingsDialogBackground;

  @NonNull
  public final ImageView settingsDialogClose;

  @NonNull
  public final RelativeLayout settingsDialogRoot;

  @NonNull
  public final Button settingsSaveButton;

  /**
   * The sound and timer options are each split into a CheckBox and a separate TextView, so the
   * checkbox and its label are distinct fields.
   */
  @NonNull
  public final CheckBox settingsSoundCheckbox;

  @NonNull
  public final TextView settingsSoundTextview;

  @NonNull
  public final CheckBox settingsTimerCheckbox;

  @NonNull
  public final TextView settingsTimerTextview;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull View settingsDialogBackground, @NonNull ImageView settingsDialogClose,
      @NonNull RelativeLayout settingsDialogRoot, @NonNull Button settingsSaveButton,
      @NonNull CheckBox settingsSoundCheckbox, @NonNull TextView settingsSoundTextview,
      @NonNull CheckBox settingsTimerCheckbox, @NonNull TextView settingsTimerTextview,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsDialogBackground = settingsDialogBackground;
    this.settingsDialogClose = settingsDialogClose;
    this.settingsDialogRoot = settingsDialogRoot;
    this.settingsSaveButton = settingsSaveButton;
    this.settingsSoundCheckbox = settingsSoundCheckbox;
    this.settingsSoundTextview = settingsSoundTextview;
    this.settingsTimerCheckbox = settingsTimerCheckbox;
    this.settingsTimerTextview = settingsTimerTextview;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true the root is added with
    // addView afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so after a break id identifies the view that was not
    // found.
    missingId: {
      id = R.id.settings_dialog_background;
      View settingsDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogBackground == null) {
        break missingId;
      }

      id = R.id.settings_dialog_close;
      ImageView settingsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogClose == null) {
        break missingId;
      }

      id = R.id.settings_dialog_root;
      RelativeLayout settingsDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogRoot == null) {
        break missingId;
      }

      id = R.id.settings_save_button;
      Button settingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveButton == null) {
        break missingId;
      }

      id = R.id.settings_sound_checkbox;
      // The generic lookup is cast to CheckBox on assignment, so a different view type under this
      // ID fails with ClassCastException rather than the missing-view message.
      CheckBox settingsSoundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_sound_textview;
      TextView settingsSoundTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundTextview == null) {
        break missingId;
      }

      id = R.id.settings_timer_checkbox;
      CheckBox settingsTimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_timer_textview;
      TextView settingsTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerTextview == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // Runs only if all nine views were found; rootView must itself be a RelativeLayout or the
      // cast throws.
      return new DialogSettingsBinding((RelativeLayout) rootView, settingsDialogBackground,
          settingsDialogClose, settingsDialogRoot, settingsSaveButton, settingsSoundCheckbox,
          settingsSoundTextview, settingsTimerCheckbox, settingsTimerTextview, settingsTitle);
    }
    // Example: without settings_timer_checkbox, the message names that ID, and
    // settings_timer_textview and settings_title are not looked up at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
