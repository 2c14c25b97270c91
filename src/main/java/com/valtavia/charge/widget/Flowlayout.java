/*
 * Shows strings as checkable chips in wrapping rows of a FlexboxLayout. The constructor reads
 * sizes, colors, choice mode and backgrounds from XML attributes. Where an attribute is absent, it
 * uses dp defaults and the theme's primary color. addItem builds each CheckedTextView from those
 * values, with state lists so its background and text color follow the checked state. Click
 * handling is rebound to every child after each add and on attach. A click flips the chip and
 * reports it, and in single-choice mode it unchecks the other chips.
 */
package com.valtavia.charge.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtavia.charge.R;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class Flowlayout extends FlexboxLayout {

    private int itemPaddingTop;
    private int itemPaddingBottom;
    private int itemPaddingLeft;
    private int itemPaddingRight;

    private Drawable selectBg;
    private Drawable unSelectBg;

    private int itemTextUnSelectColor;
    private int itemTextSelectColor;

    private float itemTextSize;
    private int itemMargin;

    private int itemMarginLeft;
    private int itemMarginRight;
    private int itemMarginTop;
    private int itemMarginBottom;

    /**
     * Black until the constructor reads the attribute, so it is the fallback getColorPrimary sees.
     */
    private int themeColor = Color.BLACK;
    private boolean isSingle=false;

    public Flowlayout(Context context) {
        this(context,null);
    }

    public Flowlayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Flowlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.Flowlayout);
        // getDimension gives pixels, px2dip turns them back into a dp number, and setTextSize
        // reads that as sp; e.g. the 15dp default at density 1.5 is 23 px and comes back as 15.
        itemTextSize = array.getDimension(R.styleable.Flowlayout_textItem,dip2px(15f));
        itemTextSize = px2dip(itemTextSize);

        itemPaddingLeft = (int) array.getDimension(R.styleable.Flowlayout_paddingLeft_,dip2px(8));
        itemPaddingRight = (int) array.getDimension(R.styleable.Flowlayout_paddingRight,dip2px(8));
        itemPaddingTop = (int) array.getDimension(R.styleable.Flowlayout_paddingTop,dip2px(4));
        itemPaddingBottom = (int) array.getDimension(R.styleable.Flowlayout_paddingBottom,dip2px(4));
        itemMargin = (int) array.getDimension(R.styleable.Flowlayout_margin,dip2px(8));

        // Each side uses its own attribute if set, else the shared margin, which itself defaults
        // to 8dp.
        itemMarginLeft = (int) array.getDimension(R.styleable.Flowlayout_marginLeft_,itemMargin);
        itemMarginRight = (int) array.getDimension(R.styleable.Flowlayout_marginRight,itemMargin);
        itemMarginTop = (int) array.getDimension(R.styleable.Flowlayout_marginTop,itemMargin);
        itemMarginBottom = (int) array.getDimension(R.styleable.Flowlayout_marginBottom,itemMargin);

        themeColor=array.getColor(R.styleable.Flowlayout_themeColor,getColorPrimary(context));
        // Unless set, unchecked text takes the theme color and checked text is white, matching the
        // default outlined and filled backgrounds.
        itemTextUnSelectColor = array.getColor(R.styleable.Flowlayout_textUnSelectColor,themeColor);
        itemTextSelectColor = array.getColor(R.styleable.Flowlayout_textSelectColor,Color.WHITE);

        isSingle = array.getBoolean(R.styleable.Flowlayout_isSingleChoose,false);

        // A resource id of 0 means the attribute is absent, so a rounded shape in the theme color
        // is built instead; the unchecked background works the same way.
        int selectBg = array.getResourceId(R.styleable.Flowlayout_selectBg,0);
        if(selectBg!=0) {
            this.selectBg = ContextCompat.getDrawable(context,selectBg);
        }else{
            this.selectBg = getSelectBg();
        }

        int unSelectBg = array.getResourceId(R.styleable.Flowlayout_unSelectBg,0);
        if(unSelectBg!=0) {
            this.unSelectBg = ContextCompat.getDrawable(context,unSelectBg);
        }else{
            this.unSelectBg = getUnSelectBg();
        }

        array.recycle();

        // Row direction with wrapping and start alignment on each axis gives left-to-right lines
        // that break onto new rows.
        setFlexDirection(FlexDirection.ROW);
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.FLEX_START);
        setJustifyContent(JustifyContent.FLEX_START);
        setAlignContent(AlignContent.FLEX_START);
    }

    /**
     * Builds one chip sized to its text, with the configured margins and padding.
     */
    private CheckedTextView getCheckedTextView(String text){
        CheckedTextView textView = new CheckedTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin=itemMarginTop;
        layoutParams.bottomMargin=itemMarginBottom;
        layoutParams.leftMargin=itemMarginLeft;
        layoutParams.rightMargin=itemMarginRight;
        textView.setLayoutParams(layoutParams);
        textView.setPadding(itemPaddingLeft,itemPaddingTop,itemPaddingRight,itemPaddingBottom);
        textView.setText(text);
        textView.setTextSize(itemTextSize);
        // Each chip gets its own state list drawable, mutated so that changes to one chip's
        // drawable do not reach the others.
        textView.setBackground(getItemBg().mutate());
        textView.setTextColor(getItemColor());
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds children inflated from XML, so they respond to clicks even if addItem is never
        // called.
        addOnClick();
    }

    public void isSingle(boolean isSingle){
        this.isSingle=isSingle;
    }

    /**
     * Binds every child present now; runs at attach time and after each added item. The position
     * passed on is the child index.
     */
    private void addOnClick(){
        int childCount= getChildCount();
        for (int i=0;i<childCount;i++){
            // Captured on each pass; since every add rebinds all children, the index stays current
            // for items appended at the end.
            final int position = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v instanceof CheckedTextView){
                        CheckedTextView textView = (CheckedTextView) v;
                        // The new state is set before the listener runs, so the listener receives
                        // the state after the click.
                        textView.setChecked(!textView.isChecked());
                        String text = "";
                        if(v instanceof TextView){
                            text = ((TextView)v).getText().toString();
                        }
                        if(onFlowlayoutItemClickListener!=null){
                            onFlowlayoutItemClickListener.onFlowlayoutItemClickListener(v,position,text,textView.isChecked());
                        }
                        // Others are cleared only after the listener has run, and only when this
                        // chip became checked, so a second click on a checked chip leaves none
                        // checked.
                        if(isSingle && textView.isChecked()){
                            single(textView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks a chip by index without calling the item listener; an index past the last child, or a
     * non-chip view, does nothing.
     */
    public void setChecked(int position){
        if(position<getChildCount()){
            View view = getChildAt(position);
            if(view instanceof CheckedTextView){
                CheckedTextView textView = (CheckedTextView) view;
                textView.setChecked(true);
                if(isSingle){
                    single(textView);
                }
            }
        }
    }

    private void single(CheckedTextView requestView){
        int childCount = getChildCount();
        for (int i=0;i<childCount;i++){
            View v = getChildAt(i);
            if(v instanceof CheckedTextView){
                CheckedTextView textView = (CheckedTextView) v;
                if(textView!=requestView){
                    textView.setChecked(false);
                }
            }
        }
    }

    /**
     * The unchecked entry is added first, and the two entries exclude each other; getCurrent takes
     * the frame showing now when a configured background is itself stateful.
     */
    private Drawable getItemBg(){
        StateListDrawable listDrawable=new StateListDrawable();
        listDrawable.addState(new int[]{-android.R.attr.state_checked},unSelectBg.mutate().getCurrent());
        listDrawable.addState(new int[]{android.R.attr.state_checked},selectBg.mutate().getCurrent());
        return listDrawable;
    }

    private ColorStateList getItemColor(){
        // Colors pair with states by index: unchecked at 0, checked at 1.
        int[] colors = new int[] { itemTextUnSelectColor, itemTextSelectColor};
        int[][] states = new int[2][];
        states[0] = new int[] { -android.R.attr.state_checked};
        states[1] = new int[] { android.R.attr.state_checked};
        return new ColorStateList(states,colors);
    }

    /**
     * Filled rounded rectangle with 6dp corners, for checked chips.
     */
    private Drawable getSelectBg(){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(themeColor);
        drawable.setCornerRadius(dip2px(6));
        return drawable;
    }

    /**
     * Outline only, with a 1dp stroke in the theme color, for unchecked chips.
     */
    private Drawable getUnSelectBg(){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(dip2px(1),themeColor);
        drawable.setCornerRadius(dip2px(6));
        return drawable;
    }

    /**
     * Appends at the end and rebinds clicks, so the new chip is clickable even after attach.
     */
    public void addItem(String item){
        addView(getCheckedTextView(item));
        addOnClick();
    }

    /**
     * Null or empty lists do nothing and empty strings are skipped, so chip indices count only the
     * items actually added.
     */
    public void addItems(List<String> items){
        if(items == null || items.isEmpty()){return;}
        for (String item:items) {
            if(!TextUtils.isEmpty(item)){
                addItem(item);
            }
        }
    }

    /**
     * On Lollipop and later it reads the theme's colorPrimary; themeColor, still black here, is
     * used when the theme has none.
     */
    private int getColorPrimary(Context context){
        int[] attrs = new int[0];
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            attrs = new int[]{
                    android.R.attr.colorPrimary
            };
        }
        TypedArray a = context.obtainStyledAttributes(attrs);
        int color = a.getColor(0,themeColor);
        a.recycle();
        return color;
    }

    /**
     * Rounds to the nearest pixel: 1dp at density 2.75 gives 3.25, truncated to 3.
     */
    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse with the same rounding: 45 px at density 3 gives 15.5, truncated to 15.
     */
    private int px2dip(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void setOnFlowlayoutItemClickListener(OnFlowlayoutItemClickListener onFlowlayoutItemClickListener) {
        this.onFlowlayoutItemClickListener = onFlowlayoutItemClickListener;
    }

    private OnFlowlayoutItemClickListener onFlowlayoutItemClickListener;
    public interface OnFlowlayoutItemClickListener{
        void onFlowlayoutItemClickListener(View view, int index, String text, boolean isSelect);
    }

}
