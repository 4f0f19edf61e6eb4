/*
 * Shows a non-cancelable privacy notice whose text ends with a tappable link to the policy page,
 * styled with a font loaded from assets. Either the close icon, which dismisses inside
 * runTaskCallback, or the OK button closes it. An optional listener is told once the view has been
 * built and again on every dismissal.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.task.TaskDialogFragment;

public class PrivacyDialog extends TaskDialogFragment {

    private PrivacyDialogListener mPrivacyDialogListener;

    public static PrivacyDialog newInstance() {
        PrivacyDialog dialog = new PrivacyDialog();

        return dialog;
    }

    public void setListener(final PrivacyDialogListener listener) {
        mPrivacyDialogListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored, so only the close icon and OK button end the
        // dialog.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        // get context
        Context context = getActivity();
        // With no activity the view is returned without font, link text, click handlers or the
        // onLoadAction call.
        if (context != null) {
            // add font style
            Typeface typeface = Typeface.createFromAsset(this.getActivity().getAssets(),  "fonts/blownormal.ttf");
            TextView title = view.findViewById(R.id.privacy_title);
            title.setTypeface(typeface);
            // add policy link
            TextView messageTextView = view.findViewById(R.id.privacy_text);
            messageTextView.setTypeface(typeface);
            // LinkMovementMethod makes the anchor in the HTML text respond to taps; without it the
            // link would render but not open.
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // The message string and an anchor whose visible text is privacy_details are parsed as
            // HTML into styled text.
            messageTextView.setText(Html.fromHtml(getString(R.string.privacy_msg) + " <a href=\"http://games.example/privacy.html\">" + context.getString(R.string.privacy_details) + "</a>  "));
            ImageView close = view.findViewById(R.id.privacy_dialog_close);
            close.setOnClickListener(v -> runTaskCallback(() -> {
                dismiss();
            }));
            Button button = view.findViewById(R.id.privacy_ok_button);
            button.setTypeface(typeface);
            // Dismisses directly, unlike the close icon.
            button.setOnClickListener(v -> {
                dismiss();
            });
            // set listener
            if (mPrivacyDialogListener != null) {
                mPrivacyDialogListener.onLoadAction();
            }
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is notified before the base class handles the dismissal.
        if (mPrivacyDialogListener != null) {
            mPrivacyDialogListener.onDismissAction();
        }
        super.onDismiss(dialog);
    }
}
