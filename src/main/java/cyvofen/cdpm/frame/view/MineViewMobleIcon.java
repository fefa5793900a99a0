/*
 * A ViewMobleIcon whose myOnTouch only stores the intent for getMineIntent, so it neither moves
 * nor launches anything. setOnTouchListener keeps the listener in a field without passing it to
 * View, and initView feeds that listener a synthetic ACTION_CANCEL.
 */
package cyvofen.cdpm.frame.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MineViewMobleIcon extends ViewMobleIcon{

    public MineViewMobleIcon(Context context, AttributeSet attrs) {
	super(context, attrs);
    }
    
    public void setOnTouchListener(OnTouchListener listener){
	
	this.listener = listener;
    }
    
   public void initView(){
       
       // Fails with a NullPointerException unless setOnTouchListener was called first.
       listener.onTouch(null, MotionEvent.obtain(System.currentTimeMillis(),
	       			 		1L,
       			     		MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));
   }
    
   public boolean myOnTouch(MotionEvent event, Intent intent) {
       
       this.intent = intent;
       
	return true;
    }
   
   
   public Intent getMineIntent(){
       
       return this.intent;
   }


   private Intent intent;
   private OnTouchListener listener;
}
