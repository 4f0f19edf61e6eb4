/*
 * Lets the player toggle sound and the timed game mode in a no-title dialog. The current values
 * are read from Preferences into two fields when the view is built. The checkboxes only change
 * those fields, and nothing is persisted until the save button writes both back. Saving also mutes
 * or unmutes the music stream to match the sound choice. Closing with the icon discards any edits.
 * A SettingsDialogListener set via setListener hears onLoadAction after setup and onDismissAction
 * on every close.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.task.TaskDialogFragment;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;

public class SettingsDialog extends TaskDialogFragment {

    private SettingsDialogListener mSettingsDialogListener;

    /**
     * Working copies edited by the checkboxes; they stay unsaved until the save button is pressed.
     */
    private boolean mIsSoundOn;
    private boolean mIsTimerOn;

    private Preferences mPreferences;

    public static SettingsDialog newInstance() {
        SettingsDialog settingsDialog = new SettingsDialog();

        return settingsDialog;
    }

    public void setListener(SettingsDialogListener listener) {
        mSettingsDialogListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than in onCreate, so each newly built view starts from the saved
        // settings and drops earlier unsaved toggles.
        mPreferences = new Preferences(getActivity());

        mIsSoundOn = mPreferences.isSoundOn();
        mIsTimerOn = mPreferences.isTimeGame();

        View view = inflater.inflate(R.layout.dialog_settings, container, false);

        ImageView closeIV = view.findViewById(R.id.settings_dialog_close);
        // Dismisses without saving, so pending checkbox changes held in the fields are dropped.
        closeIV.setOnClickListener(viewcli -> {
            runTaskCallback(() -> dismiss());
        });

        if (getActivity() != null) {
            Typeface fontikTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/blownormal.ttf");

            TextView titleTV = view.findViewById(R.id.settings_title);
            titleTV.setTypeface(fontikTF);

            TextView soundTV = view.findViewById(R.id.settings_sound_textview);
            soundTV.setTypeface(fontikTF);

            CheckBox soundCB = view.findViewById(R.id.settings_sound_checkbox);
            // The checked state is set before the listener is attached, so this initial value does
            // not pass through the listener.
            soundCB.setChecked(mIsSoundOn);
            soundCB.setOnCheckedChangeListener((compoundButton, b) -> mIsSoundOn = b);

            TextView timerTV = view.findViewById(R.id.settings_timer_textview);
            timerTV.setTypeface(fontikTF);

            CheckBox timerCB = view.findViewById(R.id.settings_timer_checkbox);
            timerCB.setChecked(mIsTimerOn);
            timerCB.setOnCheckedChangeListener((compoundButton, b) -> mIsTimerOn = b);

            Button saveButton = view.findViewById(R.id.settings_save_button);
            saveButton.setTypeface(fontikTF);
            saveButton.setOnClickListener(viewcli -> {
                // Both settings are written together; the check guards the field assigned in
                // onCreateView.
                if (mPreferences != null) {
                    mPreferences.setSoundOn(mIsSoundOn);
                    mPreferences.setTimeGame(mIsTimerOn);
                }

                try {
                    if (getActivity() != null) {
                        // Any failure here, such as a null manager, is caught below and only
                        // logged, so the dialog still dismisses.
                        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                        // Keeps the music stream in step with the saved choice, e.g. unchecking
                        // sound and pressing save mutes music playback.
                        if (mIsSoundOn) {
                            amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                        } else {
                            amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                        }
                    }

                } catch (Exception e) {
                    Log.e("error", e.toString());
                }

                // Dismissal is requested only after the preferences and stream state are updated.
                runTaskCallback(() -> dismiss());
            });

            if (mSettingsDialogListener != null) {
                mSettingsDialogListener.onLoadAction();
            }
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, saved or not, before the base class completes it.
        if (mSettingsDialogListener != null) {
            mSettingsDialogListener.onDismissAction();
        }

        super.onDismiss(dialog);
    }

}
