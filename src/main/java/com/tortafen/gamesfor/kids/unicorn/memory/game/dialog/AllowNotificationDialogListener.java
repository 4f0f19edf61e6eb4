/*
 * Callbacks for the notification prompt: view built, and dialog dismissed.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

public interface AllowNotificationDialogListener {
    void onLoadAction();
    void onDismissAction();
}
