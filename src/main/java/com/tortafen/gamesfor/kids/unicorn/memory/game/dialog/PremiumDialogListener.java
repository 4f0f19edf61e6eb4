/*
 * Callbacks for the premium offer: view built, dialog dismissed, buy tapped.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

public interface PremiumDialogListener {
    void onLoadAction();
    void onDismissAction();
    void buyAction();
}
