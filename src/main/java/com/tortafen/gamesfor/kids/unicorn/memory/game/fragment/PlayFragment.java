/*
 * Runs one level of a pair-matching card game. onCreate picks a board of 3x2, 4x3 or 5x4 cells
 * from the size, sets the time budget and deals shuffled card pairs into the view model, which
 * outlives recreation. Once the board container has a real size, a layout listener sizes square
 * cells, builds the grid and starts the countdown. Taps turn up to two cards, and a Timer judges
 * the pair 1400 ms later, hiding a match or flipping a miss back. Clearing every pair wins the
 * level, and with the clock on the leftover seconds drain into the score before a dialog appears;
 * running out of time loses.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PlayDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.firebase.FirebaseRemoteConfig;
import com.tortafen.gamesfor.kids.unicorn.memory.game.game.MemoryCard;
import com.tortafen.gamesfor.kids.unicorn.memory.game.game.OpenedCard;
import com.tortafen.gamesfor.kids.unicorn.memory.game.task.TaskFragment;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.MySoundManager;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Utility;
import com.tortafen.gamesfor.kids.unicorn.memory.game.view.FlipAnimation;
import com.tortafen.gamesfor.kids.unicorn.memory.game.viewmodel.PlayFragmentViewModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayFragment extends TaskFragment
{

   /**
    * Countdown tick period in milliseconds; each tick removes one unit of time budget.
    */
   private static final int REFRESH_RATE = 1000;
   /**
    * Delay in milliseconds between steps that drain leftover time into the score after a win.
    */
   private static final int REFRESH_RATE_SCORE = 10;

   /**
    * Milliseconds that both turned cards stay face up before checkCards judges them.
    */
   private static final int CARD_TIME = 1400;

   /**
    * Message codes for mHandler. The score codes below reuse 0 to 2 but are sent only to
    * mScoreHandler, so the two sets never share a queue.
    */
   private static final int MSG_START_TIMER = 0;
   private static final int MSG_STOP_TIMER = 1;
   private static final int MSG_UPDATE_TIMER = 2;

   private static final int MSG_START_SCORE_TIMER = 0;
   private static final int MSG_STOP_SCORE_TIMER = 1;
   private static final int MSG_UPDATE_SCORE_TIMER = 2;

   /**
    * Points added for each matched pair, on top of any points drained from leftover time.
    */
   private static final int PEXESO_RIGHT_ANSWER_POINT = 10;

   /**
    * Board shape. onCreate overwrites these from mSize on every creation, because fragment fields
    * start over on recreation while the view model keeps its values.
    */
   private int COUNT_ROW = 5;
   private int COUNT_COL = 4;

   /**
    * Card back drawable. onViewCreated picks it by theme color, and every face-down card reuses
    * it.
    */
   private Drawable mCardImage;
   /**
    * The cards currently face up. When both are set, a pair is waiting for checkCards and further
    * taps are ignored; checkCards resets both to null.
    */
   private OpenedCard mFirstCard;
   private OpenedCard mSecondCard;
   private ButtonListener mButtonListener;
   private TableLayout mMainTableLayout;
   private Context mRootViewContext;
   private TextView mTextViewScoreLeft;
   private TextView mTextViewScoreRight;
   private TextView mLevelLeft;
   private TextView mLevelRight;
   private TextView mTextViewTime;
   private ProgressBar mProgress;
   private RelativeLayout mTimerRootRelativeLayout;
   private RelativeLayout mRootMemoryLayout;

   private View mRootView;
   /**
    * Set by the layout listener so the board is built only once, on the first pass where the
    * container has a nonzero size.
    */
   private boolean mIsGameInitializated;
   /**
    * Read once from preferences. When false, the timer row is hidden and no countdown or score
    * drain runs.
    */
   private boolean mIsTimeOn;

   private Preferences mPreferences;
   private PlayFragmentViewModel viewModel;
   private MySoundManager mMySoundManager;
   private FrameLayout mAdBannerView1;
   private AdView mAdView;

   /**
    * Monitor held by tap handling on the UI thread and by the pair-check TimerTask while they read
    * or set the open cards.
    */
   private final Object mLock = new Object();

   /**
    * Side length in pixels of each card cell. calculatePexesoWidthAndHeigh always gives both the
    * same value, so cells are square.
    */
   private int mPexesoHeight = 0;
   private int mPexesoWidth = 0;

   /**
    * Countdown driver on the main looper. START begins ticking, STOP halts ticking and shows the
    * current value, and UPDATE takes one unit off and reschedules itself until time runs out.
    */
   private final Handler mHandler = new Handler(Looper.getMainLooper())
   {
      @Override
      public void handleMessage(Message msg)
      {
         super.handleMessage(msg);
         switch (msg.what)
         {
         case MSG_START_TIMER:
            // The started flag keeps a second START from queuing a parallel chain of ticks.
            if (!viewModel.mIsGameStarted)
            {
               viewModel.mIsGameStarted = true;
               this.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
            }
            break;
         case MSG_STOP_TIMER:
            viewModel.mIsGameStarted = false;
            // Removing the pending tick is what halts the countdown at once; clearing the flag
            // alone would stop it only at the next tick.
            this.removeMessages(MSG_UPDATE_TIMER);
            runTaskCallback(() -> mTextViewTime.setText(getTimeText(viewModel.mProgressStatus)));
            break;
         case MSG_UPDATE_TIMER:
            if (viewModel.mIsGameStarted)
            {
               // Time is clamped at zero, so the bar and the text never go negative.
               if (viewModel.mProgressStatus > 0)
               {
                  viewModel.mProgressStatus--;

               }
               // Views are updated through runTaskCallback, while the counter itself is changed
               // here on the handler.
               runTaskCallback(() -> {
                  mProgress.setProgress(viewModel.mProgressStatus);
                  mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
               });

               // Running out of time counts as a loss only if the level was not already won.
               // Otherwise the chain goes on with the next tick one second later.
               if (viewModel.mProgressStatus <= 0 && !viewModel.mIsGameWon)
               {
                  endMemoryGame(false);
               }
               else
               {
                  mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
               }
            }
            break;
         }
      }
   };

   /**
    * Converts leftover time into score after a win with the clock on. Every 10 ms a step moves up
    * to two units from mProgressStatus to mPexesoScore. When nothing is left, it shows the
    * last-level or next-level dialog and stops rescheduling.
    */
   private final Handler mScoreHandler = new Handler(Looper.getMainLooper())
   {
      @Override
      public void handleMessage(Message msg)
      {
         super.handleMessage(msg);
         switch (msg.what)
         {
         case MSG_START_SCORE_TIMER:
            mScoreHandler.sendEmptyMessageDelayed(MSG_UPDATE_SCORE_TIMER, REFRESH_RATE_SCORE);
            break;
         case MSG_STOP_SCORE_TIMER:
            mScoreHandler.removeMessages(MSG_UPDATE_SCORE_TIMER);
            break;
         case MSG_UPDATE_SCORE_TIMER:
            if (viewModel.mProgressStatus > 0)
            {
               // Two units are taken while more than one remains, else one, so an odd count still
               // ends at exactly zero. With 5 left the steps go 5 to 3, 3 to 1, 1 to 0 and add 5
               // points; the fourth step sees 0 and shows the dialog.
               if (viewModel.mProgressStatus > 1)
               {
                  viewModel.mProgressStatus--;
                  viewModel.mPexesoScore++;
               }
               viewModel.mProgressStatus--;
               viewModel.mPexesoScore++;

               // Labels refresh only while resumed, but the counters keep draining in the view
               // model.
               if (isResumed())
               {
                  runTaskCallback(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                        mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
                     }
                  });
               }
               mScoreHandler.sendEmptyMessageDelayed(MSG_UPDATE_SCORE_TIMER, REFRESH_RATE_SCORE);
            }
            else
            {
               // endMemoryGame already raised mLevel, so equality here means the final level has
               // just been cleared.
               if (viewModel.mLevel == Utility.MAXIMUM_GAME_LEVEL)
               {
                  runTaskCallback(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                        mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
                        showGameWonDialog();
                     }
                  });
               }
               else
               {
                  runTaskCallback(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                        mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
                        showLevelWonDialog();
                     }
                  });
               }
            }
            break;
         }
      }
   };

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The view model survives configuration changes, so its fields tell a fresh start from a
      // recreation.
      viewModel = new ViewModelProvider(this).get(PlayFragmentViewModel.class);
      mMySoundManager = MySoundManager.getInstance(getActivity());

      if (getActivity() != null)
      {
         Intent intent = getActivity().getIntent();
         // Intent extras are read only while the view model fields still hold 0, 0 and 3. A
         // recreated game therefore keeps its in-game score, level and size rather than the launch
         // values.
         if (viewModel.mPexesoScore == 0) viewModel.mPexesoScore = intent.getIntExtra("INTENT_ACTUAL_SCORE", 0);
         if (viewModel.mLevel == 0) viewModel.mLevel = intent.getIntExtra("INTENT_ACTUAL_LEVEL", 0);
         if (viewModel.mSize == 3) viewModel.mSize = intent.getIntExtra("INTENT_ACTUAL_SIZE", 3);
      }

      mPreferences = new Preferences(getActivity());
      mIsTimeOn = mPreferences.isTimeGame();

      // Sizes 3, 4 and 5 map to 3x2, 4x3 and 5x4 cells. Each has an even count, so every card has
      // a partner. Any other size keeps the 5x4 field defaults.
      if (viewModel.mSize == 3)
      {
         COUNT_ROW = 3;
         COUNT_COL = 2;
      }
      else if (viewModel.mSize == 4)
      {
         COUNT_ROW = 4;
         COUNT_COL = 3;
      }
      else if (viewModel.mSize == 5)
      {
         COUNT_ROW = 5;
         COUNT_COL = 4;
      }

      // Runs only on the first creation: it sets the time budget and deals the cards. The budget
      // is the size's start time minus a fixed step per level, so a base B and step S give B minus
      // 2S at level 2. That value also becomes the bar maximum.
      if (!viewModel.mRestoredInstance)
      {
         if (viewModel.mSize == 3)
         {
            viewModel.mProgressStatus = Utility.START_TIME_EASY;
            viewModel.mProgressStatus = viewModel.mProgressStatus - (viewModel.mLevel * Utility.START_TIME_EASY_MINUS);
            viewModel.mProgressStatusMax = viewModel.mProgressStatus;
         }
         else if (viewModel.mSize == 4)
         {
            viewModel.mProgressStatus = Utility.START_TIME_MEDIUM;
            viewModel.mProgressStatus = viewModel.mProgressStatus - (viewModel.mLevel * Utility.START_TIME_MEDIUM_MINUS);
            viewModel.mProgressStatusMax = viewModel.mProgressStatus;
         }
         else if (viewModel.mSize == 5)
         {
            viewModel.mProgressStatus = Utility.START_TIME_HARD;
            viewModel.mProgressStatus = viewModel.mProgressStatus - (viewModel.mLevel * Utility.START_TIME_HARD_MINUS);
            viewModel.mProgressStatusMax = viewModel.mProgressStatus;
         }
         // Images must be picked before loadCards, which shuffles them onto the board by index.
         loadResourcesImages();
         loadCards();
      }
      // Marks the deal as done, so later recreations reuse the dealt board and the remaining time.
      viewModel.mRestoredInstance = true;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      mRootView = inflater.inflate(R.layout.fragment_play, container, false);
      return mRootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
      // loadAds reads mRootView, so it has to run after onCreateView has set it.
      loadAds();

      // Context used for the table, rows and cells built later in startNewGame.
      mRootViewContext = mRootView.getContext();
      mButtonListener = new ButtonListener();

      // Time progress part
      mProgress = mRootView.findViewById(R.id.play_timer_progress);
      // Every label shares one font loaded from the app assets.
      Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic-webfont.ttf");
      mTextViewTime = mRootView.findViewById(R.id.play_timer_text);
      mTextViewTime.setTypeface(type);
      mTextViewScoreRight = mRootView.findViewById(R.id.play_score_right);
      mTextViewScoreRight.setTypeface(type);
      mTextViewScoreLeft = mRootView.findViewById(R.id.play_score_left);
      mTextViewScoreLeft.setTypeface(type);
      mLevelLeft = mRootView.findViewById(R.id.play_level_left);
      mLevelLeft.setTypeface(type);
      mLevelRight = mRootView.findViewById(R.id.play_level_right);
      mLevelRight.setTypeface(type);
      mTimerRootRelativeLayout = mRootView.findViewById(R.id.play_timer_root);
      // Without the timer option the whole timer row is hidden, and startTimer and endMemoryGame
      // skip the handlers.
      if (!mIsTimeOn)
      {
         mTimerRootRelativeLayout.setVisibility(View.GONE);
      }

      mRootMemoryLayout = mRootView.findViewById(R.id.play_memory_root);

      // The theme color picks a matching card back, timer text color and progress drawable. Any
      // color other than blue, yellow or orange gets the pink set.
      if (Utility.getActualColor() == Utility.Color.BLUE)
      {
         mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_1, null);
         mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_blue));
         mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_blue, null));
      }
      else if (Utility.getActualColor() == Utility.Color.YELLOW)
      {
         mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_4, null);
         mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_yellow));
         mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_yellow, null));
      }
      else if (Utility.getActualColor() == Utility.Color.ORANGE)
      {
         mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_3, null);
         mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_orange));
         mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_orange, null));
      }
      else
      {
         mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_2, null);
         mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_pink));
         mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_pink, null));
      }
      mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
      // The level is stored from zero but shown from one.
      mLevelRight.setText(" " + String.valueOf(viewModel.mLevel + 1));

      // The max is set before the progress, so a restored remaining time is drawn against the
      // level's full budget.
      mProgress.setMax(viewModel.mProgressStatusMax);
      mProgress.setProgress(viewModel.mProgressStatus);
      mIsGameInitializated = false;

      // Cell sizes depend on the measured container, which is zero until layout runs. This
      // listener fires on every layout pass, and the flag lets only the first pass with a real
      // size build the board.
      mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> runTaskCallback(() -> {

         RelativeLayout relLayout = mRootView.findViewById(R.id.play_table_root);

         if (!mIsGameInitializated && relLayout.getWidth() != 0 && relLayout.getHeight() != 0)
         {
            mIsGameInitializated = true;

            // Reserves 50 dp below the board, or 90 dp on screens at least 720 dp tall; at density
            // 2.0 that is 100 or 180 px.
            float bottomMargin = 50 * getResources().getDisplayMetrics().density;

            DisplayMetrics dm = getResources().getDisplayMetrics();
            float screenHeight = dm.heightPixels / dm.density;
            if (screenHeight >= 720)
            {
               bottomMargin = 90 * getResources().getDisplayMetrics().density;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relLayout.getLayoutParams();
            layoutParams.bottomMargin = (int) bottomMargin;
            relLayout.setLayoutParams(layoutParams);
            // Sizing has to come before startNewGame, because initializateButtons applies
            // mPexesoWidth and mPexesoHeight to each cell.
            calculatePexesoWidthAndHeigh(relLayout);
            startNewGame();
         }
      }));
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // mAdView exists only when loadAds showed a banner. Lifecycle calls are forwarded to it, and
      // any failure is only logged.
      if (mAdView != null)
      {
         try
         {
            mAdView.resume();
         }
         catch (Exception e)
         {
            Log.e("error", "errro: " + e.toString());
         }
      }
   }

   @Override
   public void onPause()
   {
      if (mAdView != null)
      {
         try
         {
            mAdView.pause();
         }
         catch (Exception e)
         {
            Log.e("error", "errro: " + e.toString());
         }
      }
      super.onPause();
      // Saves the view model state and stops the countdown, so time does not run while paused.
      viewModel.saveState();

      if (mIsTimeOn) mHandler.sendEmptyMessage(MSG_STOP_TIMER);
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      if (mAdView != null)
      {
         try
         {
            mAdView.destroy();
         }
         catch (Exception e)
         {
            Log.e("error", "error: " + e.toString());
         }
      }
   }

   @Override
   public void onDetach()
   {
      super.onDetach();
   }

   /**
    * Fits square cells into the container. Each axis loses the gaps between cells, two margins per
    * gap, and is then split evenly; the smaller result is used so cells stay square. For 5x4 in a
    * 600x1000 px container with a 150 px reserve and 10 px margin, height is (1000-150-80)/5=154
    * and width is (600-60)/4=135, so cells are 135 px.
    */
   private void calculatePexesoWidthAndHeigh(View view)
   {
      int padding = 0;

      // Recomputes the same bottom reserve the layout listener applied, so the height budget
      // leaves that strip free.
      float bottomMargin = 50 * getResources().getDisplayMetrics().density;

      DisplayMetrics dm = getResources().getDisplayMetrics();
      float screenHeight = dm.heightPixels / dm.density;
      if (screenHeight >= 720)
      {
         bottomMargin = 90 * getResources().getDisplayMetrics().density;
      }

      // Uses the same per-size margin dimensions as initializateButtons, so the computed gaps
      // match the real ones.
      switch (viewModel.mSize)
      {
      case 3:
         padding = (int) getResources().getDimension(R.dimen.play_memory_card_margin_easy);
         break;
      case 4:
         padding = (int) getResources().getDimension(R.dimen.play_memory_card_margin_medium);
         break;
      case 5:
         padding = (int) getResources().getDimension(R.dimen.play_memory_card_margin_hard);
         break;
      default:
         padding = 10;
         break;
      }
      int pexesoHeigh = (view.getHeight() - (int) bottomMargin - ((COUNT_ROW - 1) * ((padding) * 2))) / COUNT_ROW;
      int pexesoWidth = (view.getWidth() - ((COUNT_COL - 1) * ((padding) * 2))) / COUNT_COL;
      // The smaller of the two fitted sizes sets both sides.
      if (pexesoWidth < pexesoHeigh)
      {
         mPexesoWidth = pexesoWidth;
         mPexesoHeight = pexesoWidth;
      }
      else
      {
         mPexesoWidth = pexesoHeigh;
         mPexesoHeight = pexesoHeigh;
      }
   }

   /**
    * Chooses COUNT_ROW*COUNT_COL/2 distinct pictures at random and appends each twice as
    * consecutive MemoryCards. mImages then holds pairs at indices 0-1, 2-3 and so on, and both
    * cards of a pair share the picture's drawable id and number.
    */
   private void loadResourcesImages()
   {
      viewModel.mImages = new ArrayList<>();
      int pexesoSize = COUNT_ROW * COUNT_COL;
      // One flag per picture number rejects repeats. Draws continue until an unused number comes
      // up, so the range must hold at least as many numbers as there are pairs, and each value
      // must stay below 40.
      boolean[] pos = new boolean[40];

      for (int i = 0; i < pexesoSize; )
      {
         int p = Utility.generateFromRange(0, Utility.MAXIMUM_IMAGES);

         if (!pos[p])
         {
            // The drawable is looked up by name, p followed by the number, in the app package.
            int resID = getResources().getIdentifier("p" + String.valueOf(p), "drawable", "com.tortafen.gamesfor.kids.unicorn.memory.game");
            MemoryCard card = new MemoryCard(i, resID, p);
            viewModel.mImages.add(card);
            i++;
            MemoryCard card2 = new MemoryCard(i, resID, p);
            viewModel.mImages.add(card2);
            i++;
            pos[p] = true;
         }
      }
   }

   /**
    * Rebuilds the grid from scratch, so the same code serves a fresh deal and a restored one.
    */
   private void startNewGame()
   {
      LinearLayout mainLinLayout = mRootView.findViewById(R.id.table);
      mainLinLayout.removeAllViews();
      mMainTableLayout = new TableLayout(mRootViewContext);
      mainLinLayout.addView(mMainTableLayout);
      for (int i = 0; i < COUNT_ROW; ++i)
      {
         mMainTableLayout.addView(createRow(i));
      }
      // No card is open on a freshly built board.
      mFirstCard = null;
      initializateButtons();

      if (mIsTimeOn)
      {
         mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
         // startTimer keeps the clock of an ended game stopped, as on a recreated board.
         startTimer();
      }
   }

   /**
    * Builds one centered row of COUNT_COL cells for row y.
    */
   private TableRow createRow(int y)
   {
      TableRow row = new TableRow(mRootViewContext);
      row.setHorizontalGravity(Gravity.CENTER);
      row.setPadding(0, 0, 0, 0);

      for (int i = 0; i < COUNT_COL; ++i)
      {
         row.addView(createImageButton(i, y));
      }
      return row;
   }

   // Create a new image button
   private View createImageButton(int x, int y)
   {

      // Each cell is a clickable LinearLayout holding a card-back ImageView.
      LinearLayout layout = new LinearLayout(mRootViewContext);
      // dynamic assigned id
      int dynamicLayoutID = x * 100 + y;
      // The id encodes position as column*100+row. Column 2, row 3 gives 203, and onClick splits
      // it back with /100 and %100, so rows must stay below 100 for ids to be unique.
      layout.setId(dynamicLayoutID);

      // Set color
      layout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
      layout.setOnClickListener(mButtonListener);

      layout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

      ImageView imageView = new ImageView(getActivity());
      LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      imageView.setLayoutParams(imageLayoutParams);
      imageView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

      imageView.setImageDrawable(mCardImage);
      // The image id sits 10000 above its cell's id so the two never clash.
      imageView.setId(dynamicLayoutID + 10000);
      imageView.setPadding(0, 0, 0, 0);
      layout.addView(imageView);

      // Hide cards that were already matched
      if (viewModel.mNewCards[to1D(x, y, 2)] == 1)
      {
         // Cells matched before a recreation come back invisible, because layer 2 keeps the
         // matched flag.
         layout.setVisibility(View.INVISIBLE);
      }

      return layout;
   }

   // Creates an integer array with random number for cards and a third array for
   // tracking correct answers
   private void loadCards()
   {
      // mNewCards holds three layers of COUNT_COL*COUNT_ROW ints addressed by to1D. Layer 0 is the
      // card's getPosition, used to index mImages; layer 1 is its picture number, compared to find
      // matches; layer 2 is the matched flag.
      try
      {
         // Here will be save all number of cards
         viewModel.mNewCards = new int[COUNT_COL * COUNT_ROW * 3];

         // Generated numbers of cards
         int pexesoSize = COUNT_ROW * COUNT_COL;

         boolean[] pocetkat = new boolean[pexesoSize];
         int cisloKarty;
         int pom = 0;
         // Draws random distinct indices into mImages and lays them out left to right, then top to
         // bottom: slot pom goes to column pom%COUNT_COL, row pom/COUNT_COL. On 4 columns, slot 6
         // lands at column 2, row 1.
         while (pom < pexesoSize)
         {
            cisloKarty = Utility.generateFromRange(0, pexesoSize - 1);
            if (!pocetkat[cisloKarty])
            {
               pocetkat[cisloKarty] = true;
               MemoryCard dvojkakarty = viewModel.mImages.get(cisloKarty);
               viewModel.mNewCards[to1D((pom % COUNT_COL), (pom / COUNT_COL), 0)] = dvojkakarty.getPosition();
               viewModel.mNewCards[to1D((pom % COUNT_COL), (pom / COUNT_COL), 1)] = dvojkakarty.getNumber();
               viewModel.mNewCards[to1D((pom % COUNT_COL), (pom / COUNT_COL), 2)] = 0;
               pom++;
            }
         }
      }
      catch (Exception e)
      {
         Log.e("loadCards()", "" + e);
      }

   }

   // buttons are initialized gridly
   private void initializateButtons()
   {
      // The outer loop runs over columns and the inner one over rows, finding each cell by the
      // same column*100+row id.
      for (int i = 0; i < COUNT_COL; i++)
      {
         for (int j = 0; j < COUNT_ROW; j++)
         {

            int margin = 10;
            switch (viewModel.mSize)
            {
            case 3:
               margin = (int) getResources().getDimension(R.dimen.play_memory_card_margin_easy);
               break;
            case 4:
               margin = (int) getResources().getDimension(R.dimen.play_memory_card_margin_medium);
               break;
            case 5:
               margin = (int) getResources().getDimension(R.dimen.play_memory_card_margin_hard);
               break;
            default:
               margin = 10;
               break;
            }

            // Outer edges get no margin and inner edges the full margin, so each gap between
            // neighbours is two margins, as the sizing formula assumes.
            int marginTop = margin;
            if (j != 0)
            {

            }
            else
            {
               marginTop = 0;
            }

            int marginBottom = margin;
            if (j != COUNT_ROW - 1)
            {

            }
            else
            {
               marginBottom = 0;
            }

            int marginLeft = margin;
            if (i != 0)
            {

            }
            else
            {
               marginLeft = 0;
            }

            int marginRight = margin;
            if (i != COUNT_COL - 1)
            {

            }
            else
            {
               marginRight = 0;
            }

            int dynamicID = i * 100 + j;
            LinearLayout btnTag = mRootView.findViewById(dynamicID);
            // The cell sits in a TableRow, whose layout params extend LinearLayout.LayoutParams,
            // so this cast holds; the width and height are written into that same object.
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) btnTag.getLayoutParams();
            btnTag.getLayoutParams().height = mPexesoHeight;
            btnTag.getLayoutParams().width = mPexesoWidth;
            btnTag.setLayoutParams(imageLayoutParams);
            btnTag.setPadding(0, 0, 0, 0);
            btnTag.setGravity(Gravity.CENTER);
            imageLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
         }
      }

   }

   // This functions initialized rotate animation for both cards
   private void applyRotation(boolean direction, ImageView tempFront, ImageView tempBack, LinearLayout tempLinear)
   {
      // Callers pass the visible side first and the hidden side second; the flip runs 500 ms on
      // the cell container.
      FlipAnimation rotation = new FlipAnimation(tempFront, tempBack, direction, 500);
      rotation.initialize(tempFront.getWidth(), tempFront.getHeight(), tempLinear.getWidth(), tempLinear.getHeight());
      tempLinear.startAnimation(rotation);
   }

   /**
    * Handles taps on cells: it opens a first card, then a different second card, and schedules the
    * pair check.
    */
   private class ButtonListener implements View.OnClickListener
   {
      @Override
      public void onClick(View view)
      {
         synchronized (mLock)
         {
            // While a pair waits for checkCards, taps are dropped until both slots are cleared.
            if (mFirstCard != null && mSecondCard != null)
            {
               return;
            }

            int tag = view.getId();

            // Decodes the column and row from the cell id built in createImageButton.
            int x = tag / 100;
            int y = tag % 100;
            turnCard((LinearLayout) view, x, y);
         }
      }

      private void turnCard(LinearLayout generateLayout, int tempXPos, int tempYPos)
      {
         // turns first card
         if (mFirstCard == null)
         {
            // The picture comes from mImages at the index stored in layer 0 for this cell. The
            // cell is refilled with a hidden front and a shown back so the flip can reveal the
            // front.
            mFirstCard = new OpenedCard(generateLayout, tempXPos, tempYPos);
            Drawable d1 =

               // Assigned value from stored images
               ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(tempXPos, tempYPos, 0)]).getDrawable(), null);
            generateLayout.removeAllViews();
            ImageView tempFront = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempFront.setLayoutParams(imageLayoutParams);

            tempFront.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            tempFront.setImageDrawable(d1);
            tempFront.setPadding(0, 0, 0, 0);

            generateLayout.addView(tempFront);
            tempFront.setVisibility(View.GONE);

            ImageView tempBack = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempBack.setLayoutParams(imageLayoutParams1);

            tempBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            tempBack.setImageDrawable(mCardImage);
            tempBack.setPadding(0, 0, 0, 0);
            generateLayout.addView(tempBack);
            applyRotation(true, tempBack, tempFront, generateLayout);

         }
         // turns second card, if is selected different card than firts card
         else if (mFirstCard.x != tempXPos || mFirstCard.y != tempYPos)
         {
            // Reached only when the tapped cell differs from the first card; tapping the open
            // first card again does nothing.
            mSecondCard = new OpenedCard(generateLayout, tempXPos, tempYPos);
            // Look up the image of the card at its x and y position
            Drawable d1 = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(tempXPos, tempYPos, 0)]).getDrawable(), null);
            generateLayout.removeAllViews();
            ImageView tempFront = new ImageView(getActivity());

            // Front side of the second card
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempFront.setLayoutParams(imageLayoutParams);

            tempFront.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            tempFront.setImageDrawable(d1);
            tempFront.setPadding(0, 0, 0, 0);

            generateLayout.addView(tempFront);
            tempFront.setVisibility(View.GONE);

            ImageView tempBack = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempBack.setLayoutParams(imageLayoutParams1);

            tempBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            tempBack.setImageDrawable(mCardImage);
            tempBack.setPadding(0, 0, 0, 0);
            generateLayout.addView(tempBack);
            applyRotation(true, tempBack, tempFront, generateLayout);

            // A Timer per pair, so each pair check runs on its own Timer thread.
            Timer countdown = new Timer(false);
            TimerTask time = new TimerTask()
            {

               @Override
               public void run()
               {
                  // One pair a timer: its thread ends after this run.
                  countdown.cancel();
                  try
                  {
                     synchronized (mLock)
                     {
                        runTaskCallback(new Runnable()
                        {
                           @Override
                           public void run()
                           {
                              checkCards();
                           }
                        });
                     }

                  }
                  catch (Exception e)
                  {
                     Log.e("E1", "chyba" + e.toString());
                  }
               }
            };
            // The pair is judged CARD_TIME (1400 ms) later on the Timer thread. The check itself
            // is posted through runTaskCallback so it touches views on the UI side.
            // check the pair after the cards were shown
            countdown.schedule(time, CARD_TIME);

         }
      }
   }

   /**
    * Judges the open pair by comparing their layer 1 picture numbers. A match marks both as
    * matched, unhooks and hides them and adds points; a miss rebuilds each cell face up and flips
    * it back. Both slots are cleared in every case, which lets taps through again.
    */
   public void checkCards()
   {
      // Does nothing but clear the slots if the deal is missing or the pair is not complete.
      if (viewModel.mNewCards != null && mSecondCard != null && mFirstCard != null)
      {
         // answer when both are equal
         if (viewModel.mNewCards[to1D(mSecondCard.x, mSecondCard.y, 1)] == viewModel.mNewCards[to1D(mFirstCard.x, mFirstCard.y, 1)])
         {
            // Music for correct answer
            mMySoundManager.playRightAnswer();
            // mark both cards as matched
            viewModel.mNewCards[to1D(mSecondCard.x, mSecondCard.y, 2)] = 1;
            viewModel.mNewCards[to1D(mFirstCard.x, mFirstCard.y, 2)] = 1;
            // cancel buttons functions
            mFirstCard.mLinearLayout.setOnClickListener(null);
            mSecondCard.mLinearLayout.setOnClickListener(null);

            mFirstCard.mLinearLayout.setVisibility(View.INVISIBLE);
            mSecondCard.mLinearLayout.setVisibility(View.INVISIBLE);

            // increment point counter for true answers
            viewModel.mRightAnswers++;

            // Here is a change of score
            viewModel.mPexesoScore += PEXESO_RIGHT_ANSWER_POINT;

            mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));

            // check if the game is ended
            if (viewModel.mRightAnswers == (COUNT_ROW * COUNT_COL / 2))
            {
               endMemoryGame(true);
            }
         }
         else
         {
            // music for wrong answer
            mMySoundManager.playWrongAnswer();
            // Stopping the reveal animation and emptying the cell lets it be rebuilt with the
            // front shown and the back hidden, the reverse of turnCard, so the flip back starts
            // from the picture.
            mSecondCard.mLinearLayout.clearAnimation();
            mSecondCard.mLinearLayout.removeAllViews();
            mFirstCard.mLinearLayout.clearAnimation();
            mFirstCard.mLinearLayout.removeAllViews();
            Drawable d1 = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(mFirstCard.x, mFirstCard.y, 0)]).getDrawable(), null);
            ImageView tempFront = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempFront.setLayoutParams(imageLayoutParams);

            tempFront.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            tempFront.setImageDrawable(d1);
            tempFront.setPadding(0, 0, 0, 0);
            mFirstCard.mLinearLayout.addView(tempFront);

            ImageView tempBack = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempBack.setLayoutParams(imageLayoutParams1);

            tempBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            tempBack.setImageDrawable(mCardImage);
            tempBack.setPadding(0, 0, 0, 0);
            mFirstCard.mLinearLayout.addView(tempBack);
            tempBack.setVisibility(View.GONE);

            applyRotation(false, tempFront, tempBack, mFirstCard.mLinearLayout);

            Drawable d11 = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(mSecondCard.x, mSecondCard.y, 0)]).getDrawable(), null);
            ImageView tempFront1 = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempFront1.setLayoutParams(imageLayoutParams2);

            tempFront1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            tempFront1.setImageDrawable(d11);
            tempFront1.setPadding(0, 0, 0, 0);
            mSecondCard.mLinearLayout.addView(tempFront1);

            ImageView tempBack1 = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tempBack1.setLayoutParams(imageLayoutParams3);

            tempBack1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            tempBack1.setImageDrawable(mCardImage);
            tempBack1.setPadding(0, 0, 0, 0);
            mSecondCard.mLinearLayout.addView(tempBack1);
            tempBack1.setVisibility(View.GONE);

            applyRotation(false, tempFront1, tempBack1, mSecondCard.mLinearLayout);
         }
      }

      // Clearing both slots reopens the board for taps.
      mFirstCard = null;
      mSecondCard = null;
   }

   public void startTimer()
   {
      // Ticking begins only when the clock option is on and the game has neither ended nor
      // started.
      if (!viewModel.mIsGameEnded && !viewModel.mIsGameStarted && mIsTimeOn)
      {
         runTaskCallback(() -> mHandler.sendEmptyMessage(MSG_START_TIMER));
      }
   }

   /**
    * Records the result and stops the countdown, then reacts through the task callback. A win
    * plays a sound, raises the level, and then either drains time into the score or shows the
    * matching dialog at once. A loss plays a sound, shows the final time and opens the loss
    * dialog.
    */
   private void endMemoryGame(boolean win)
   {
      viewModel.mIsGameEnded = true;
      viewModel.mIsGameWon = win;

      if (mIsTimeOn) mHandler.sendEmptyMessage(MSG_STOP_TIMER);

      if (win)
      {
         runTaskCallback(() -> {
            mMySoundManager.playGameWin();
            // The level rises before any dialog, so PlayDialog receives the new level and the
            // maximum check sees the level just cleared.
            viewModel.mLevel++;
            if (mIsTimeOn)
            {
               mScoreHandler.sendEmptyMessage(MSG_START_SCORE_TIMER);
            }
            else
            {
               if (viewModel.mLevel == Utility.MAXIMUM_GAME_LEVEL)
               {
                  showGameWonDialog();
               }
               else
               {
                  showLevelWonDialog();
               }
            }
         });
      }
      else
      {
         runTaskCallback(() -> {
            mMySoundManager.playGameOver();

            if (mIsTimeOn) mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
            showGameLooseDialog();
         });
      }

   }

   /**
    * Fades the board out over 2 s and keeps it faded, hides the banner, then adds a PlayDialog
    * with level, score and size in game-won mode. The two dialog methods below differ only in
    * mode.
    */
   void showGameWonDialog()
   {
      Animation outAnim = new AlphaAnimation(1, 0);
      outAnim.setDuration(2000);
      outAnim.setFillAfter(true);
      mRootMemoryLayout.startAnimation(outAnim);
      if (mAdBannerView1 != null)
      {
         mAdBannerView1.setVisibility(View.GONE);
      }

      if (getActivity() != null)
      {
         PlayDialog dialog = PlayDialog.newInstance(viewModel.mLevel, viewModel.mPexesoScore, viewModel.mSize, PlayDialog.DialogType.GAME_WON);
         FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
         fm.add(dialog, null);
         fm.commit();
      }
   }

   void showLevelWonDialog()
   {
      Animation outAnim = new AlphaAnimation(1, 0);
      outAnim.setDuration(2000);
      outAnim.setFillAfter(true);
      mRootMemoryLayout.startAnimation(outAnim);
      if (mAdBannerView1 != null)
      {
         mAdBannerView1.setVisibility(View.GONE);
      }

      if (getActivity() != null)
      {
         PlayDialog dialog = PlayDialog.newInstance(viewModel.mLevel, viewModel.mPexesoScore, viewModel.mSize, PlayDialog.DialogType.LEVEL_WON);
         FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
         fm.add(dialog, null);
         fm.commit();
      }
   }

   void showGameLooseDialog()
   {
      Animation outAnim = new AlphaAnimation(1, 0);
      outAnim.setDuration(2000);
      outAnim.setFillAfter(true);
      mRootMemoryLayout.startAnimation(outAnim);
      if (mAdBannerView1 != null)
      {
         mAdBannerView1.setVisibility(View.GONE);
      }

      if (getActivity() != null)
      {
         PlayDialog dialog = PlayDialog.newInstance(viewModel.mLevel, viewModel.mPexesoScore, viewModel.mSize, PlayDialog.DialogType.GAME_LOOSE);
         FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
         fm.add(dialog, null);
         fm.commit();
      }
   }

   /**
    * Left-pads the value to three characters so the time text keeps its width: 7 becomes two
    * spaces and 7, and 42 one space and 42. Three or more digits pass through unchanged.
    */
   private String getTimeText(int progressStatus)
   {
      String progressText = String.valueOf(progressStatus);
      if (progressText.length() == 1)
      {
         progressText = "  " + progressText;
      }
      else if (progressText.length() == 2)
      {
         progressText = " " + progressText;
      }
      return progressText;
   }

   /**
    * Flattens the cell coordinates and layer into an index into mNewCards. Callers pass the column
    * first and the row second. For 5x4, column 2, row 3, layer 1 gives 1*20+3*4+2=34.
    */
   public int to1D(int row, int col, int layer)
   {
      return layer * COUNT_COL * COUNT_ROW + col * COUNT_COL + row;
   }

   private void loadAds()
   {
      // The banner shows only when the user is not premium, the remote config switch is on, the
      // ads string resource reads true and an activity exists; in every other case the container
      // is hidden.
      if (!mPreferences.getPremium() && FirebaseRemoteConfig.getInstance().isReklamyOn())
      {
         if (getResources().getString(R.string.ads).compareTo("true") == 0 && getActivity() != null)
         {
            mAdBannerView1 = mRootView.findViewById(R.id.adMobViewPlay);
            mAdBannerView1.setVisibility(View.VISIBLE);

            mAdView = new AdView(getActivity());
            // The banner view is rendered in a software layer.
            mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdSize adSize = getAdSize(getActivity());
            mAdView.setAdSize(adSize);

            mAdBannerView1.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
         }
         else
         {
            mAdBannerView1 = mRootView.findViewById(R.id.adMobViewPlay);
            mAdBannerView1.setVisibility(View.GONE);
         }
      }
      else
      {
         mAdBannerView1 = mRootView.findViewById(R.id.adMobViewPlay);
         mAdBannerView1.setVisibility(View.GONE);
      }

   }

   /**
    * Builds an anchored adaptive banner for the full screen width in dp; 1080 px at density 3.0
    * gives 360.
    */
   private AdSize getAdSize(Activity adActivity)
   {
      Display display = adActivity.getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      float widthPixels = outMetrics.widthPixels;
      float density = outMetrics.density;

      int adWidth = (int) (widthPixels / density);

      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adActivity, adWidth);
   }

}
