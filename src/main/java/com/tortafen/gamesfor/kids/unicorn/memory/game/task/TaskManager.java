/*
 * Single callback that hands a Runnable to the implementer to run.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.task;

public interface TaskManager {

    public void runTaskCallback( Runnable r );

}
