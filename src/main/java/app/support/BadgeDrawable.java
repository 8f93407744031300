/*
 * Draws a circular count badge over an icon: a darker red ring behind a red disc near the
 * top-right corner of the bounds, with the count centred in white. Callers set mCount and
 * mWillDraw directly, and draw does nothing while mWillDraw is false. Counts longer than two
 * characters appear as "99+" on a slightly larger disc. Alpha and colour filters are ignored.
 */
package app.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.ellalor.R;

import k.i.i.a;

public class BadgeDrawable extends Drawable {

    public Paint mBadgePaint;
    public Paint mOuterCirclePaint;
    public Paint mTextPaint;
    public Rect mTxtRect = new Rect();

    /**
     * Stays false until the caller sets it, and while false nothing is drawn.
     */
    public boolean mWillDraw;
    public String mCount = "";

    public BadgeDrawable(Context context) {
        float mTextSize = context.getResources().getDimension(R.dimen.badge_text_size);

        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mOuterCirclePaint = new Paint();
        // The ring colour comes from the md_red_700 resource, so it frames the pure red fill.
        mOuterCirclePaint.setColor(a.a(context.getApplicationContext(), R.color.md_red_700));
        mOuterCirclePaint.setAntiAlias(true);
        mOuterCirclePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        /*Using Math.max rather than Math.min */
        float radius = ((Math.max(width, height) / 2)) / 2;
        // The radius is a quarter of the larger side. With 48x48 bounds the radius is 12, the
        // centre x is 48-12-1+5 = 40 and the centre y is 12-5 = 7, so the badge sits near the
        // top-right and can spill past the bounds.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        // In both sizes the ring is 2 px wider than the fill, and int truncation rounds down. With
        // radius 12 the short badge gets a 19 px ring and a 17 px disc.
        if (mCount.length() <= 2) {
            // Draw badge for counts of up to two characters.
            canvas.drawCircle(centerX, centerY, (int) (radius + 7.5), mOuterCirclePaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), mBadgePaint);
        } else {
            // Draw a larger badge for longer counts.
            canvas.drawCircle(centerX, centerY, (int) (radius + 8.5), mOuterCirclePaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), mBadgePaint);
        }

        // Draw count text.
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // Half the measured glyph height is added below the centre, so the text baseline places
        // the digits vertically centred in the disc.
        float textY = centerY + (textHeight / 2f);
        if (mCount.length() > 2) {
            canvas.drawText("99+", centerX, textY, mTextPaint);
        } else {
            canvas.drawText(mCount, centerX, textY, mTextPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Do nothing.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
