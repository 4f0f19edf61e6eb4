package com.tortafen.gamesfor.kids.unicorn.memory.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.fragment.PlayFragment;
import com.tortafen.gamesfor.kids.unicorn.memory.game.viewmodel.PlayFragmentViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A play screen's board as a player sees it: cells by column and row, and which cells pair up.
 */
final class Board {

    final PlayActivity activity;
    final PlayFragment fragment;
    final PlayFragmentViewModel state;

    Board(PlayActivity activity) {
        this.activity = activity;
        fragment = Screens.find(activity, PlayFragment.class);
        state = new ViewModelProvider(fragment).get(PlayFragmentViewModel.class);
    }

    TableLayout table() {
        return (TableLayout) ((ViewGroup) activity.findViewById(R.id.table)).getChildAt(0);
    }

    int rows() {
        return table().getChildCount();
    }

    int columns() {
        return ((TableRow) table().getChildAt(0)).getChildCount();
    }

    View cell(int x, int y) {
        return ((TableRow) table().getChildAt(y)).getChildAt(x);
    }

    int picture(int x, int y) {
        return state.mNewCards[fragment.to1D(x, y, 1)];
    }

    /** Each pair as {x1, y1, x2, y2}. */
    List<int[]> pairs() {
        Map<Integer, int[]> unpaired = new HashMap<>();
        List<int[]> pairs = new ArrayList<>();
        for (int y = 0; y < rows(); y++) {
            for (int x = 0; x < columns(); x++) {
                int[] first = unpaired.remove(picture(x, y));
                if (first == null) unpaired.put(picture(x, y), new int[]{x, y});
                else pairs.add(new int[]{first[0], first[1], x, y});
            }
        }
        return pairs;
    }

    void tap(int x, int y) {
        cell(x, y).performClick();
    }

    /** Turns the pair's two cards and judges them at once, as the delayed check does. */
    void turn(int[] pair) {
        tap(pair[0], pair[1]);
        tap(pair[2], pair[3]);
        fragment.checkCards();
    }

    /** Whether the card shows its face (the first child) rather than its back. */
    boolean faceUp(int x, int y) {
        ViewGroup cell = (ViewGroup) cell(x, y);
        return cell.getChildCount() == 2 && cell.getChildAt(0).getVisibility() == View.VISIBLE
                && cell.getChildAt(1).getVisibility() == View.GONE;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
