/*
 * Shows a no-title dialog listing the stored high scores for the easy, medium and hard levels.
 * Each score is written as a number into the right-hand text view of its row. The scores are read
 * from Preferences each time the view is created, so reopening the dialog reflects the latest
 * saved values. A ScoreDialogListener set through setListener gets onLoadAction after the rows are
 * filled and onDismissAction on close. The close icon and buy button both just dismiss through
 * runTaskCallback.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.task.TaskDialogFragment;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;

public class ScoreDialog extends TaskDialogFragment {

    private ScoreDialogListener mScoreDialogListener;

    /**
     * Created fresh in onCreateView and only read from, never written to, in this class.
     */
    private Preferences mPreferences;

    public static ScoreDialog newInstance() {
        ScoreDialog scoreDialog = new ScoreDialog();

        return scoreDialog;
    }

    public void setListener(ScoreDialogListener listener) {
        mScoreDialogListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built before the activity check, from whatever getActivity returns at this point.
        mPreferences = new Preferences(getActivity());

        View viewS = inflater.inflate(R.layout.dialog_score, container, false);

        // Wired outside the activity check, so closing still works when the font and score setup
        // below are skipped.
        ImageView closeIV = viewS.findViewById(R.id.score_dialog_close);
        closeIV.setOnClickListener(view -> {
            runTaskCallback(() -> dismiss());
        });

        if (getActivity() != null) {
            Typeface fontikTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/blownormal.ttf");

            TextView titleTV = viewS.findViewById(R.id.score_title);
            titleTV.setTypeface(fontikTF);

            // This button only dismisses the dialog, the same as the close icon.
            Button buyButton = viewS.findViewById(R.id.score_buy_button);
            buyButton.setTypeface(fontikTF);
            buyButton.setOnClickListener(view -> {
                runTaskCallback(() -> dismiss());
            });

            TextView easyTitleTV = viewS.findViewById(R.id.score_dialog_easy_title);
            easyTitleTV.setTypeface(fontikTF);
            // The left-hand views of each row are only styled; this code sets no text on them.
            TextView easyScoreLeftTV = viewS.findViewById(R.id.score_dialog_easy_score_left);
            easyScoreLeftTV.setTypeface(fontikTF);
            TextView easyScoreRightTV = viewS.findViewById(R.id.score_dialog_easy_score_right);
            easyScoreRightTV.setTypeface(fontikTF);

            // The stored value is shown as plain digits, e.g. a stored 12 appears as "12".
            easyScoreRightTV.setText(String.valueOf(mPreferences.getHighscoreEasy()));

            TextView mediumTitleTV = viewS.findViewById(R.id.score_dialog_medium_title);
            mediumTitleTV.setTypeface(fontikTF);
            TextView mediumScoreLeftTV = viewS.findViewById(R.id.score_dialog_medium_score_left);
            mediumScoreLeftTV.setTypeface(fontikTF);
            TextView mediumScoreRightTV = viewS.findViewById(R.id.score_dialog_medium_score_right);
            mediumScoreRightTV.setTypeface(fontikTF);

            mediumScoreRightTV.setText(String.valueOf(mPreferences.getHighscoreMedium()));

            TextView hardTitleTV = viewS.findViewById(R.id.score_dialog_hard_title);
            hardTitleTV.setTypeface(fontikTF);
            TextView hardScoreLeftTV = viewS.findViewById(R.id.score_dialog_hard_score_left);
            hardScoreLeftTV.setTypeface(fontikTF);
            TextView hardScoreRightTV = viewS.findViewById(R.id.score_dialog_hard_score_right);
            hardScoreRightTV.setTypeface(fontikTF);

            hardScoreRightTV.setText(String.valueOf(mPreferences.getHighscoreHard()));


            // Fired only when an activity was present, and only after all three scores are
            // written.
            if (mScoreDialogListener != null) {
                mScoreDialogListener.onLoadAction();
            }
        }

        return viewS;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether from the close icon or the buy button, before the base
        // class completes it.
        if (mScoreDialogListener != null) {
            mScoreDialogListener.onDismissAction();
        }

        super.onDismiss(dialog);
    }


}
