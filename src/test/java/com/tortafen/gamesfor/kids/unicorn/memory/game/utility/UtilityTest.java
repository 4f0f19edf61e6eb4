/*
 * Plain JUnit checks of Utility's static helpers: random draws must cover both bounds in either
 * order, and the global colour must cycle in a fixed order.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class UtilityTest {

    private static Set<Integer> draws(int first, int second) {
        Set<Integer> seen = new TreeSet<>();
        // With 400 draws over four values, the chance of missing a given one is (3/4)^400, which
        // is negligible.
        for (int i = 0; i < 400; i++) seen.add(Utility.generateFromRange(first, second));
        return seen;
    }

    @Test
    public void rangeHoldsBothBoundsInEitherOrder() {
        assertEquals(new TreeSet<>(Arrays.asList(2, 3, 4, 5)), draws(2, 5));
        // Swapped bounds must give the same set.
        assertEquals(new TreeSet<>(Arrays.asList(2, 3, 4, 5)), draws(5, 2));
    }

    @Test
    public void coloursTurnGreenBlueOrangeYellow() {
        while (Utility.getActualColor() != Utility.Color.GREEN) Utility.nextColor();
        // Colour is global static state, so the loop above first brings it to GREEN; five readings
        // show that the cycle wraps back after four colours.
        List<Utility.Color> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            order.add(Utility.getActualColor());
            Utility.nextColor();
        }
        assertEquals(Arrays.asList(Utility.Color.GREEN, Utility.Color.BLUE, Utility.Color.ORANGE,
                Utility.Color.YELLOW, Utility.Color.GREEN), order);
    }
}
