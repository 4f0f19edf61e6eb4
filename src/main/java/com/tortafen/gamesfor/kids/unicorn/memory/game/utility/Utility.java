/*
 * Static helpers: timing constants, a colour cycle, random integers in a range and a network
 * check. The colour state is one static counter shared by every caller. generateRandomColor sets
 * it to a random 0 to 3, nextColor adds one, and getActualColor maps its remainder mod 4 to a
 * colour.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

/**
 * Funkcije za izbiranje naključno generiranih števil
 */

public class Utility {

    public static final int MAXIMUM_GAME_LEVEL = 10;
    public static final int MAXIMUM_IMAGES = 39;

    public static final int START_TIME_EASY = 120;
    public static final int START_TIME_MEDIUM = 195;
    public static final int START_TIME_HARD = 270;

    public static final int START_TIME_EASY_MINUS = 10;
    public static final int START_TIME_MEDIUM_MINUS = 15;
    public static final int START_TIME_HARD_MINUS = 20;


    /**
     * Starts at 0, so getActualColor gives GREEN until the counter is set or advanced.
     */
    private static int mColorCounter;

    public enum Color{
        BLUE,
        GREEN,
        YELLOW,
        ORANGE
    };

    public static Color getActualColor(){

        Color c;

        // The cycle order is GREEN, BLUE, ORANGE, YELLOW, not the enum order; a counter of 5 gives
        // 5 % 4 = 1, which is BLUE. Past Integer.MAX_VALUE the counter turns negative, the
        // remainder is 0 or negative, and each such value gives GREEN.
        switch( mColorCounter % 4 ) {

            case 0:
                c = Color.GREEN;
                break;
            case 1:
                c = Color.BLUE;
                break;
            case 2:
                c = Color.ORANGE;
                break;
            case 3:
                c = Color.YELLOW;
                break;
            default:
                c = Color.GREEN;
                break;

        }

        return c;

    }

    public static void nextColor(){

        mColorCounter++;

    }

    public static void generateRandomColor(){

        // Both bounds are inclusive: one value for each of the four colours.
        mColorCounter = generateFromRange( 0, 3 );

    }

    public static int generateFromRange(int first, int second){

        Random generator = new Random();
        int min = second;
        int max = first;

        if( first <= second ) {
            min = first;
            max = second;
        }

        // Bounds are inclusive and may arrive in either order: (5, 2) gives min 2 and max 5, and
        // nextInt(4) + 2 yields 2 to 5.
        return generator.nextInt((max - min) + 1) + min;

    }

    public static boolean isOnline( Context context ) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }



}
