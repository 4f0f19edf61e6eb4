/*
 * Holds three ints, position, drawable and number, set once by the constructor and only read
 * through getters afterwards.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.game;

import java.io.Serializable;

public class MemoryCard implements Serializable {

    /**
     * A fixed id keeps serialized cards readable across builds while the fields are unchanged.
     */
    private static final long serialVersionUID = 7512473166622776142L;

    private int mPosition;
    private int mDrawable;
    private int mNumber;

    public MemoryCard( int position, int drawable, int number ) {

        mNumber = number;
        mDrawable = drawable;
        mPosition = position;

    }

    public int getPosition() {
        return mPosition;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public int getNumber() {
        return mNumber;
    }
}
