/*
 * Callbacks a ScoreDialog fires after building its view and on dismissal.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.dialog;

public interface ScoreDialogListener {

    public void onLoadAction();

    public void onDismissAction();
}
