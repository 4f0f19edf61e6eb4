/*
 * Callbacks for the privacy notice: view built, and dialog dismissed.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

public interface PrivacyDialogListener {
    void onLoadAction();
    void onDismissAction();
}
