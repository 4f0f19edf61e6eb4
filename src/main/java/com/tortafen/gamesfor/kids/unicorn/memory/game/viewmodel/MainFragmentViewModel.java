/*
 * Keeps MainFragment's launch flag and which of its five dialogs are open. The constructor reads
 * each flag from the SavedStateHandle. After that the fields are plain public values, and only
 * saveState copies them back, so a change reaches a new process only if saveState runs after it.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * MainFragment's state across recreation; saveState also keeps it for a new process.
 */
public class MainFragmentViewModel extends ViewModel {

    private final SavedStateHandle mState;

    public boolean mRestoredInstance;
    public boolean mIsScoreDialogOpened;
    public boolean mIsPremiumDialogOpened;
    public boolean mIsSettingsDialogOpened;
    public boolean mIsPrivacyDialogOpened;
    public boolean mIsNotificationDialogOpened;

    public MainFragmentViewModel(SavedStateHandle state) {
        mState = state;
        // A key that was never saved, as on a first start, reads as false.
        mRestoredInstance = isSet("mRestoredInstance");
        mIsScoreDialogOpened = isSet("mIsScoreDialogOpened");
        mIsPremiumDialogOpened = isSet("mIsPremiumDialogOpened");
        mIsSettingsDialogOpened = isSet("mIsSettingsDialogOpened");
        mIsPrivacyDialogOpened = isSet("mIsPrivacyDialogOpened");
        mIsNotificationDialogOpened = isSet("mIsNotificationDialogOpened");
    }

    public void saveState() {
        mState.set("mRestoredInstance", mRestoredInstance);
        mState.set("mIsScoreDialogOpened", mIsScoreDialogOpened);
        mState.set("mIsPremiumDialogOpened", mIsPremiumDialogOpened);
        mState.set("mIsSettingsDialogOpened", mIsSettingsDialogOpened);
        mState.set("mIsPrivacyDialogOpened", mIsPrivacyDialogOpened);
        mState.set("mIsNotificationDialogOpened", mIsNotificationDialogOpened);
    }

    /**
     * Null from a missing key counts as false instead of failing on unboxing.
     */
    private boolean isSet(String key) {
        Boolean value = mState.get(key);
        return value != null && value;
    }
}
