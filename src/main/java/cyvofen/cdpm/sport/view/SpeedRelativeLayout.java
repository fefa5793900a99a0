/*
 * Relative layout that animates a pointer child along a speed scale child. setSpeed computes a
 * target x from the scale's width, and a Runnable posted every 50 ms through mHandler then steps
 * the pointer one scale cell toward it until it is close enough. Both children are looked up in
 * onFinishInflate, so setSpeed must only be called after inflation and layout.
 */
package cyvofen.cdpm.sport.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cyvofen.cdpm.sport.R;

public class SpeedRelativeLayout extends RelativeLayout {
	private static final String TAG="SpeedRelativeLayout";
	private MoveImageView mPointor;
	private float perX;
	private float speed=0f;
	private Context mContext;
	private ImageView mSpeedView;
	private Bitmap pointor;
	private float currentSpeed=0f;
	public SpeedRelativeLayout(Context context) {
		super(context);
		mContext=context;
		initPointer();
	}

	public SpeedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext=context;
		initPointer();
	}

	public SpeedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		initPointer();
	}
	private void initPointer(){
		// Layouts skip onDraw by default, and clearing this flag lets onDraw run.
		setWillNotDraw(false);
	}
	public void setSpeed(float speedValue) {
		this.speed =speedValue;
		invalidatePointor();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
   }
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        mSpeedView=(ImageView)this.findViewById(R.id.speed_view);
        mPointor= (MoveImageView) this.findViewById(R.id.slider_pointor);
	}	
	private void invalidatePointor() {
		// 每0.1速度对应的像素数（刻度宽度分为65格）
		perX =(mSpeedView.getRight()-mSpeedView.getLeft())/65f;
		// 按每0.1速度一格计算指针的目标位置
		targetX =mSpeedView.getLeft()+(float)(speed/0.1*perX);
	  // Clamp: a width of 650 gives perX 10, so speed 7 targets left+700, which is beyond the
	  // right edge and is pulled back to right-11.
	  if(targetX>mSpeedView.getRight()){
      targetX = mSpeedView.getRight()-11;
			}
		mHandler.postDelayed(BackDragImgTask, 50);
		}
	
	  
	
		private float currentX;
		private float targetX;
		// 每50毫秒将指针移动一格，直到距目标位置不超过11像素
		public Runnable BackDragImgTask = new Runnable() {

			@Override
			public void run() {
				// Each tick moves by perX toward the target, truncated to int; with perX 10, a
				// pointer at 100 heading to 320 stops at 310, which is within 11.
				currentX = (float) mPointor.getLeft();
				if (currentX < targetX) {
					mPointor.setLocation((int)(currentX + perX), mPointor.getTop());
				} else {
					mPointor.setLocation((int)(currentX - perX), mPointor.getTop());
				}
               boolean flag=false;
				if(Math.abs(mPointor.getLeft()-targetX)>3f+8f){
					 flag=false;
				}else{
					flag=true;
				}
				
				if (!flag) {
					mHandler.postDelayed(BackDragImgTask, 50);
				}
			}
		};
		public Handler mHandler =new Handler(){@Override
		public void handleMessage(Message mg){}};

}
