/*
 * Builds a configurable title bar inside a RelativeLayout, with up to six children: a left image,
 * a right image, right text, a centred title text, a centred edit field and a centred image. Every
 * constructor creates all six children through initView, but a child is added only when its show
 * flag is true. Only the two-argument constructor reads those flags and the related resources,
 * colours and pixel sizes from XML. Each click goes through one of three listener fields that are
 * read at click time, so listeners can be set at any point after construction.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornelin.R;

/**
 * 描述：APP 头部
 */

public class PublicTitle extends RelativeLayout {

    /**
     * Show flags default to false and only the attribute constructor sets them, so the one- and
     * three-argument constructors produce a bar with no visible children.
     */
    private boolean leftShow, rightShow, rightTextShow, midTextShow, midEditShow, midShow;
    /**
     * Resource ids default to 0 when the attribute is absent. The colours fall back to
     * defaultColor.
     */
    private int leftResId, rightResId, rightTextColor, midTextColor, midEditColor, midResId;
    /**
     * Fallback for every colour attribute. Read as ARGB, this value is opaque white.
     */
    private int defaultColor = 0xffffffff;
    /**
     * Read with getDimensionPixelSize, so these are already in pixels. They are cast back to int
     * for padding, and text sizes are applied with COMPLEX_UNIT_PX so they are not scaled again.
     */
    private float leftPadingL, leftPadingR, rightPadingL, rightPadingR, midEditHeight,
            rightTextSize, midTextSize, midEditSize, midEditPadingL, midEditPadingR,
            rightTextPadingL, rightTextPadingR;
    /**
     * Each of these is null when its attribute is missing from the XML.
     */
    private String rightTv, midTv, midEtHint;

    /**
     * These children are created in initView whatever the flags say, so the getters below return a
     * view even when that view was never added to the bar.
     */
    private ImageView leftImv;
    private TextView rightText, midText;
    private ImageView rightImv;
    private ImageView midImv;
    private DeleteEditText midEdit;

    /**
     * Each one is assigned only inside its show method, so it stays null for a part that is
     * hidden.
     */
    private LayoutParams leftParams;
    private LayoutParams rightParams;
    private LayoutParams rightTextParams;
    private LayoutParams midTvParams;
    private LayoutParams midEtParams;
    private LayoutParams midParams;


    public PublicTitle(Context context) {
        super(context);
        initView(context);
    }

    public PublicTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in the R.styleable.PublicTitle array rather than through
        // named index constants, so each number here must match that array's order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        leftResId = array.getResourceId(0, 0);
        leftShow = array.getBoolean(1, false);
        leftPadingL = array.getDimensionPixelSize(2, 0);
        leftPadingR = array.getDimensionPixelSize(3, 0);

        rightResId = array.getResourceId(17, 0);
        rightShow = array.getBoolean(18, false);
        rightPadingL = array.getDimensionPixelSize(25, 0);
        rightPadingR = array.getDimensionPixelSize(26, 0);
        rightTextColor = array.getColor(20, defaultColor);
        rightTv = array.getString(19);
        rightTextSize = array.getDimensionPixelSize(22, 0);
        rightTextShow = array.getBoolean(21, false);
        rightTextPadingL = array.getDimensionPixelSize(23, 0);
        rightTextPadingR = array.getDimensionPixelSize(24, 0);

        midTv = array.getString(13);
        midTextColor = array.getColor(14, defaultColor);
        midTextSize = array.getDimensionPixelSize(16, 0);
        midTextShow = array.getBoolean(15, false);

        midEtHint = array.getString(6);
        midEditColor = array.getColor(5, defaultColor);
        midEditSize = array.getDimensionPixelSize(8, 0);
        midEditShow = array.getBoolean(7, false);
        midEditPadingL = array.getDimensionPixelSize(9, 0);
        midEditPadingR = array.getDimensionPixelSize(10, 0);
        midEditHeight = array.getDimensionPixelSize(4, 0);

        midResId = array.getResourceId(11, 0);
        midShow = array.getBoolean(12, false);

        // The TypedArray must not be read after recycle, which is why every value is copied into
        // fields first.
        array.recycle();
        initView(context);
    }

    public PublicTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Ids are assigned before any show method runs, so the edit field's RIGHT_OF and LEFT_OF rules
     * can refer to siblings by id.
     */
    private void initView(Context context) {
        leftImv = new ImageView(context);
        leftImv.setId(R.id.left_title);
        rightImv = new ImageView(context);
        rightImv.setId(R.id.right_title);
        rightText = new TextView(context);
        rightText.setId(R.id.tv_rightTv);
        midText = new TextView(context);
        midText.setId(R.id.tv_midTv);
        // The edit field gets no id, so no sibling rule can anchor to it.
        midEdit = new DeleteEditText(context);
        midEdit.setSingleLine();
        midImv = new ImageView(context);
        midImv.setId(R.id.mid_title);
        showLeft();
        showRight();
        showRightText();
        showMidText();
        showMidEdit(context);
        showMidImag();
    }

    private void showMidImag() {
        if (midShow) {
            midParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The -1 stands for RelativeLayout.TRUE, which turns on a verb-only rule such as
            // centring.
            midParams.addRule(CENTER_HORIZONTAL, -1);
            midParams.addRule(CENTER_VERTICAL, -1);
            // The centre image takes its horizontal padding from the edit-field padding
            // attributes; it has no padding attributes of its own.
            midImv.setPadding((int) midEditPadingL, 0, (int) midEditPadingR, 0);
            midImv.setImageResource(midResId);
            this.addView(midImv, midParams);
        }
    }

    private void showMidEdit(Context context) {
        if (midEditShow) {
            // The height comes from midEditHeight, which is 0 when the attribute is unset, giving
            // a zero-height field.
            midEtParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) midEditHeight);
            midEtParams.addRule(RIGHT_OF, R.id.left_title);
            // addRule overwrites an earlier value for the same verb, so when several flags are set
            // the last LEFT_OF wins: right text, then right image, then title text. For example,
            // with rightShow and rightTextShow both true, the field ends left of tv_rightTv.
            if (midTextShow) {
                midEtParams.addRule(LEFT_OF, R.id.tv_midTv);
            }
            if (rightShow) {
                midEtParams.addRule(LEFT_OF, R.id.right_title);
            }
            if (rightTextShow) {
                midEtParams.addRule(LEFT_OF, R.id.tv_rightTv);
            }
            midEtParams.addRule(CENTER_VERTICAL, -1);
            // The right margin keeps a gap between the field and whichever view it is placed left
            // of.
            midEtParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.px_dp_20);

            midEdit.setHint(midEtHint);
            midEdit.setHintTextColor(context.getResources().getColor(R.color.Gray));
            midEdit.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.px_dp_10));
            midEdit.setBackgroundColor(context.getResources().getColor(R.color.white));
            midEdit.setPadding((int) midEditPadingL, 0, (int) midEditPadingR, 0);
            midEdit.setTextColor(midEditColor);
            midEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, midEditSize);
            this.addView(midEdit, midEtParams);

            // A tap on the edit field is reported through the same mid listener as a tap on the
            // title text.
            midEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMidClickListener != null) {
                        mOnMidClickListener.midClick(v);
                    }
                }
            });
        }
    }


    private void showMidText() {
        if (midTextShow) {
            midTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            midTvParams.addRule(CENTER_IN_PARENT, -1);
            midText.setText(midTv);
            midText.setTextColor(midTextColor);
            midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTextSize);
            midText.setGravity(Gravity.CENTER);
            this.addView(midText, midTvParams);

            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMidClickListener != null) {
                        mOnMidClickListener.midClick(v);
                    }
                }
            });
        }
    }

    /**
     * 显示标题
     *
     * @param showText
     */
    public void showNewMidText(String showText) {
        // Does nothing unless the title text was enabled in XML; without that flag the text is
        // never attached and this method has no visible effect.
        if (midTextShow) {
            midTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            midTvParams.addRule(CENTER_IN_PARENT, -1);
            midText.setText(showText);
            midText.setTextColor(midTextColor);
            midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTextSize);
            midText.setGravity(Gravity.CENTER);
            // the title text is already attached once shown in initView
            if (midText.getParent() == null) {
                this.addView(midText, midTvParams);
            }

            // Each call replaces the click listener with an equivalent one, so repeated calls do
            // not stack listeners.
            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMidClickListener != null) {
                        mOnMidClickListener.midClick(v);
                    }
                }
            });
        }
    }

    private void showRightText() {
        if (rightTextShow) {
            rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Right text and right image both align to the parent's right edge, so when both are
            // shown they occupy the same slot.
            rightTextParams.addRule(ALIGN_PARENT_RIGHT, -1);
            rightText.setText(rightTv);
            rightText.setTextColor(rightTextColor);
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            rightText.setPadding((int) (rightTextPadingL), 0, (int) (rightTextPadingR), 0);
            rightText.setGravity(Gravity.CENTER);
            this.addView(rightText, rightTextParams);

            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightClickListener != null) {
                        mOnRightClickListener.rightClick(v);
                    }
                }
            });
        }
    }

    private void showRight() {
        if (rightShow) {
            rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rightParams.addRule(ALIGN_PARENT_RIGHT, -1);
            rightParams.addRule(CENTER_VERTICAL, -1);
            rightImv.setPadding((int) rightPadingL, 0, (int) rightPadingR, 0);
            rightImv.setImageResource(rightResId);
            this.addView(rightImv, rightParams);

            rightImv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightClickListener != null) {
                        mOnRightClickListener.rightClick(v);
                    }
                }
            });
        }
    }

    private void showLeft() {
        if (leftShow) {
            leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            leftParams.addRule(ALIGN_PARENT_LEFT, -1);
            leftParams.addRule(CENTER_VERTICAL, -1);
            leftImv.setImageResource(leftResId);
            leftImv.setPadding((int) leftPadingL, 0, (int) leftPadingR, 0);
            this.addView(leftImv, leftParams);

            leftImv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLeftClickListener != null) {
                        mOnLeftClickListener.leftClick(v);
                    }
                }
            });
        }
    }

    /**
     * These getters return children even if they were never added, so callers can restyle a view
     * that is not on screen.
     */
    public TextView getMidText() {
        return midText;
    }

    public ImageView getRightImv() {
        return rightImv;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getLeftImv() {
        return leftImv;
    }

    public DeleteEditText getMidEdit() {
        return midEdit;
    }

    /**
     * Each listener is null until its setter is called, and clicks are ignored until then.
     */
    private OnLeftClickListener mOnLeftClickListener;
    private OnmidClickListener mOnMidClickListener;
    private OnrightClickListener mOnRightClickListener;

    public interface OnLeftClickListener {
        void leftClick(View v);
    }

    public interface OnrightClickListener {
        void rightClick(View v);
    }

    public interface OnmidClickListener {
        void midClick(View v);
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        mOnLeftClickListener = onLeftClickListener;
    }

    public void setOnMidClickListener(OnmidClickListener onMidClickListener) {
        this.mOnMidClickListener = onMidClickListener;
    }

    public void setOnrightClickListener(OnrightClickListener onRightClickListener) {
        this.mOnRightClickListener = onRightClickListener;
    }
}
