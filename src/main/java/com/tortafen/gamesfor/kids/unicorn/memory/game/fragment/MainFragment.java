/*
 * Runs the game's start screen. Three buttons launch PlayActivity with a starting size of 3, 4 or
 * 5, and each finished game is counted to decide when to ask for a review; icons open the
 * settings, statistics (premium only) or rating dialogs. On first creation it calls
 * Utility.generateRandomColor, schedules a daily 17:30 notification alarm and raises the stored
 * launch count, which then picks the review prompts shown. Dialogs open in a chain: privacy, then
 * on Android 13+ the notification dialog, then the banner ad. A Play Billing client checks for the
 * premium product and, on a confirmed purchase, sets the premium preference and removes the
 * banner.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.AllowNotificationDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.AllowNotificationDialogListener;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PremiumDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PremiumDialogListener;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PrivacyDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PrivacyDialogListener;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.RateDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.RateDialogListener;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.ScoreDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.ScoreDialogListener;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.SettingsDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.SettingsDialogListener;
import com.tortafen.gamesfor.kids.unicorn.memory.game.firebase.FirebaseRemoteConfig;
import com.tortafen.gamesfor.kids.unicorn.memory.game.service.NotificationBroadcastReceiver;
import com.tortafen.gamesfor.kids.unicorn.memory.game.task.TaskFragment;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Utility;
import com.tortafen.gamesfor.kids.unicorn.memory.game.viewmodel.MainFragmentViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Extends TaskFragment, whose runTaskCallback receives the billing callbacks' UI work. Dialog-open
 * flags and the restored-instance flag live in MainFragmentViewModel, so they outlive one instance
 * of this fragment.
 */
public class MainFragment extends TaskFragment {

    /**
     * Inflated view kept in onCreateView; showAds and the button setup search it for child views,
     * so both need onCreateView to have run first.
     */
    private View mRootView;
    private MainFragmentViewModel viewModel;

    // Ereclamy
    private Preferences mPreferences;
    /**
     * Container the banner sits in. It stays null until showAds assigns it, which is why every
     * dialog checks for null before hiding or showing it.
     */
    private FrameLayout mAdBannerView1;
    /**
     * Created only in showAds. It is paused, resumed, reloaded or destroyed by the lifecycle
     * methods and destroyed when premium is found.
     */
    private AdView mAdView;

    private ReviewManager reviewManager;

    // IAB
    private String mPremiumPrice = null;
    private SkuDetails mPremiumSkuDetails = null;
    /**
     * Product id sent in the SKU details query; skuList wraps it as the only entry.
     */
    private String SKU_DETAIL = "premium_2";
    private final List<String> skuList = new ArrayList<>(Collections.singletonList(SKU_DETAIL));
    /**
     * Builder filled in onCreate and built inside billingClientStateListener once setup succeeds,
     * so the SKU list must be set before that callback runs.
     */
    private final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

    /**
     * Launcher for PlayActivity. Only RESULT_OK counts as a finished game for the review prompts;
     * other results leave the counter unchanged.
     */
    ActivityResultLauncher<Intent> playActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // You will get result here in result.data
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The stored counter is raised before checking, so the first finished game
                        // stores 1 and no prompt appears.
                        int actualGameReturned = mPreferences.getGameReturned() + 1;
                        mPreferences.setGameReturned(actualGameReturned);

                        // The native review is requested when the count reaches exactly 2 or 5;
                        // for example the third game stores 3 and nothing is shown.
                        if (actualGameReturned == 2) showRateNative();
                        else if (actualGameReturned == 5) showRateNative();
                    }
                }
            });

    /**
     * Receives purchases made through launchBillingFlow in buyAction. Nothing happens unless the
     * response is OK and the list is non-null.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases are not paid yet
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                // For each purchased item this work goes through runTaskCallback: acknowledge if
                // needed, store premium, confirm with a toast and remove the banner.
                runTaskCallback(new Runnable() {
                    @Override
                    public void run() {
                        // Already-acknowledged purchases are not acknowledged again; the token
                        // comes from the purchase itself.
                        if (!purchase.isAcknowledged()) acknowledgePurchase(purchase.getPurchaseToken());

                        if (mPreferences != null) mPreferences.setPremium(true);
                        try {
                            Toast.makeText(getActivity(), getString(R.string.main_purchase_completed), Toast.LENGTH_LONG).show();

                            // The check is on mAdView, but mAdBannerView1 is used too; both are
                            // assigned together in showAds.
                            if (mAdView != null) {
                                mAdBannerView1.setVisibility(View.GONE);
                                mAdView.destroy();
                            }

                        } catch (Exception e) {
                            Log.e("error", "error: " + e.toString());
                        }
                    }
                });
            }
        }
    };
    /**
     * Set up in onCreate through startConnection. After a successful setup it runs two async
     * queries: product details and purchases already owned.
     */
    private final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The first returned detail supplies both the price text given to PremiumDialog
                // and the SkuDetails used for the purchase flow; an empty or null list leaves both
                // null.
                billingClient.querySkuDetailsAsync(params.build(), (billingResult1, skuDetailsList) -> {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        mPremiumPrice = skuDetailsList.get(0).getPrice();
                        mPremiumSkuDetails = skuDetailsList.get(0);
                    }
                });

                // Owned purchases are checked on each successful setup, so premium is restored for
                // a buyer whose preference was not set.
                billingClient.queryPurchasesAsync("inapp", purchasesResponseListener);
            }
        } // ./ onBillingSetupFinished

        @Override
        public void onBillingServiceDisconnected() {

        }
    }; // ./ billingClientStateListener

    /**
     * Handles the owned-purchases query. Each item in PURCHASED state gets the same acknowledge,
     * premium and banner-removal steps as a new purchase, without the toast.
     */
    private final PurchasesResponseListener purchasesResponseListener = (billingResult, purchases) -> {
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Copied to an effectively final local so the lambda below can capture the index.
                int finalI = i;
                runTaskCallback(() -> {
                    if (!purchases.get(finalI).isAcknowledged()) acknowledgePurchase(purchases.get(finalI).getPurchaseToken());

                    if (mPreferences != null) mPreferences.setPremium(true);
                    try {
                        if (mAdView != null) {
                            mAdBannerView1.setVisibility(View.GONE);
                            mAdView.destroy();
                        }
                    } catch (Exception e) {
                        Log.e("error", "error: " + e.toString());
                    }
                });
            }
        }

    }; // ./ purchasesResponseListener

    /**
     * Built in onCreate only when a context exists; showPremiumDialog's buyAction and
     * acknowledgePurchase call it without a null check.
     */
    private BillingClient billingClient = null;

    /**
     * Shared listener for the notification dialog. On dismiss it restores the banner for
     * non-premium users, clears the open flag, records that the dialog was handled so it is not
     * offered again, and moves on to showAds.
     */
    private final AllowNotificationDialogListener allowNotificationDialogListener = new AllowNotificationDialogListener() {
        @Override
        public void onLoadAction() {

        }

        @Override
        public void onDismissAction() {
            if (!mPreferences.getPremium() && mAdBannerView1 != null)
                mAdBannerView1.setVisibility(View.VISIBLE);

            viewModel.mIsNotificationDialogOpened = false;
            mPreferences.setNotificationDialog(true);
            showAds();
        }
    };

    /**
     * Passed to every banner load; all three callbacks are empty, so loading results change
     * nothing here.
     */
    private final AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLoaded() {
        }
    }; // ./ mAdListener

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment, so its flags survive a configuration change
        // but start fresh for a new fragment.
        viewModel = new ViewModelProvider(this).get(MainFragmentViewModel.class);

        if (getContext() != null) reviewManager = ReviewManagerFactory.create(getContext());

        // IAB
        if (getContext() != null) {
            // enablePendingPurchases lets pending purchases reach purchasesUpdatedListener, which
            // skips them until they reach PURCHASED.
            billingClient = BillingClient.newBuilder(getContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            billingClient.startConnection(billingClientStateListener);

            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        }
        // Created after the billing client, but billing callbacks use mPreferences only with a
        // null check.
        mPreferences = new Preferences(getActivity());

        // Global settings for Music
        try {
            // Volume keys on this activity control the music stream instead of the ringer.
            if (getActivity() != null)
                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (NullPointerException e) {
            Log.e("error", e.toString());
        }

        // The first-run work is skipped when the ViewModel already says this instance was set up,
        // so recreation does not reschedule the alarm or count a second launch.
        if (!viewModel.mRestoredInstance) {
            // Generate random color
            Utility.generateRandomColor();

            // ALARM Notification
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Target time is 17:30 today. If the app starts at 18:00, that time has already
                // passed and the next line moves it to 17:30 tomorrow.
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                calendar.set(Calendar.MINUTE, 30);
                // A time already past today starts tomorrow, so the alarm does not fire at once.
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending broadcast on
                // each first creation, so the repeating alarm is replaced rather than added again.
                PendingIntent pIntent = null;
                Intent intent = new Intent(getActivity(), NotificationBroadcastReceiver.class);

                // From API 23 the pending intent is also marked immutable; older versions do not
                // have that flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                if (getActivity() != null) {
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP with INTERVAL_DAY repeats daily from the chosen wall-clock time
                    // and may wake the device. Any failure here is only logged and the launch
                    // counter still runs.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
                }
            } catch (Exception e) {
                Log.e("Error", e.toString());
            }

            // Launch Application Counter
            int actualLaunch = mPreferences.getLaunch() + 1;
            mPreferences.setLaunch(actualLaunch);
        }

        // Set after the guarded block so that only the first onCreate for this ViewModel does the
        // one-time work.
        viewModel.mRestoredInstance = true;

    } // ./ onCreate

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main, container, false);
        return mRootView;
    } // ./ onCreateView

    // Called after onCreateView
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Builds the menu from mRootView and runs the dialog and ad chain; getActivity() is
        // dereferenced directly for the font, so the fragment must be attached here.
        super.onViewCreated(view, savedInstanceState);

        Typeface t = Typeface.createFromAsset(getActivity().getAssets(), "fonts/blownormal.ttf");

        TextView easyButton = mRootView.findViewById(R.id.main_easy_button);
        easyButton.setTypeface(t);
        // Easy, normal and hard differ only in INTENT_ACTUAL_SIZE (3, 4, 5); level and score
        // always start at 0. The zoom transition runs right after the launch.
        easyButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PlayActivity.class);
                intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
                intent.putExtra("INTENT_ACTUAL_SCORE", 0);
                intent.putExtra("INTENT_ACTUAL_SIZE", 3);
                playActivityResultLauncher.launch(intent);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
            }
        });

        TextView normalButton = mRootView.findViewById(R.id.main_normal_button);
        normalButton.setTypeface(t);
        normalButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PlayActivity.class);
                intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
                intent.putExtra("INTENT_ACTUAL_SCORE", 0);
                intent.putExtra("INTENT_ACTUAL_SIZE", 4);
                playActivityResultLauncher.launch(intent);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
            }
        });

        TextView hardButton = mRootView.findViewById(R.id.main_hard_button);
        hardButton.setTypeface(t);
        hardButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PlayActivity.class);
                intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
                intent.putExtra("INTENT_ACTUAL_SCORE", 0);
                intent.putExtra("INTENT_ACTUAL_SIZE", 5);
                playActivityResultLauncher.launch(intent);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
            }
        });

        ImageView settingsButton = mRootView.findViewById(R.id.main_menu_icon_button);
        settingsButton.setOnClickListener(v -> showSettingsDialog());

        ImageView statisticsButton = mRootView.findViewById(R.id.main_score_icon_button);
        // Statistics are premium-only; for everyone else the same icon opens the purchase dialog.
        statisticsButton.setOnClickListener(v -> {
            if (mPreferences.getPremium()) showScoreDialog();
            else showPremiumDialog();
        });

        ImageView rateButton = mRootView.findViewById(R.id.main_rate_icon_button);
        rateButton.setOnClickListener(v -> showRateDialog());

        // The rate icon is hidden on the very first launch, when the stored count is exactly 1.
        if (mPreferences.getLaunch() == 1) rateButton.setVisibility(View.INVISIBLE);
        else rateButton.setVisibility(View.VISIBLE);

        // Show Ads
        // Load privacy or notification dialog if not shown yet
        if (!mPreferences.isPrivacy()) showPrivacyDialog();
        else {
            // Once privacy is accepted, Android 13+ users who have not yet handled the
            // notification dialog see it first; showAds then runs from its dismiss listener.
            // Earlier versions go straight to ads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!mPreferences.isNotificationDialog()) showNotificationDialog();
                else showAds();
            } else
                showAds();
        }


        // Show AFTER AMOUNT OF LAUNCHES
        int actualLaunch = mPreferences.getLaunch();
        // The launch count was raised in onCreate, so these checks see the current launch. Unrated
        // users get the native review on launches 3 and 10 and the custom rate dialog on launches
        // 6, 15 and 19.
        boolean isRated = mPreferences.isRated();

        if (actualLaunch == 3 && !isRated) showRateNative();
        if (actualLaunch == 6 && !isRated) showRateDialog();
        if (actualLaunch == 10 && !isRated) showRateNative();
        if (actualLaunch == 15 && !isRated) showRateDialog();
        if (actualLaunch == 19 && !isRated) showRateDialog();
    } // ./ onViewCreated

    @Override
    public void onDestroy() {
        // The banner is released before the fragment itself is destroyed; a failure is logged and
        // does not stop destruction.
        if (mAdView != null) {
            try {
                mAdView.destroy();
            } catch (Exception e) {
                Log.e("error", "errro: " + e.toString());
            }
        }

        super.onDestroy();
    } // ./ onDestroy

    // Called if call onResume or after shown Dialog - for EREklamee
    @Override
    public void onResume() {
        super.onResume();

        // On each resume a non-premium user with ads enabled remotely gets a fresh ad request on
        // the existing banner. A banner never built by showAds is skipped.
        if (mAdView != null && FirebaseRemoteConfig.getInstance().isReklamyOn() && !mPreferences.getPremium()) {
            try {
                mAdView.setAdListener(mAdListener);
                AdRequest adReq = new AdRequest.Builder().build();

                mAdView.loadAd(adReq);
                mAdView.resume();
            } catch (Exception e) {
                Log.e("iab_helper_destroy", e.toString());
            }
        }

        // Premium found while away, for example by a purchase, removes the banner here.
        if (mPreferences.getPremium() && mAdView != null) {
            mAdBannerView1.setVisibility(View.GONE);
            mAdView.destroy();
        }
    } // ./ onResume

    // Called if user exit the App - for EREklamee
    @Override
    public void onPause() {
        // Pausing the banner before super.onPause stops ad activity while the screen is hidden.
        if (mAdView != null) {
            try {
                mAdView.pause();
            } catch (Exception e) {
                Log.e("error", "errro: " + e.toString());
            }
        }

        super.onPause();
        // The ViewModel's saveState runs on every pause after the banner is paused.
        viewModel.saveState();
    } // ./ onPause

    /////////////////////////////////////////////////////////// METHODS //////////////////////////////////////////////////////////////////////////////////////

    private void showRateNative() {
        // Asks Play for a review flow and launches it if the request succeeds and the fragment is
        // still attached. If the request fails, the custom RateDialog is shown instead.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                if (getActivity() != null) {
                    Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    });
                }
            } else {
                // There was some problem, continue regardless of the result.
                showRateDialog();
            }
        });
    } // ./ showRateNative

    /**
     * Builds the banner only when all three gates pass: not premium, the remote config flag on,
     * and the string resource ads equal to "true". If only the resource check fails, the container
     * is hidden; in the other cases nothing changes and mAdBannerView1 may stay null.
     */
    private void showAds() {
        if (!mPreferences.getPremium() && FirebaseRemoteConfig.getInstance().isReklamyOn()) {
            if (getResources().getString(R.string.ads).compareTo("true") == 0 && getActivity() != null) {
                mAdBannerView1 = mRootView.findViewById(R.id.adMobViewMain);
                mAdBannerView1.setVisibility(View.VISIBLE);
                mAdView = new AdView(getActivity());
                mAdView.setVisibility(View.VISIBLE);
                // The banner view is set to software rendering before it is sized and added.
                mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                // The adaptive banner size needs the screen width in dp, worked out by getAdSize.
                AdSize mAdSize = getAdSize(getActivity());
                mAdView.setAdSize(mAdSize);

                mAdView.setAdListener(mAdListener);
                mAdBannerView1.addView(mAdView);
                AdRequest mAdRequest = new AdRequest.Builder().build();
                mAdView.loadAd(mAdRequest);
            } else {
                mAdBannerView1 = mRootView.findViewById(R.id.adMobViewMain);
                mAdBannerView1.setVisibility(View.GONE);
            }
        }
    } // ./ showAds

    /**
     * Opens the statistics dialog once at a time: the ViewModel flag blocks repeat taps until the
     * dialog's dismiss callback clears it.
     */
    private void showScoreDialog() {
        if (getActivity() != null && !viewModel.mIsScoreDialogOpened) {
            viewModel.mIsScoreDialogOpened = true;
            if (mAdBannerView1 != null) mAdBannerView1.setVisibility(View.GONE);

            // Create a listener to receive callbacks from the dialog
            ScoreDialogListener scoreDialogListener = new ScoreDialogListener() {
                @Override
                public void onLoadAction() {

                }

                @Override
                public void onDismissAction() {
                    // The banner comes back only for non-premium users; a purchase made while the
                    // dialog was open keeps it hidden.
                    if (!mPreferences.getPremium()) if (mAdBannerView1 != null)
                        mAdBannerView1.setVisibility(View.VISIBLE);

                    viewModel.mIsScoreDialogOpened = false;
                }
            }; // ./ scoreDialogListener

            ScoreDialog scoreDialog = ScoreDialog.newInstance();
            scoreDialog.setListener(scoreDialogListener);
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(scoreDialog, null);
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, at the cost that this add may be lost if that state is
                // restored.
                ft.commitAllowingStateLoss();
            }
        }
    } // ./ showScoreDialog

    /**
     * Same single-open pattern as the score dialog. It also shows the product price and starts the
     * purchase when the user chooses to buy.
     */
    private void showPremiumDialog() {
        if (getActivity() != null && !viewModel.mIsPremiumDialogOpened) {
            viewModel.mIsPremiumDialogOpened = true;
            if (mAdBannerView1 != null) mAdBannerView1.setVisibility(View.GONE);

            // Create a listener to receive callbacks from the dialog
            PremiumDialogListener premiumDialogListener = new PremiumDialogListener() {
                @Override
                public void onLoadAction() {

                }

                @Override
                public void onDismissAction() {
                    if (!mPreferences.getPremium()) if (mAdBannerView1 != null)
                        mAdBannerView1.setVisibility(View.VISIBLE);

                    viewModel.mIsPremiumDialogOpened = false;
                }

                @Override
                public void buyAction() {
                    // A purchase can start only after the SKU details query has filled
                    // mPremiumSkuDetails; before that, the buy action does nothing.
                    if (getActivity() != null && mPremiumSkuDetails != null) {
                        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(mPremiumSkuDetails).build();
                        // The outcome arrives later through purchasesUpdatedListener, not through
                        // this response code.
                        int responseCode = billingClient.launchBillingFlow(getActivity(), flowParams).getResponseCode();
                    }
                }
            }; // ./ premiumDialogListener

            // mPremiumPrice is still null if the details query has not returned yet.
            PremiumDialog premiumDialog = PremiumDialog.newInstance(mPremiumPrice);
            premiumDialog.setListener(premiumDialogListener);
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(premiumDialog, null);
                ft.commitAllowingStateLoss();
            }
        }
    } // ./ showPremiumDialog

    /**
     * Unlike the other dialogs it has no open flag, so each call adds a new RateDialog; the launch
     * counters and the native-review fallback both call it.
     */
    private void showRateDialog() {
        if (getActivity() != null) {
            if (mAdBannerView1 != null) mAdBannerView1.setVisibility(View.GONE);

            // Create a listener to receive callbacks from the dialog
            RateDialogListener rateDialogListener = new RateDialogListener() {
                @Override
                public void onLoadAction() {

                }

                @Override
                public void onDismissAction() {
                    if (!mPreferences.getPremium()) if (mAdBannerView1 != null)
                        mAdBannerView1.setVisibility(View.VISIBLE);
                }
            }; // ./ rateDialogListener

            RateDialog rateDialog = RateDialog.newInstance();
            rateDialog.setListener(rateDialogListener);
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(rateDialog, null);
                ft.commitAllowingStateLoss();
            }
        }

    } // ./ showRateDialog

    /**
     * Single-open settings dialog; its dismiss callback only restores the banner and clears the
     * flag.
     */
    private void showSettingsDialog() {
        if (getActivity() != null && !viewModel.mIsSettingsDialogOpened) {
            viewModel.mIsSettingsDialogOpened = true;
            if (mAdBannerView1 != null) mAdBannerView1.setVisibility(View.GONE);

            // Create a listener to receive callbacks from the dialog
            SettingsDialogListener settingsDialogListener = new SettingsDialogListener() {
                @Override
                public void onLoadAction() {

                }

                @Override
                public void onDismissAction() {
                    if (!mPreferences.getPremium()) if (mAdBannerView1 != null)
                        mAdBannerView1.setVisibility(View.VISIBLE);

                    viewModel.mIsSettingsDialogOpened = false;
                }
            }; // ./ settingsDialogListener

            SettingsDialog settingsDialog = SettingsDialog.newInstance();
            settingsDialog.setListener(settingsDialogListener);
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(settingsDialog, null);
                ft.commitAllowingStateLoss();
            }
        }

    } // ./ showSettingsDialog

    /**
     * First step of the startup chain, shown until privacy is recorded as accepted. Its dismiss
     * callback continues to the notification dialog or to showAds.
     */
    public void showPrivacyDialog() {
        if (getActivity() != null && !viewModel.mIsPrivacyDialogOpened) {
            viewModel.mIsPrivacyDialogOpened = true;
            if (mAdBannerView1 != null) mAdBannerView1.setVisibility(View.GONE);

            // Create a listener to receive callbacks from the dialog
            PrivacyDialogListener privacyDialogListener = new PrivacyDialogListener() {
                @Override
                public void onLoadAction() {

                }

                @Override
                public void onDismissAction() {
                    if (!mPreferences.getPremium()) if (mAdBannerView1 != null)
                        mAdBannerView1.setVisibility(View.VISIBLE);

                    viewModel.mIsPrivacyDialogOpened = false;
                    // Accepting privacy is stored on dismiss, so the dialog does not return on
                    // later launches.
                    mPreferences.setPrivacy(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!mPreferences.isNotificationDialog()) showNotificationDialog();
                        else showAds();
                    } else
                        showAds();
                }
            }; // ./ privacyDialogListener

            PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
            privacyDialog.setListener(privacyDialogListener);
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(privacyDialog, null);
                ft.commitAllowingStateLoss();
            }
        }
    } // ./ showPrivacyDialog

    /**
     * Only called behind TIRAMISU checks; the dialog's dismiss is handled by the shared
     * allowNotificationDialogListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void showNotificationDialog() {
        if (getActivity() != null && !viewModel.mIsNotificationDialogOpened) {
            viewModel.mIsNotificationDialogOpened = true;

            if (mAdBannerView1 != null) mAdBannerView1.setVisibility(View.GONE);

            AllowNotificationDialog allowNotificationDialog = AllowNotificationDialog.newInstance();
            allowNotificationDialog.setListener(allowNotificationDialogListener);
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Added with a tag so onCustomRequestPermissionsResult can find and close it after
                // the permission answer.
                ft.add(allowNotificationDialog, "allow_notification_dialog");
                ft.commitAllowingStateLoss();
            }
        }
    } // ./ showNotificationDialog

    // EREklamy
    private AdSize getAdSize(Activity activity) {
        // Turns the screen width from pixels into dp for the adaptive banner. For example 1080 px
        // at density 2.75 gives 392.7, truncated to 392 dp.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    } // ./getAdSize

    /**
     * Acknowledges a purchased item by its token using billingClient; the result callback is
     * empty.
     */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, billingResult -> {
        });
    } // ./ acknowledgePurchase

    /**
     * Always returns false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    } // ./ handleActivityResult

    /**
     * Handles only the notification permission request code from AllowNotificationDialog. Whether
     * the permission is granted or denied, the tagged dialog is then found and closed.
     */
    public void onCustomRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {

        // 889: notification permission request
        if (requestCode == AllowNotificationDialog.REQUEST_CODE_NOTIFICATION) {
            // An empty grantResults array counts as not granted, as does a first result other than
            // PERMISSION_GRANTED.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (getActivity() != null) {
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.POST_NOTIFICATIONS);
                }
            }

            if (getActivity() != null) {
                try {
                    // The tag must match the one used in showNotificationDialog; if no fragment
                    // has it, the instanceof check skips the dismiss.
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("allow_notification_dialog");

                    if (fragment instanceof AllowNotificationDialog) {
                        ((AllowNotificationDialog) fragment).dismiss();
                    }
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }
            }
        }
    }
}
