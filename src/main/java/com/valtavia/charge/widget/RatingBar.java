/*
 * Draws a row of gradeNum star bitmaps, filled up to progress and unfilled after that, and lets a
 * tap set progress when isScore is true. The constructor reads the XML attributes once. It decodes
 * the selected bitmap and scales it to fit imageSize, and it builds the unselected bitmap by
 * tinting unless one is supplied. onMeasure, onDraw and onTouchEvent all size each cell from
 * selectImage's width plus spacing. A tap turns its x offset into a score, stores it in progress,
 * notifies the OnScoreListener and redraws. Each setter stores its value and calls invalidate.
 */
package com.valtavia.charge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtavia.charge.R;

import java.io.ByteArrayOutputStream;

public class RatingBar extends View {
    private Bitmap selectImage;
    private Bitmap unSelectImage;
    //几个等级
    private int gradeNum = 5;
    //进度
    private int progress = 0;
    //间隙
    private float spacing = 0;
    //大小
    private float imageSize = 0;
    //选中颜色
    private int selectColor;
    //未选中颜色
    private int unSelectColor;

    //是否可以手动修改
    private boolean isScore = true;

    //打分监听
    private OnScoreListener onScoreListener;

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is held until every attribute is read and is released by the recycle call
        // at the end of the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        selectColor = typedArray.getColor(R.styleable.RatingBar_selectColor, ContextCompat.getColor(context, R.color.colorAccent));
        unSelectColor = typedArray.getColor(R.styleable.RatingBar_unSelectColor, Color.parseColor("#e3e3e3"));
        imageSize = typedArray.getDimension(R.styleable.RatingBar_imageSize, dip2px(context, 15));

        int selectImageId = typedArray.getResourceId(R.styleable.RatingBar_imageSelect, 0);
        if (selectImageId == 0) {
            // The default star is tinted with selectColor, but a custom selected image is drawn
            // with its own colours.
            selectImage = BitmapFactory.decodeResource(getResources(), R.mipmap.select_star);
            selectImage = tintBitmap(selectImage, selectColor);
        } else {
            selectImage = BitmapFactory.decodeResource(getResources(), selectImageId);
        }
        // Both branches pass through compressScale, so the selected bitmap always fits inside an
        // imageSize by imageSize square and keeps its aspect ratio.
        selectImage = compressScale(selectImage, imageSize, imageSize);

        int unCheckedImageId = typedArray.getResourceId(R.styleable.RatingBar_unSelectImage, 0);
        if (unCheckedImageId == 0) {
            // The unselected bitmap is derived from the already scaled selected bitmap, so it has
            // the same size and shape and only its colour changes.
            unSelectImage = tintBitmap(selectImage, unSelectColor);
        } else {
            unSelectImage = BitmapFactory.decodeResource(getResources(), unCheckedImageId);
            // A supplied unselected image is scaled on its own, so it can differ from selectImage
            // if its aspect ratio differs.
            unSelectImage = compressScale(unSelectImage, imageSize, imageSize);
        }

        // These attributes fall back to the field initialisers, which gives 5 grades, progress 0,
        // no spacing and scoring enabled.
        gradeNum = typedArray.getInt(R.styleable.RatingBar_gradeNum, gradeNum);
        progress = typedArray.getInt(R.styleable.RatingBar_progress, progress);
        spacing = typedArray.getDimension(R.styleable.RatingBar_spacing, spacing);
        isScore = typedArray.getBoolean(R.styleable.RatingBar_isScore, isScore);
        typedArray.recycle();
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = this.getPaddingTop() + this.getPaddingBottom() + selectImage.getHeight();
        // The trailing gap is subtracted because spacing only sits between cells. For example, 30
        // px stars, spacing 10 and 5 grades with no padding give (30 + 10) * 5 - 10 = 190. The
        // parent's measure specs are ignored because this size replaces what super computed.
        int width = this.getPaddingLeft() + this.getPaddingRight() + (selectImage.getWidth() + (int) spacing) * gradeNum - (int) spacing;
        this.setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectImage != null && unSelectImage != null) {
            for (int i = 0; i < gradeNum; i++) {
                // Index i is filled while progress > i, so progress 3 fills cells 0 to 2 and
                // progress 0 fills none.
                if (progress > i) {
                    canvas.drawBitmap(selectImage, this.getPaddingLeft() + (selectImage.getWidth() + spacing) * i, this.getPaddingTop(), null);
                } else {
                    canvas.drawBitmap(unSelectImage, this.getPaddingLeft() + (selectImage.getWidth() + spacing) * i, this.getPaddingTop(), null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScore) {
            float x = event.getX() - this.getPaddingLeft();
            //算出在第几个位置的
            int score = (int) (x / (selectImage.getWidth() + spacing)) + 1;
            // A tap on the left half of the first star (x < 15 with 30 px stars) sets the score to
            // 0, which clears the rating.
            if (x < selectImage.getWidth() / 2) {
                score = 0;
            }
            // Every action, including ACTION_MOVE, is consumed. Dragging therefore updates the
            // score, while a repeated or out-of-range score changes nothing and sends no callback.
            if (score == progress) {
                return true;
            } else if (score > gradeNum) {
                return true;
            }
            progress = score;
            if (onScoreListener != null)
                onScoreListener.onScore(this, progress);
            invalidate();
            return true;
        }
        // With scoring disabled the event is not consumed, so it goes back to the parent.
        return false;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 按比例缩放图片，使其不超过给定的宽高
     *
     * @param image     要缩放的图片
     * @param size      限制的宽度
     * @param scaleSize 限制的高度
     * @return 缩放后的图片，缩放失败时返回原图
     */
    private static Bitmap compressScale(Bitmap image, float size, float scaleSize) {
        //压缩图片需要部分最多为 1M 的空间
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.PNG, 50, baos);
        }
        int oldWidth = image.getWidth();
        int oldHeight = image.getHeight();
        float scaleWidth = size / oldWidth;
        float scaleHeight = scaleSize / oldHeight;
        // The smaller ratio wins, so the longer side fits. For example, a 60x40 bitmap with size
        // 45 gives min(0.75, 1.125) = 0.75, which results in 45x30.
        float scale = Math.min(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try {
            image = Bitmap.createBitmap(image, 0, 0, oldWidth, oldHeight, matrix, true);

        } catch (Exception e) {
            //缩放失败时返回原图
        }
        return image;
    }

    /**
     * 修改图片颜色
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int tintColor) {
        if (bitmap == null) {
            return null;
        }
        // The result is a new bitmap with the same size and config, so the input bitmap is not
        // changed.
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvasResult = new Canvas(bitmapResult);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour with tintColor, so the
        // star's outline survives while its colours do not.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        canvasResult.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    public void setOnScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    /**
     * Only the selected bitmap changes, but its width still drives the layout, the drawing
     * positions and the touch mapping.
     */
    public void setSelectImage(Bitmap selectImage) {
        this.selectImage = selectImage;
        invalidate();
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        invalidate();
    }

    public void setImageSize(float imageSize) {
        this.imageSize = imageSize;
        invalidate();
    }


    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }


    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density
        // 2.75 is 41.25 + 0.5, which gives 41 px.
        return (int) (dpValue * scale + 0.5f);
    }

    //打分接口
    public interface OnScoreListener {
        /**
         * grade is the new progress value, between 0 and the current gradeNum.
         */
        void onScore(RatingBar ratingBar, int grade);
    }
}
