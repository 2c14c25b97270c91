/*
 * Gives a text view a rounded-rectangle or oval background and a ripple on touch. The constructor
 * reads the corner radii, colors, stroke and oval flag from XML attributes into fields, then calls
 * initBadkground. That method builds a new GradientDrawable from those fields and wraps it in a
 * RippleDrawable. Each public setter changes one field and then rebuilds the whole background the
 * same way, so the background always reflects the current field values.
 */
package com.valtavia.charge.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valtavia.charge.R;

/**
 * TextView with a configurable shape background and ripple effect.
 */
public class ShapeTextView extends AppCompatTextView {

    /**
     * Replaced with a new instance on every rebuild, so a reference kept from an earlier call no
     * longer affects the view.
     */
    private GradientDrawable shape;

    /**
     * background color
     */
    private int bgColor = 0;

    /**
     * The color that shows up after clicking
     */
    private int rippleColor = 0;

    /**
     * top left radius
     */
    private float tlRadiu = 0;

    /**
     * top right radius
     */
    private float trRadiu = 0;

    /**
     * bottom right radius
     */
    private float brRadiu = 0;

    /**
     * bottom left radius
     */
    private float blRadiu = 0;

    /**
     * stroke  width
     */
    private int strokeWidth = 0;

    /**
     * stroke  color
     */
    private int strokeColor = Color.GRAY;

    /**
     * stroke DashWidth
     */
    private float strokeDashWidth = 0;
    /**
     * Passed with strokeDashWidth to setStroke; when the dash width is 0 the stroke is drawn as a
     * solid line.
     */
    private float strokeDashGap = 0;

    /**
     * oval
     */
    private boolean isOval = false;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are resolved without defStyleAttr, so only the XML attributes and the theme
        // supply these values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // The shared radius is only the fallback for each corner. For example, radiu=8px with
        // tlRadiu=0px gives a square top-left corner and 8px on the other three.
        float radiu = typedArray.getDimension(R.styleable.ShapeTextView_radiu, 0);
        tlRadiu = typedArray.getDimension(R.styleable.ShapeTextView_tlRadiu, radiu);
        trRadiu = typedArray.getDimension(R.styleable.ShapeTextView_trRadiu, radiu);
        brRadiu = typedArray.getDimension(R.styleable.ShapeTextView_brRadiu, radiu);
        blRadiu = typedArray.getDimension(R.styleable.ShapeTextView_blRadiu, radiu);
        bgColor = typedArray.getColor(R.styleable.ShapeTextView_bgColor,
                ContextCompat.getColor(context, android.R.color.transparent));
        // getDimension returns pixels as a float, and the cast truncates the value, so 1.5px
        // becomes 1.
        strokeWidth = (int) typedArray.getDimension(R.styleable.ShapeTextView_strokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeTextView_strokeColor, ContextCompat.getColor(context, R.color.colorPrimary));
        strokeDashWidth = typedArray.getDimension(R.styleable.ShapeTextView_strokeDashWidth, 0);
        strokeDashGap = typedArray.getDimension(R.styleable.ShapeTextView_strokeDashGap, 0);
        isOval= typedArray.getBoolean(R.styleable.ShapeTextView_isOval,false);
        rippleColor = typedArray.getColor(R.styleable.ShapeTextView_rippleColor,Color.parseColor("#22000000"));
        // Every attribute value has already been copied into a field, so the array can be recycled
        // before the background is built.
        typedArray.recycle();
        initBadkground();
    }

    private void initBadkground() {
        shape = new GradientDrawable();
        // Holds an x,y radius pair for each corner, clockwise from top-left; equal pairs make each
        // corner circular.
        shape.setCornerRadii(new float[]{tlRadiu, tlRadiu, trRadiu, trRadiu, brRadiu, brRadiu, blRadiu, blRadiu});
        //Background color
        shape.setColor(bgColor);
        //stroke
        shape.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // With OVAL set, the drawable fills the view's bounds as an ellipse, and the corner radii
        // have no effect on its outline.
        if (isOval) {
            //oval
            shape.setShape(GradientDrawable.OVAL);
        }
        //Apply as ripple background
        setRippleBackground(shape);
    }

    /**
     * Set ripple effect
     *
     * @param background the shape used as ripple content and mask
     */
    private void setRippleBackground(GradientDrawable background) {
        // The same drawable is used as both content and mask, so the ripple is clipped to the
        // shape's outline.
        RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), background, background);
        setBackground(rippleDrawable);
    }

    /**
     * Each setter rebuilds the background from all fields, so setters can be called in any order.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        initBadkground();
    }

    /**
     * Overwrites all four corner radii, discarding any values set for individual corners.
     */
    public void setRadiu(float radiu) {
        this.tlRadiu = radiu;
        this.trRadiu = radiu;
        this.brRadiu = radiu;
        this.blRadiu = radiu;
        initBadkground();
    }

    public void setTlRadiu(float tlRadiu) {
        this.tlRadiu = tlRadiu;
        initBadkground();
    }

    public void setTrRadiu(float trRadiu) {
        this.trRadiu = trRadiu;
        initBadkground();
    }

    public void setBrRadiu(float brRadiu) {
        this.brRadiu = brRadiu;
        initBadkground();
    }

    public void setBlRadiu(float blRadiu) {
        this.blRadiu = blRadiu;
        initBadkground();
    }

    /**
     * Takes a value in pixels, the same unit the constructor gets from getDimension.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        initBadkground();

    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        initBadkground();
    }

    public void setStrokeDashWidth(float strokeDashWidth) {
        this.strokeDashWidth = strokeDashWidth;
        initBadkground();
    }

    public void setStrokeDashGap(float strokeDashGap) {
        this.strokeDashGap = strokeDashGap;
        initBadkground();
    }

    public void setOval(boolean oval) {
        isOval = oval;
        initBadkground();
    }
}
