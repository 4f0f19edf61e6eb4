/*
 * Binds the play-screen layout to typed view references: inflate builds the hierarchy from
 * R.layout.fragment_play and hands its root to bind, which looks up fourteen child views by ID and
 * stores them in final public fields next to the RelativeLayout root. A caller either inflates
 * through this class or binds a view it already inflated, and both paths end in bind. So either
 * every field is set, or construction fails with an exception naming the first absent ID. Fields
 * are set once in the private constructor and never reassigned, so a binding stays tied to one
 * inflated hierarchy.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

public final class FragmentPlayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, non-null once bind has succeeded, because bind refuses to
   * construct the binding otherwise.
   */
  @NonNull
  public final FrameLayout adMobViewPlay;

  @NonNull
  public final TextView playLevelLeft;

  @NonNull
  public final TextView playLevelRight;

  @NonNull
  public final LinearLayout playLevelRoot;

  @NonNull
  public final RelativeLayout playMemoryRoot;

  @NonNull
  public final TextView playScoreLeft;

  @NonNull
  public final TextView playScoreRight;

  @NonNull
  public final LinearLayout playScoreRoot;

  @NonNull
  public final RelativeLayout playTableRoot;

  @NonNull
  public final ProgressBar playTimerProgress;

  @NonNull
  public final RelativeLayout playTimerRoot;

  @NonNull
  public final TextView playTimerText;

  @NonNull
  public final LinearLayout playToplayoutRoot;

  /**
   * Looked up by the plain ID table, the last of the fourteen lookups bind performs.
   */
  @NonNull
  public final LinearLayout table;

  private FragmentPlayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adMobViewPlay,
      @NonNull TextView playLevelLeft, @NonNull TextView playLevelRight,
      @NonNull LinearLayout playLevelRoot, @NonNull RelativeLayout playMemoryRoot,
      @NonNull TextView playScoreLeft, @NonNull TextView playScoreRight,
      @NonNull LinearLayout playScoreRoot, @NonNull RelativeLayout playTableRoot,
      @NonNull ProgressBar playTimerProgress, @NonNull RelativeLayout playTimerRoot,
      @NonNull TextView playTimerText, @NonNull LinearLayout playToplayoutRoot,
      @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.adMobViewPlay = adMobViewPlay;
    this.playLevelLeft = playLevelLeft;
    this.playLevelRight = playLevelRight;
    this.playLevelRoot = playLevelRoot;
    this.playMemoryRoot = playMemoryRoot;
    this.playScoreLeft = playScoreLeft;
    this.playScoreRight = playScoreRight;
    this.playScoreRoot = playScoreRoot;
    this.playTableRoot = playTableRoot;
    this.playTimerProgress = playTimerProgress;
    this.playTimerRoot = playTimerRoot;
    this.playTimerText = playTimerText;
    this.playToplayoutRoot = playToplayoutRoot;
    this.table = table;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent layout params are applied and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so its layout params apply, but never lets the inflater attach; when
   * attachToParent is true the root is added with addView afterward, so parent must be non-null in
   * that case. Example: inflate(inflater, container, false), the usual fragment call, returns a
   * detached binding whose root still carries container-derived layout params.
   */
  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, writing its ID into id before the search. The first null
   * lookup breaks out of the labeled block with id still naming that view, and the code after the
   * block turns it into a resource name for the exception. When all are found the method returns
   * from inside the block, so the throw is reached only on a missing view. Example: if
   * play_score_right were absent, bind would fail with its resource name after the six lookups
   * before it had succeeded.
   */
  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adMobViewPlay;
      FrameLayout adMobViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (adMobViewPlay == null) {
        break missingId;
      }

      id = R.id.play_level_left;
      TextView playLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (playLevelLeft == null) {
        break missingId;
      }

      id = R.id.play_level_right;
      TextView playLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (playLevelRight == null) {
        break missingId;
      }

      id = R.id.play_level_root;
      LinearLayout playLevelRoot = ViewBindings.findChildViewById(rootView, id);
      if (playLevelRoot == null) {
        break missingId;
      }

      id = R.id.play_memory_root;
      RelativeLayout playMemoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (playMemoryRoot == null) {
        break missingId;
      }

      id = R.id.play_score_left;
      TextView playScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (playScoreLeft == null) {
        break missingId;
      }

      id = R.id.play_score_right;
      TextView playScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (playScoreRight == null) {
        break missingId;
      }

      id = R.id.play_score_root;
      LinearLayout playScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (playScoreRoot == null) {
        break missingId;
      }

      id = R.id.play_table_root;
      RelativeLayout playTableRoot = ViewBindings.findChildViewById(rootView, id);
      if (playTableRoot == null) {
        break missingId;
      }

      id = R.id.play_timer_progress;
      ProgressBar playTimerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playTimerProgress == null) {
        break missingId;
      }

      id = R.id.play_timer_root;
      RelativeLayout playTimerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playTimerRoot == null) {
        break missingId;
      }

      id = R.id.play_timer_text;
      TextView playTimerText = ViewBindings.findChildViewById(rootView, id);
      if (playTimerText == null) {
        break missingId;
      }

      id = R.id.play_toplayout_root;
      LinearLayout playToplayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (playToplayoutRoot == null) {
        break missingId;
      }

      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new FragmentPlayBinding((RelativeLayout) rootView, adMobViewPlay, playLevelLeft,
          playLevelRight, playLevelRoot, playMemoryRoot, playScoreLeft, playScoreRight,
          playScoreRoot, playTableRoot, playTimerProgress, playTimerRoot, playTimerText,
          playToplayoutRoot, table);
    }
    // Reached only through break, so id holds the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
