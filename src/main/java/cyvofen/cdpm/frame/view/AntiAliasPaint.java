/*
 * A Paint that keeps anti-aliasing on: every constructor and reset enable it through super, and
 * the overridden setter ignores all calls.
 */
package cyvofen.cdpm.frame.view;

import android.graphics.Paint;

public class AntiAliasPaint extends Paint{

    public AntiAliasPaint(){
	
	super.setAntiAlias(true);
    }
    
    public AntiAliasPaint(int flags){
	
	super(flags);
	
	super.setAntiAlias(true);
	
    }
    
    public AntiAliasPaint(
	    Paint paint){
	
	super(paint);
	
	super.setAntiAlias(true);
    }
    
    /**
     *   only anti alias
     */
    @Override
    public void setAntiAlias(boolean aa) {
	
    }
    
    @Override
    public void reset() {
	super.reset();
	
	// Goes through super because the overridden setter discards the call.
	super.setAntiAlias(true);
	
	super.setShader(null);
    }
}
