/*
 * Shows the full-screen result dialog at the end of a level or game. newInstance packs level,
 * score, board size and result type into the fragment arguments, and onCreate reads them back.
 * onCreateView records a new premium-only highscore per board size in Preferences, then fills
 * titles, score, button image and color theme before fading the dialog in. Tapping the button
 * advances Utility's color, then either starts a fresh PlayActivity with the same level, score and
 * size (LEVEL_WON) or just finishes the current activity. The dialog cannot be cancelled, so that
 * tap is its only exit.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Utility;

public class PlayDialog extends DialogFragment {

    /**
     * Stored in the arguments by ordinal, so reordering or inserting constants changes which type
     * a saved bundle restores to.
     */
    public enum DialogType {
        LEVEL_WON, GAME_WON, GAME_LOOSE
    }

    /**
     * Stays null if the fragment was created without arguments.
     */
    private DialogType mType = null;
    private int mLevel;
    private int mScore;
    private int mSize;

    /**
     * Values go into the arguments bundle rather than fields so they survive the fragment being
     * recreated by the system.
     */
    public static PlayDialog newInstance(final int level,
                                         final int score, final int size, DialogType type) {
        PlayDialog dialog = new PlayDialog();
        // Args
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putInt("score", score);
        args.putInt("size", size);
        args.putInt("type", type.ordinal());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLevel = getArguments().getInt("level");
            mScore = getArguments().getInt("score");
            mSize = getArguments().getInt("size");
            // Maps the stored ordinal back to its constant; for example 1 gives GAME_WON.
            mType = DialogType.values()[getArguments().getInt("type")];
        }
        setCancelable(false);
        // Frameless, translucent full-screen theme, so the layout itself supplies the whole
        // visible dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_play, container, false);
        Preferences preferences = new Preferences(getActivity());
        // Check highscore
        boolean isHighscore = false;
        // Only game-ending results are checked, and only for premium users; LEVEL_WON skips this.
        // Board size picks the table: 3 is easy, 4 is medium, any other value is hard. The score
        // must be strictly greater than the stored one, so a tie is not a new highscore. Example:
        // size 5, stored hard highscore 120, score 150 sets isHighscore and saves 150 as the hard
        // highscore.
        switch (mType) {
            case GAME_LOOSE:
            case GAME_WON:
                if (preferences.getPremium()) {
                    if (mSize == 3) {
                        if (preferences.getHighscoreEasy() < mScore) {
                            isHighscore = true;
                            preferences.setHighscoreEasy(mScore);
                        }
                    } else if (mSize == 4) {
                        if (preferences.getHighscoreMedium() < mScore) {
                            isHighscore = true;
                            preferences.setHighscoreMedium(mScore);
                        }
                    } else {
                        if (preferences.getHighscoreHard() < mScore) {
                            isHighscore = true;
                            preferences.setHighscoreHard(mScore);
                        }
                    }
                }
                break;
        }
        // Show highscore
        ImageView imageHighscore = view.findViewById(R.id.dialog_play_highscore);
        // isHighscore can only be true under premium already, so the extra check changes nothing
        // but keeps the image hidden for non-premium users.
        if (isHighscore && preferences.getPremium()) {
            imageHighscore.setVisibility(View.VISIBLE);
        } else {
            imageHighscore.setVisibility(View.GONE);
        }
        Context context = getActivity();
        // Without an activity the view is returned with only the highscore image configured;
        // texts, button and animation keep their layout defaults.
        if (context != null) {
            // Create custom font
            Typeface typeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/comic-webfont.ttf");
            TextView playDialogTitleUp = view.findViewById(R.id.dialog_play_title_up);
            playDialogTitleUp.setTypeface(typeface);
            TextView playDialogTitleBottom = view.findViewById(R.id.dialog_play_title_bottom);
            playDialogTitleBottom.setTypeface(typeface);
            TextView playDialogScoreTitle = view.findViewById(R.id.dialog_play_score_title);
            playDialogScoreTitle.setTypeface(typeface);
            TextView playDialogScoreValue = view.findViewById(R.id.dialog_play_score_value);
            playDialogScoreValue.setTypeface(typeface);
            playDialogScoreValue.setText(String.valueOf(mScore));
            // Show next level button
            ImageView playDialogMenuBtn = view.findViewById(R.id.dialog_play_next_level_btn);
            // Both game-ending results show the same menu-level image; only LEVEL_WON shows the
            // next-level image.
            switch (mType) {
                case GAME_LOOSE:
                    Drawable imageLoose = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_menu_level, null);
                    playDialogMenuBtn.setImageDrawable(imageLoose);
                    break;
                case GAME_WON:
                    Drawable imageWon = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_menu_level, null);
                    playDialogMenuBtn.setImageDrawable(imageWon);
                    break;
                case LEVEL_WON:
                    Drawable imageLevel = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_next_level, null);
                    playDialogMenuBtn.setImageDrawable(imageLevel);
                    break;
            }
            // add title
            switch (mType) {
                case GAME_LOOSE:
                    playDialogTitleUp.setText(getString(R.string.play_dialog_game_over_up));
                    playDialogTitleBottom.setText(getString(R.string.play_dialog_game_over_bottom));
                    break;
                case GAME_WON:
                    playDialogTitleUp.setText(getString(R.string.play_dialog_game_won_up));
                    playDialogTitleBottom.setText(getString(R.string.play_dialog_game_won_bottom));
                    break;
                case LEVEL_WON:
                    // Example: level 3 produces the play_dialog_level string, a space, then 3.
                    playDialogTitleUp.setText(getString(R.string.play_dialog_level) + " " + String.valueOf(mLevel));
                    playDialogTitleBottom.setText(getString(R.string.play_dialog_completed));
                    break;
            }
            // Show score background
            ImageView scoreBg = view.findViewById(R.id.dialog_play_score_background);
            // The current color from Utility picks the matching score background and bottom title
            // color; any color other than blue, yellow or orange falls back to pink.
            if (Utility.getActualColor() == Utility.Color.BLUE) {
                Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_score_blue, null);
                scoreBg.setImageDrawable(background);
                playDialogTitleBottom.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_blue));
            } else if (Utility.getActualColor() == Utility.Color.YELLOW) {
                Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_score_yellow, null);
                scoreBg.setImageDrawable(background);
                playDialogTitleBottom.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_yellow));
            } else if (Utility.getActualColor() == Utility.Color.ORANGE) {
                Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_score_orange, null);
                scoreBg.setImageDrawable(background);
                playDialogTitleBottom.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_orange));
            } else {
                Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.play_selector_score_pink, null);
                scoreBg.setImageDrawable(background);
                playDialogTitleBottom.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_pink));
            }
            // Set button click
            RelativeLayout playDialogNextLayout = view.findViewById(R.id.dialog_play_next_level_root);
            // Utility.nextColor runs on every tap, even when no activity is attached, so the color
            // advances before the next screen reads it.
            playDialogNextLayout.setOnClickListener(v -> {
                Utility.nextColor();
                if (getActivity() != null) {
                    if (mType == DialogType.LEVEL_WON) {
                        // The new PlayActivity receives level, score and size unchanged through
                        // these extras.
                        Intent intent = new Intent(getActivity(), PlayActivity.class);
                        intent.putExtra("INTENT_ACTUAL_LEVEL", mLevel);
                        intent.putExtra("INTENT_ACTUAL_SCORE", mScore);
                        intent.putExtra("INTENT_ACTUAL_SIZE", mSize);
                        // Dismiss first so the fragment is not left showing, then start the next
                        // screen and finish this one; the transition override follows so it
                        // applies to this switch.
                        dismiss();
                        startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
                    } else if (mType == DialogType.GAME_WON) {
                        dismiss();
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
                    } else {
                        dismiss();
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
                    }
                }
            });
            // play animation
            RelativeLayout dialog = view.findViewById(R.id.dialog_play_root);
            // fade in
            Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
            // Fades from transparent to opaque over 2000 ms; setFillAfter keeps it opaque after
            // the animation ends instead of snapping back.
            animation1.setDuration(2000);
            animation1.setFillAfter(true);
            dialog.startAnimation(animation1);
        }
        return view;
    }

}
