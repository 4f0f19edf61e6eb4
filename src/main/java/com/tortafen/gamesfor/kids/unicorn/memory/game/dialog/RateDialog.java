/*
 * Shows a no-title rate prompt whose title, text and buttons use a font loaded from the app's
 * assets. A caller creates it with newInstance and may attach a RateDialogListener with
 * setListener before showing it. The listener hears onLoadAction once the view is wired and
 * onDismissAction when the dialog closes. The rate button tries to open the app's store page and
 * then stores the rated flag, while the close icon and later button only dismiss.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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

public class RateDialog extends TaskDialogFragment {

    /**
     * Stays null unless setListener was called; every use below is null-checked.
     */
    private RateDialogListener mRateDialogListener;

    public static RateDialog newInstance() {
        RateDialog rateDialog = new RateDialog();

        return rateDialog;
    }

    public void setListener(RateDialogListener listener) {
        mRateDialogListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewR = inflater.inflate(R.layout.dialog_rate, container, false);

        // Without an activity there are no assets to load the font from, so all setup is skipped
        // and the bare inflated layout is returned: the click listeners and the onLoadAction call.
        if (getActivity() != null) {
            Typeface fontikTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/blownormal.ttf");

            TextView titleTV = viewR.findViewById(R.id.rate_title);
            titleTV.setTypeface(fontikTF);

            TextView textTV = viewR.findViewById(R.id.rate_text);
            textTV.setTypeface(fontikTF);

            ImageView closeIV = viewR.findViewById(R.id.rate_dialog_close);
            closeIV.setOnClickListener(view -> {
                runTaskCallback(() -> dismiss());
            });

            Button rateButton = viewR.findViewById(R.id.rate_rate_button);
            rateButton.setTypeface(fontikTF);
            rateButton.setOnClickListener(view -> {
                try {
                    // Uses the market: scheme with this app's package id; if no installed app can
                    // handle the intent, the exception below is caught.
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.tortafen.gamesfor.kids.unicorn.memory.game")));
                } catch (ActivityNotFoundException e) {
                    // No store app to open the page; the rated flag is still written.
                }

                new Preferences(getActivity()).setRated(true);

                // Unlike the close icon and later button, this dismiss is called directly rather
                // than through runTaskCallback.
                dismiss();
            });

            Button laterButton = viewR.findViewById(R.id.rate_later_button);
            laterButton.setTypeface(fontikTF);
            laterButton.setOnClickListener(view -> {
                runTaskCallback(() -> dismiss());
            });

            // Called last, after every view is styled and wired, so the listener sees a ready
            // dialog.
            if (mRateDialogListener != null) {
                mRateDialogListener.onLoadAction();
            }
        }

        return viewR;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal path, including the rate button, before the base class finishes
        // the dismissal.
        if (mRateDialogListener != null) {
            mRateDialogListener.onDismissAction();
        }

        super.onDismiss(dialog);
    }


}
