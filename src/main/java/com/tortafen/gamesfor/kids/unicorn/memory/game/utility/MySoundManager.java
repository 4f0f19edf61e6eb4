/*
 * Plays short game sounds through one shared MediaPlayer held in a static field. getInstance
 * builds the single instance on its first call and keeps that call's Context, so later Context
 * arguments are ignored. playSound releases whatever player exists and creates a new one for the
 * chosen raw resource, so a new sound cuts off the one still playing. The four named methods map
 * to fixed indices 0 to 3 in that list.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.utility;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

import java.util.ArrayList;

public class MySoundManager {

    private static ArrayList<Integer> mSoundMap;
    private static MediaPlayer mMediaPlayer;
    private static MySoundManager _instance;
    private static Context mContext;

    private MySoundManager( Context c ) {
        mContext = c;
        initSounds();
    }

    public synchronized static MySoundManager getInstance( Context c ) {


        if( _instance == null ) {
            _instance = new MySoundManager( c );
        }

        return _instance;
    }

    private synchronized void initSounds() {

        mSoundMap = new ArrayList<>();
        mSoundMap.add( 0, R.raw.wrong_answer );
        mSoundMap.add( 1, R.raw.right_answer );
        mSoundMap.add( 2, R.raw.game_win );
        mSoundMap.add( 3, R.raw.game_over );


    }

    public synchronized void playSound( int index ) {

        try {

            if( mMediaPlayer != null ) {
                mMediaPlayer.release();
            }


            // An index outside 0 to 3, or a create that fails, throws here and is only logged, and
            // no sound plays.
            mMediaPlayer = MediaPlayer.create( mContext, mSoundMap.get( index ) );
            mMediaPlayer.start();


        } catch( Exception e ) {
            Log.e( "errro", "errro: " + e.toString() );
        }

    }

    public synchronized void playGameWin() {

        playSound( 2 );

    }

    public synchronized void playGameOver() {

        playSound( 3 );

    }

    public synchronized void playRightAnswer() {

        playSound( 1 );

    }

    public synchronized void playWrongAnswer() {

        playSound( 0 );

    }

}
