// Stand-in for the ad SDK's AdView: the ad servers can't be reached here, so after loadAd it
// shows a plain placeholder banner of its AdSize. No network. A destroyed AdView loads no more.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * In this stub loadAd makes no request and never fails: it marks itself loaded and posts
     * onAdLoaded. The real AdView fetches an ad over the network and can report a load failure.
     */
    public void loadAd(AdRequest adRequest) {
        if (mDestroyed) return;
        mLoaded = true;
        invalidate();
        if (mAdListener != null) post(() -> {
            if (mAdListener != null) mAdListener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
        mAdListener = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAdSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(mAdSize.mWidth * density), Math.round(mAdSize.mHeight * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mLoaded) return;
        canvas.drawColor(Color.LTGRAY);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 3f);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() / 2f + mPaint.getTextSize() / 3f, mPaint);
    }
}
