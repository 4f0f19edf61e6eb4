/*
 * Offers the premium purchase in a dialog whose buy button shows an optional price passed through
 * the arguments. Buying dismisses the dialog and calls the listener's buyAction, while the close
 * icon dismisses inside runTaskCallback. Unlike the other prompts it stays cancelable, so back or
 * an outside tap also dismisses it, and every dismissal reaches the listener's onDismissAction.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import android.content.Context;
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

public class PremiumDialog extends TaskDialogFragment {
    /**
     * Null when no price was given or arguments are absent; only then is the plain buy label used.
     */
    private String mPrice = null;
    private PremiumDialogListener mPremiumDialogListener;

    public static PremiumDialog newInstance(final String price) {
        PremiumDialog dialog = new PremiumDialog();
        // Args
        Bundle args = new Bundle();
        args.putString("price", price);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(final PremiumDialogListener listener) {
        mPremiumDialogListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPrice = getArguments().getString("price");
        }
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_premium, container, false);
        ImageView close = view.findViewById(R.id.premium_dialog_close);
        // Bound before the activity check, so the close icon works even when the rest of the setup
        // is skipped.
        close.setOnClickListener(v -> runTaskCallback(() -> {
            dismiss();
        }));
        // add font style
        Context context = getActivity();
        // When detached, the font, price label, buy click and onLoadAction are all skipped.
        if (context != null) {
            Typeface typeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/blownormal.ttf");
            TextView title = view.findViewById(R.id.premium_title);
            title.setTypeface(typeface);
            TextView subtitle = view.findViewById(R.id.premium_dialog_text);
            subtitle.setTypeface(typeface);
            Button buttonBuy = view.findViewById(R.id.premium_buy_button);
            if (mPrice == null) {
                buttonBuy.setText(getString(R.string.premium_dialog_buy));
            } else {
                // Example: a price of 0.99 gives the buy string followed by " (0.99)".
                buttonBuy.setText(getString(R.string.premium_dialog_buy) + " (" + mPrice + ")");
            }
            buttonBuy.setOnClickListener(v -> {
                dismiss();
                if (mPremiumDialogListener != null) {
                    mPremiumDialogListener.buyAction();
                }
            });
            if (mPremiumDialogListener != null) {
                mPremiumDialogListener.onLoadAction();
            }
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears of the dismissal before the base class processes it.
        if (mPremiumDialogListener != null) {
            mPremiumDialogListener.onDismissAction();
        }
        super.onDismiss(dialog);
    }

}
