/*
 * Groups a LinearLayout with x and y ints in public fields that the constructor fills and callers
 * may change.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.game;

import android.widget.LinearLayout;

public class OpenedCard {

    public int x;
    public int y;
    public LinearLayout mLinearLayout;

    public OpenedCard( LinearLayout linearLayout, int x, int y ) {

        this.x = x;
        this.y = y;
        mLinearLayout = linearLayout;

    }
}
