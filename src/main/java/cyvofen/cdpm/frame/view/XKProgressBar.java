/*
 * A view whose background is a bitmap tiled across its width and which slides with the anim_left
 * animation while visible. The bitmap is picked by the app's package name. setVisibility starts or
 * clears the animation, and the moving flag keeps repeated shows from reloading it.
 */
package cyvofen.cdpm.frame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import cyvofen.cdpm.service.R;

public class XKProgressBar extends View{

    public XKProgressBar(Context context) {
	super(context);
	init();
    }

    public XKProgressBar(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
    }

    public XKProgressBar(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init();
    }
    
    private void init(){
	Bitmap bmp;
	// The doctor package gets the doctor bitmap; the patient package and any other get the patient
	// one.
	if(this.isPatientClient()){
	    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_progressbar_patient);
	}else if(this.isDoctorClient()){
	    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_progressbar_doctor);
	}else{
	    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_progressbar_patient);
	}
	BitmapDrawable bmpDrawleft = new BitmapDrawable(bmp);
	// Repeats horizontally so one narrow bitmap fills any width.
	bmpDrawleft.setTileModeX(Shader.TileMode.REPEAT);
	bmpDrawleft.setDither(true);
	setBackgroundDrawable(bmpDrawleft);
    }
    
    
    @Override
    public void setVisibility(int visibility) {
	super.setVisibility(visibility);
	// Both INVISIBLE and GONE stop the animation.
	if(visibility == View.VISIBLE){
	    startAnimation();
	}else{
	    stopAnimation();
	}
    }

    private void startAnimation() {
	// Repeated VISIBLE calls are ignored until stopAnimation clears moving.
	if (!moving) {
	    AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(
		    this.getContext(), R.anim.anim_left);
	    // An identity interpolator makes the set advance at a constant rate.
	    set.setInterpolator(new Interpolator() {
		@Override
		public float getInterpolation(float input) {
		    return input;
		}
	    });
	    this.setAnimation(set);
	    moving = true;
	}
    }

    private void stopAnimation() {
	this.clearAnimation();
	moving = false;
    }

    private boolean moving = false;

    public boolean isPatientClient() {
	return TextUtils.equals(getContext().getPackageName(), "cyvofen.cdpm.patient");
    }

    public boolean isDoctorClient() {
	return TextUtils.equals(getContext().getPackageName(), "cyvofen.cdpm.doctor");
    }
}
