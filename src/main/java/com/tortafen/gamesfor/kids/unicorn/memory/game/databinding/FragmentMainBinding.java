/*
 * Binds the main screen layout, R.layout.fragment_main, to seventeen typed fields covering
 * containers, images and text views. inflate inflates the layout and passes the root to bind. bind
 * searches for every ID in order and constructs the binding only if each one is found. A missing
 * ID stops the search at once and raises a NullPointerException that carries its resource name.
 * Instances are read-only views of the tree and never re-run the lookups.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its ID uses camelCase, unlike every other ID here, so the field name matches the ID exactly
   * instead of being converted from underscores.
   */
  @NonNull
  public final FrameLayout adMobViewMain;

  @NonNull
  public final ImageView mainBottomCards;

  @NonNull
  public final LinearLayout mainButtonsContainer;

  @NonNull
  public final RelativeLayout mainCenterContainer;

  /**
   * The four cloud fields come from the IDs main_cloud_1 to main_cloud_4, with the underscore
   * before each digit dropped.
   */
  @NonNull
  public final ImageView mainCloud1;

  @NonNull
  public final ImageView mainCloud2;

  @NonNull
  public final ImageView mainCloud3;

  @NonNull
  public final ImageView mainCloud4;

  /**
   * The easy, normal and hard fields are TextViews, not Buttons, so code that handles them must
   * not cast them to Button.
   */
  @NonNull
  public final TextView mainEasyButton;

  @NonNull
  public final TextView mainHardButton;

  @NonNull
  public final RelativeLayout mainIconContainer;

  @NonNull
  public final ImageView mainMenuIconButton;

  @NonNull
  public final TextView mainNormalButton;

  @NonNull
  public final ImageView mainPlay;

  @NonNull
  public final ImageView mainRateIconButton;

  @NonNull
  public final ImageView mainScoreIconButton;

  @NonNull
  public final ImageView mainTitle;

  /**
   * Only bind reaches this constructor, so every field is non-null for the life of the object.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adMobViewMain, @NonNull ImageView mainBottomCards,
      @NonNull LinearLayout mainButtonsContainer, @NonNull RelativeLayout mainCenterContainer,
      @NonNull ImageView mainCloud1, @NonNull ImageView mainCloud2, @NonNull ImageView mainCloud3,
      @NonNull ImageView mainCloud4, @NonNull TextView mainEasyButton,
      @NonNull TextView mainHardButton, @NonNull RelativeLayout mainIconContainer,
      @NonNull ImageView mainMenuIconButton, @NonNull TextView mainNormalButton,
      @NonNull ImageView mainPlay, @NonNull ImageView mainRateIconButton,
      @NonNull ImageView mainScoreIconButton, @NonNull ImageView mainTitle) {
    this.rootView = rootView;
    this.adMobViewMain = adMobViewMain;
    this.mainBottomCards = mainBottomCards;
    this.mainButtonsContainer = mainButtonsContainer;
    this.mainCenterContainer = mainCenterContainer;
    this.mainCloud1 = mainCloud1;
    this.mainCloud2 = mainCloud2;
    this.mainCloud3 = mainCloud3;
    this.mainCloud4 = mainCloud4;
    this.mainEasyButton = mainEasyButton;
    this.mainHardButton = mainHardButton;
    this.mainIconContainer = mainIconContainer;
    this.mainMenuIconButton = mainMenuIconButton;
    this.mainNormalButton = mainNormalButton;
    this.mainPlay = mainPlay;
    this.mainRateIconButton = mainRateIconButton;
    this.mainScoreIconButton = mainScoreIconButton;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below; inflating with false and then calling addView
    // means a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The label gives a single exit for all seventeen null checks, and id keeps the last searched
    // ID for the message.
    missingId: {
      // Searched first because IDs are looked up in alphabetical order, and adMobViewMain sorts
      // before the main_ names.
      id = R.id.adMobViewMain;
      FrameLayout adMobViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adMobViewMain == null) {
        break missingId;
      }

      id = R.id.main_bottom_cards;
      ImageView mainBottomCards = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomCards == null) {
        break missingId;
      }

      id = R.id.main_buttons_container;
      LinearLayout mainButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonsContainer == null) {
        break missingId;
      }

      id = R.id.main_center_container;
      RelativeLayout mainCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCenterContainer == null) {
        break missingId;
      }

      id = R.id.main_cloud_1;
      ImageView mainCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud1 == null) {
        break missingId;
      }

      id = R.id.main_cloud_2;
      ImageView mainCloud2 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud2 == null) {
        break missingId;
      }

      id = R.id.main_cloud_3;
      ImageView mainCloud3 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud3 == null) {
        break missingId;
      }

      id = R.id.main_cloud_4;
      ImageView mainCloud4 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud4 == null) {
        break missingId;
      }

      id = R.id.main_easy_button;
      TextView mainEasyButton = ViewBindings.findChildViewById(rootView, id);
      if (mainEasyButton == null) {
        break missingId;
      }

      id = R.id.main_hard_button;
      TextView mainHardButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHardButton == null) {
        break missingId;
      }

      // Each assignment casts to the declared type, so swapping this RelativeLayout for another
      // container type in the layout throws ClassCastException here rather than reporting a
      // missing view.
      id = R.id.main_icon_container;
      RelativeLayout mainIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainIconContainer == null) {
        break missingId;
      }

      id = R.id.main_menu_icon_button;
      ImageView mainMenuIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuIconButton == null) {
        break missingId;
      }

      id = R.id.main_normal_button;
      TextView mainNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (mainNormalButton == null) {
        break missingId;
      }

      id = R.id.main_play;
      ImageView mainPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainPlay == null) {
        break missingId;
      }

      id = R.id.main_rate_icon_button;
      ImageView mainRateIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainRateIconButton == null) {
        break missingId;
      }

      id = R.id.main_score_icon_button;
      ImageView mainScoreIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScoreIconButton == null) {
        break missingId;
      }

      id = R.id.main_title;
      ImageView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must itself be a RelativeLayout or the
      // cast fails.
      return new FragmentMainBinding((RelativeLayout) rootView, adMobViewMain, mainBottomCards,
          mainButtonsContainer, mainCenterContainer, mainCloud1, mainCloud2, mainCloud3, mainCloud4,
          mainEasyButton, mainHardButton, mainIconContainer, mainMenuIconButton, mainNormalButton,
          mainPlay, mainRateIconButton, mainScoreIconButton, mainTitle);
    }
    // Only the first absent view is named: if main_play is missing, the message names it, and the
    // three later lookups for the rate icon, score icon and title never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
