/*
 * Holds one play screen's board, progress and result flags as public fields that PlayFragment
 * reads and writes directly. The constructor loads every kept field from the SavedStateHandle, and
 * saveState writes them back. Between those two calls the handle holds whatever was last saved.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.tortafen.gamesfor.kids.unicorn.memory.game.game.MemoryCard;

import java.util.ArrayList;

/**
 * PlayFragment's board, score, level and clock across recreation; saveState also keeps them for a
 * new process. mIsGameStarted is not kept: the clock's ticks do not outlive the process.
 */
public class PlayFragmentViewModel extends ViewModel {

    private final SavedStateHandle mState;

    public boolean mRestoredInstance;
    public boolean mIsGameStarted;
    public boolean mIsGameEnded;
    public boolean mIsGameWon;
    public int mProgressStatus;
    public int mProgressStatusMax;
    public int mPexesoScore;
    public int mLevel;
    public int mSize;
    public int mRightAnswers;
    public ArrayList<MemoryCard> mImages;
    public int[] mNewCards;

    /**
     * A missing key falls back to false, 0 or size 3, while mImages and mNewCards stay null when
     * nothing was saved.
     */
    public PlayFragmentViewModel(SavedStateHandle state) {
        mState = state;
        mRestoredInstance = get("mRestoredInstance", false);
        mIsGameEnded = get("mIsGameEnded", false);
        mIsGameWon = get("mIsGameWon", false);
        mProgressStatus = get("mProgressStatus", 0);
        mProgressStatusMax = get("mProgressStatusMax", 0);
        mPexesoScore = get("mPexesoScore", 0);
        mLevel = get("mLevel", 0);
        // Size 3 is the smallest board: 3 rows by 2 columns in the play tests.
        mSize = get("mSize", 3);
        mRightAnswers = get("mRightAnswers", 0);
        mImages = mState.get("mImages");
        mNewCards = mState.get("mNewCards");
    }

    public void saveState() {
        mState.set("mRestoredInstance", mRestoredInstance);
        mState.set("mIsGameEnded", mIsGameEnded);
        mState.set("mIsGameWon", mIsGameWon);
        mState.set("mProgressStatus", mProgressStatus);
        mState.set("mProgressStatusMax", mProgressStatusMax);
        mState.set("mPexesoScore", mPexesoScore);
        mState.set("mLevel", mLevel);
        mState.set("mSize", mSize);
        mState.set("mRightAnswers", mRightAnswers);
        mState.set("mImages", mImages);
        mState.set("mNewCards", mNewCards);
    }

    /**
     * Used for the boxed fields: it returns the stored value if the key exists, else defaultValue,
     * so a fresh handle yields the constructor's defaults.
     */
    private <T> T get(String key, T defaultValue) {
        T value = mState.get(key);
        return value != null ? value : defaultValue;
    }
}
