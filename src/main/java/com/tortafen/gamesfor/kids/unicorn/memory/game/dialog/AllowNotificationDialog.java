/*
 * Shows a non-cancelable prompt asking the user to allow notifications, styled with a font loaded
 * from assets. The allow button dismisses at once when the permission is already held or the
 * platform is below API 33; otherwise it asks the host activity to request POST_NOTIFICATIONS and
 * leaves the dialog open. An optional listener, set through setListener before the view is
 * created, is told when the view has been built and again on every dismissal.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.task.TaskDialogFragment;

public class AllowNotificationDialog extends TaskDialogFragment {

    /**
     * Request code passed to requestPermissions; the result arrives at the host activity, which
     * must match this value to recognise it.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 889;

    private AllowNotificationDialogListener mAllowNotificationDialogListener;

    public static AllowNotificationDialog newInstance() {
        AllowNotificationDialog dialog = new AllowNotificationDialog();
        return dialog;
    }

    public void setListener(final AllowNotificationDialogListener listener) {
        mAllowNotificationDialogListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close it, so the two buttons are the only way
        // out.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_allow_notification, container, false);
        // add font style
        Typeface typeface = Typeface.createFromAsset(this.getActivity().getAssets(),  "fonts/blownormal.ttf");
        TextView title = view.findViewById(R.id.premium_title);
        title.setTypeface(typeface);
        TextView subtitle = view.findViewById(R.id.premium_dialog_text);
        subtitle.setTypeface(typeface);
        Button buttonCancel = view.findViewById(R.id.dont_allow_button);
        buttonCancel.setTypeface(typeface);
        // The don't-allow path dismisses inside runTaskCallback, while the allow path dismisses
        // directly.
        buttonCancel.setOnClickListener(v ->
                runTaskCallback(() -> {
                    dismiss();
                })
        );
        Button buttonBuy = view.findViewById(R.id.allow_button);
        buttonBuy.setTypeface(typeface);
        buttonBuy.setOnClickListener(v -> {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; on older releases there
            // is nothing to request, so the button just closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If the fragment is detached, the tap does nothing and the dialog stays open.
                if (getActivity() != null) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        dismiss();
                    } else {
                        // No dismiss here; the permission result goes to the activity, which
                        // decides what happens next.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
                    }
                }
            } else {
                dismiss();
            }
        });

        // Runs on each view creation, including recreation after a configuration change.
        if (mAllowNotificationDialogListener != null) {
            mAllowNotificationDialogListener.onLoadAction();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires for every dismissal, whichever button caused it, after the base class has handled
        // it.
        if (mAllowNotificationDialogListener != null) {
            mAllowNotificationDialogListener.onDismissAction();
        }
    }

}
