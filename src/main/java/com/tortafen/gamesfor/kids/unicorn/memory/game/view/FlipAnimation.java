package com.tortafen.gamesfor.kids.unicorn.memory.game.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card about its vertical axis. At the halfway point the first view is hidden and the
 * second shown; forward turns one way, backward the other.
 */
public class FlipAnimation extends Animation {

    private final View mFromView;
    private final View mToView;
    private final boolean mForward;
    private Camera mCamera;
    private float mCenterX;
    private float mCenterY;

    public FlipAnimation(View fromView, View toView, boolean forward, int durationMs) {
        mFromView = fromView;
        mToView = toView;
        mForward = forward;
        setDuration(durationMs);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            mFromView.setVisibility(View.GONE);
            mToView.setVisibility(View.VISIBLE);
        }
        if (!mForward) degrees = -degrees;

        // A view that was not laid out yet when the turn began turns about its card's centre.
        View card = (View) mToView.getParent();
        float centerX = mCenterX == 0 && card != null ? card.getWidth() / 2f : mCenterX;
        float centerY = mCenterY == 0 && card != null ? card.getHeight() / 2f : mCenterY;

        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
