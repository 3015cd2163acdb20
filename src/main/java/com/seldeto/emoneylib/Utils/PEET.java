/*
 * An EditText that draws its own row of rounded boxes, one per allowed character, and paints each
 * typed character centred in its box in place of the normal text and background. init runs once
 * from every constructor: it scales the dp sizes to pixels, takes the box count from
 * android:maxLength, blocks the copy and paste menu and moves the cursor to the end on every tap.
 * onDraw then works out the box width and, for each box, calls updateColorForLines to restyle the
 * shared outline paint before drawing it. When the view is focused, the box where the next
 * character goes gets its own outline colour.
 */
package com.seldeto.emoneylib.Utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.seldeto.emoneylib.R;

public class PEET extends EditText {

    /**
     * Parallel to mColors by row; ColorStateList returns the colour of the first row whose states
     * all match, so selected takes priority over focused.
     */
    int[][] mStates = new int[][]{
            new int[]{android.R.attr.state_selected}, // selected
            new int[]{android.R.attr.state_focused}, // focused
            new int[]{-android.R.attr.state_focused}, // unfocused
    };

    /**
     * Default colours used in the layout preview; init overwrites all three with theme colours at
     * runtime.
     */
    int[] mColors = new int[]{
            Color.GREEN, // color when selected
            Color.BLACK, // color when has focus
            Color.DKGRAY // no focus
    };

    ColorStateList mColorStates = new ColorStateList(mStates, mColors);

    public static final String XML_NAMESPACE_ANDROID =
            "http://schemas.android.com/apk/res/android";
    private Paint textPaint;
    private Paint mLinesPaint;
    private Paint mFillPaint;
    /**
     * mSpace and mLineSpacing start in dp and become pixels in init, e.g. density 2 turns 15 into
     * a 30 px gap.
     */
    private float mSpace = 15;
    private float mCharSize;
    private float mNumChars = 4;
    private float mLineSpacing = 8;
    private int mMaxLength = 4;
    /**
     * Holds the caller's listener, because setOnClickListener is overridden to store it instead of
     * registering it.
     */
    private OnClickListener mClickListener;

    private float mLineStroke = 2;
    private float mLineStrokeSelected = 2; //2dp

    public PEET(Context context) {
        super(context);
        init(context, null);
    }

    public PEET(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PEET(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public PEET(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Multiplies every dp field once; init must run only once per instance or the sizes would
        // be scaled twice.
        float multi = context.getResources().getDisplayMetrics().density;
        mLineStroke = multi * mLineStroke;
        mLineStrokeSelected = multi * mLineStrokeSelected;

        //colors
        textPaint = new Paint(getPaint());
        textPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        mFillPaint = new Paint(getPaint());
        mFillPaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mLinesPaint = new Paint(getPaint());


        mLinesPaint.setStyle(Paint.Style.STROKE);
        mLinesPaint.setStrokeWidth(mLineStroke);

        // isInEditMode is true in the layout editor preview; the theme lookup is skipped there and
        // the default colours stay.
        if (!isInEditMode()) {

            TypedValue typedValue = new TypedValue();

            // take line colors from the current theme
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            mColors[0] = typedValue.data;

            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            mColors[1] = typedValue.data;

            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            mColors[2] = typedValue.data;
        }

        // Removes the stock EditText background so only the drawn boxes show.
        setBackgroundResource(0);

        mSpace = multi * mSpace; //convert to pixels for drawing
        mLineSpacing = multi * mLineSpacing; //convert to pixels for drawing

        // The box count follows android:maxLength and falls back to 4 when it is absent or the
        // view is made in code.
        if (attrs != null) mMaxLength = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", 4);
        mNumChars = mMaxLength;

        //Disable copy paste
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        //When tapped, move cursor to end of text.
        super.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setSelection(getText().length());

                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }

            }
        });
    }

    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    /**
     * Always throws so no caller can replace the callback that suppresses the copy and paste menu.
     */
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Box width, e.g. 400 px available, 4 boxes and a 30 px gap gives (400 - 3 * 30) / 4 =
        // 77.5; a negative mSpace makes gaps as wide as boxes, giving 400 / 7 ≈ 57.1.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        if (mSpace < 0) {
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        // startX is an int, so each compound add below drops the fraction: 0 + 77.5 + 30 gives
        // 107, not 107.5.
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        int paddingBottom = getPaddingBottom();


        //Text Width
        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);


        for (int i = 0; i < mNumChars; i++) {

            // True only for the box at index textLength, the next empty one; when every box is
            // filled, no box gets it.
            updateColorForLines(i == textLength);

            float x = startX;
            float y = bottom;

            // The same rectangle is drawn twice, fill first, so the outline sits on top of the
            // white fill; the corner radius is 8 px.
            canvas.drawRoundRect(new RectF(
                    (int) x,//Left
                    paddingBottom - mLineSpacing,//top
                    x + mCharSize,//Right
                    y + mLineSpacing), 8, 8, mFillPaint);

            canvas.drawRoundRect(new RectF(
                    (int) x,//Left
                    paddingBottom - mLineSpacing,//top
                    x + mCharSize,//Right
                    y + mLineSpacing), 8, 8, mLinesPaint);




            // Draws character i only when it exists, centred using the width of the first
            // character for every box, with its baseline mLineSpacing above the bottom edge.
            if (getText().length() > i) {

                canvas.drawText(text, i, i + 1,
                        x + ((mCharSize / 2f)) - (textWidths[0] / 2f),
                        y - mLineSpacing,
                        textPaint);
            }

            if (mSpace < 0) {
                startX += (mCharSize * 2);
            } else {
                startX += (mCharSize + mSpace);
            }
        }
    }

    private int getColorForState(int... states) {
        // Dark grey is returned when no state row matches.
        return mColorStates.getColorForState(states, Color.DKGRAY);
    }


    /**
     * Mutates the one outline paint shared by all boxes, so it must be called before each box is
     * drawn; both stroke widths default to 2 dp, so by default only the colour changes.
     */
    private void updateColorForLines(boolean next) {
        if (isFocused()) {
            mLinesPaint.setStrokeWidth(mLineStrokeSelected);
            mLinesPaint.setColor(getColorForState(android.R.attr.state_focused));
            if (next) {
                mLinesPaint.setColor(getColorForState(android.R.attr.state_selected));
            }
        } else {
            mLinesPaint.setStrokeWidth(mLineStroke);
            mLinesPaint.setColor(getColorForState(-android.R.attr.state_focused));
        }
    }
}
