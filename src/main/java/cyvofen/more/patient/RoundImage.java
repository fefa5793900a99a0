/*
 * An ImageView that shows pictures cut to a circle. initBitmap scales the source to the circle
 * mask's size, keeps only the pixels under the mask and installs the result as the view's
 * background. setImageResource and setImageDrawable mask at once. setImageBitmap instead fades the
 * view out over 200 ms, masks the new bitmap when the fade ends and fades back in. The image named
 * by the styleable's first attribute is used both at construction and whenever a null bitmap
 * arrives.
 */
package cyvofen.more.patient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cyvofen.cdpm.patient.R;

public class RoundImage extends ImageView {
	RuntimeException mException;
	private AlphaAnimation alphaIn;
	private AlphaAnimation alphaOut;
	/**
	 * Lazily created and then reused, so every fade shares one animation object and one listener
	 * slot.
	 */
	private AlphaAnimation getAlphaOut() {
		if (alphaOut != null) {
			return alphaOut;
		}
		alphaOut = new AlphaAnimation(1.0f, 0.0f);
		// fillAfter holds alpha at 0 after the fade-out until the fade-in starts.
		alphaOut.setFillAfter(true);
		alphaOut.setDuration(200);
		return alphaOut;

	}
	private AlphaAnimation getAlphaIn() {
		if (alphaIn != null)
			return alphaIn;
		alphaIn = new AlphaAnimation(0.f, 1.0f);
		alphaIn.setFillAfter(true);
		alphaIn.setDuration(200);
		return alphaIn;
	}
	private Context context;
    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so the animation listener can build a BitmapDrawable from its resources.
        this.context=context;
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.RoundImage, 0, 0);
         // Index 0 is the first RoundImage attribute; 0 is stored when the attribute is absent.
         mImageSource  = a.getResourceId(0, 0);
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), mImageSource);
        a.recycle();
        initBitmap(tempBitmap);
    }
     int circleDrawable = R.drawable.circle;
    int mImageSource=0;
    @SuppressLint("NewApi")
    public void initBitmap(Bitmap tempBitmap) {
       // A null bitmap falls back to the attribute image. If that also decodes to null, the method
       // returns and the current background stays.
       if (tempBitmap == null) {
    	   tempBitmap = BitmapFactory.decodeResource(getResources(), mImageSource);
       }
       if (tempBitmap == null) {
    	   return;
       }
       
        Bitmap mask = BitmapFactory.decodeResource(getResources(),
                circleDrawable != 0 ? circleDrawable : R.drawable.circle);
        Bitmap bitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        // The photo is stretched to the mask's exact size: a 300x200 image with a 100x100 mask
        // becomes 100x100, so the aspect ratio is not kept.
        tempBitmap = Bitmap.createScaledBitmap(tempBitmap, mask.getWidth(), mask.getHeight(), true);
        Canvas mCanvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo pixels only where the mask is opaque, multiplying their alpha by
        // the mask's, which cuts out the circle.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(tempBitmap, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, p);
        p.setXfermode(null);
        setScaleType(ScaleType.CENTER);
        // The masked image becomes the background, so the ImageView's own image content is not
        // changed here.
        setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }
    
    @SuppressLint("NewApi")
    public void initBitmap2(Bitmap tempBitmap) {
    	setImageBitmapAnim(tempBitmap);
    }
    
    @Override
    public void setImageResource(int resId) {
    	Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), resId);
    	initBitmap(tempBitmap);
    }
    
    @Override
    public void setImageBitmap(Bitmap bm) {
    	initBitmap2(bm);
    }
    
    @Override
    public void setImageDrawable(Drawable drawable) {
    	// Only a BitmapDrawable supplies the image; anything else is treated as a null bitmap.
    	Bitmap bitmap = drawable instanceof BitmapDrawable
    			? ((BitmapDrawable) drawable).getBitmap() : null;
    	initBitmap(bitmap);
    }

    public void setImageBitmapAnim(final Bitmap bitmap) {
    	// setAnimationListener replaces any earlier listener on the shared fade-out. If this is
    	// called again before the fade ends, only the latest bitmap is applied.
    	getAlphaOut().setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Going through setImageDrawable routes the bitmap into initBitmap, so it is
				// masked before the fade-in.
				setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
				//淡入效果
				startAnimation(getAlphaIn());
			}
		});
		//淡出效果
		startAnimation(getAlphaOut());
	}
    
}
