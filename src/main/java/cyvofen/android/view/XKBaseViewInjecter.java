/*
 * Fills annotated fields of a View with resources and converted sizes when inject is called during
 * view creation. inject walks from the view's runtime class up through its superclasses, stopping
 * before baseViewClass, and sends each declared field to a loader chosen by its annotation. Image
 * and string loaders resolve a resource id (given directly or looked up by name in the class's
 * package) and build a Bitmap, Drawable or String that fits the field type. Dimension loaders read
 * a pixel size and box it to the field's numeric type, and the dp/px annotations convert a
 * constant. A null result leaves the field as it was, and Dip is a separate holder of
 * density-scaled sizes.
 */
package cyvofen.android.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

import cyvofen.frame.Log;

/**
 * view创建时调用inject(res, this, baseViewClass)注入到key为@InjectString*，@InjectImage*的View成员字段中
 */
public class XKBaseViewInjecter {
	/**
	 * baseViewClass must be the runtime class of obj or one of its superclasses; if it equals the
	 * runtime class nothing is injected, and fields declared in baseViewClass and its ancestors
	 * are never touched.
	 */
	public void inject(Resources res, View obj ,Class<?> baseViewClass){
		Class<?> cls = obj.getClass();
		
		while(!baseViewClass.equals(cls))
		{
			// The package is decided per class level, because InjectPackage is not inherited and
			// each class in the chain may name its own.
			String pkgName=null;
			
			for (Annotation ta : cls.getAnnotations()) {
				if (ta instanceof InjectPackage) {
				    InjectPackage ip = (InjectPackage)ta;
					pkgName = ip.value();
				}
			}
			// Without InjectPackage, names are looked up in the application's own package.
			if(pkgName == null){
				pkgName = obj.getContext().getApplicationContext().getPackageName();
			}
	
			for (Field f : cls.getDeclaredFields()) {
			
				// Needed so private fields can be written by f.set below.
				f.setAccessible(true);
				Class<?>  tClass=f.getType();
				
				Object toV = null;// 注入objet
				
				// If a field carries several inject annotations, the value from the last matching
				// one wins.
				for (Annotation a : f.getAnnotations()) {
					if (a instanceof InjectImageId || a instanceof InjectImageName) {
						toV = injectImage(res,pkgName, tClass, a);
					} else if (a instanceof InjectStringId || a instanceof InjectStringName) {
						toV = injectString(res , pkgName, tClass, a);
					}else if(a instanceof InjectDimensionId || a instanceof InjectDimensionName ){
						toV = injectDimension(res,pkgName, tClass, a);
					}else if(a instanceof PxToDp){
						int px = ((PxToDp) a).px();
						toV = SystemPropertyTool.px2dip(px);
					}else if(a instanceof DpToPx){
						int dp = ((DpToPx) a).dp();
						toV = SystemPropertyTool.dip2px(dp);
					}
				}

				// A null value means no annotation applied or the field type did not fit, so the
				// field keeps its current value.
				if (toV != null) {
					// A failed set is logged with the field and value and skipped, so the
					// remaining fields and superclasses are still processed.
					try {
						f.set(obj, toV);
					} catch (IllegalAccessException e) {
						Log.e("XKBaseViewInjecter", f + "\n" + toV, e);
					} catch (IllegalArgumentException e) {
						Log.e("XKBaseViewInjecter", f + "\n" + toV, e);
					}
				}
			}
			
			// Moves one level up; the loop ends when baseViewClass is reached.
			cls = cls.getSuperclass();
		}

	}

	private Object injectImage(Resources res,String pkgName,  Class<?> cls,Annotation a) {
		Object vObj = null;
		int ide;
		
		if (a instanceof InjectImageId) {
			InjectImageId ii = (InjectImageId) a;
			ide = ii.value();
		} else if (a instanceof InjectImageName) {
			InjectImageName ii = (InjectImageName) a;
			String name	 = ii.value();
			// getIdentifier returns 0 for an unknown name, and that 0 is passed on to the lookups
			// below as is.
			ide = res.getIdentifier(name, "drawable",pkgName);
		} else {
			return vObj;
		}
		
		// The test asks whether the field can hold the value, so a Bitmap field or an Object field
		// gets a Bitmap; only a field that cannot hold a Bitmap but can hold a Drawable gets a
		// Drawable.
		if (cls.isAssignableFrom(Bitmap.class) ) {
			vObj = BitmapFactory.decodeResource(res, ide);
		} else if (cls.isAssignableFrom(Drawable.class)) {
			vObj = res.getDrawable(ide);
		}
		return vObj;
	}
	
	
	private Object injectString(Resources res,String pkgName ,  Class<?> cls,Annotation a) {
		Object vObj = null;
		int ide;
		
		if (a instanceof InjectStringId) {
			InjectStringId ii = (InjectStringId) a;
			ide = ii.value();
		} else if (a instanceof InjectStringName) {
			InjectStringName ii = (InjectStringName) a;
			String name	 = ii.value();
			ide = res.getIdentifier(name, "string",pkgName);
		} else {
			return vObj;
		}
		
		// Fields typed String, CharSequence or Object receive the string; any other type yields
		// null.
		if (cls.isAssignableFrom(String.class) ) {
			vObj = res.getString(ide);
		} 
		return vObj;
	}

	private Object injectDimension(Resources res,String pkgName ,  Class<?> cls,Annotation a) {
		Object vObj = null;
		int ide;

		if (a instanceof InjectDimensionId) {
			InjectDimensionId ii = (InjectDimensionId) a;
			ide = ii.value();
		} else if (a instanceof InjectDimensionName) {
			InjectDimensionName ii = (InjectDimensionName) a;
			// Both dimension annotations carry an int resource id, which is used directly without
			// a name lookup.
			ide = ii.value();
		} else {
			return vObj;
		}
		
		// Example: a dimension of 16dp at density 2 gives 32 pixels, so a float field receives
		// 32.0f and a long field 32L.
		Integer v  = res.getDimensionPixelSize(ide);
		// An Object or Number field passes the Integer test first and receives an Integer.
		if (cls.isAssignableFrom(int.class) || cls.isAssignableFrom(Integer.class)) {
			vObj = v.intValue() ;
		}else if (cls.isAssignableFrom(float.class) || cls.isAssignableFrom(Float.class)) {
			vObj = v.floatValue() ;
		}else if (cls.isAssignableFrom(long.class) || cls.isAssignableFrom(Long.class) ) {
			vObj = v.longValue() ;
		}else if (cls.isAssignableFrom(short.class) || cls.isAssignableFrom(Short.class)) {
			vObj = v.shortValue() ;
		}else if (cls.isAssignableFrom(double.class) || cls.isAssignableFrom(Double.class)) {
			vObj = v.doubleValue() ;
		}else if (cls.isAssignableFrom(byte.class) || cls.isAssignableFrom(Byte.class)) {
			vObj = v.byteValue() ;
		}
		return vObj;
	}
	
	@Target({ ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface PxToDp {
		public int px();
	}
	@Target({ ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DpToPx {
		public int dp();
	}
	@Target({ElementType.FIELD})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectImageId{
		public int value();
	}
	
	@Target({ElementType.TYPE})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectPackage{
		public String value();
	}

	@Target({ElementType.FIELD})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectImageName{
		public String value();
	}

	@Target({ElementType.FIELD})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectStringId{
		public int value();
	}
	
	
	@Target({ElementType.FIELD})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectStringName{
		public String value();
	}

	@Target({ElementType.FIELD})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectDimensionId{
		public int value();
	}
	
	@Target({ElementType.FIELD})
	@Retention(RetentionPolicy.RUNTIME)
	public @interface InjectDimensionName{
		public  int value();
	}
	
	/**
	 * Pixel values of common dp sizes, computed once from the screen density so drawing code can
	 * use them without multiplying.
	 */
	public static class Dip{
		public final float density ;
		public final float $2 ;
		public final float $3 ;
		public final float $4 ;
		public final float $5 ;
		public final float $6 ;
		public final float $8 ;
		public final float $10 ;
		public final float $15 ;
		public final float $20 ;
		public final float $25 ;
		public final float $30 ;
		public final float $45 ;
		public final float $50 ;
		public final float $100 ;
		
		public Dip(Resources res){
			// Example: at density 1.5, $8 holds 12.0 and $100 holds 150.0 pixels.
			density  = res.getDisplayMetrics().density;		
			$2  = density *2;
			$3  = density *3;
			$4  = density *4	;
			$5  = density *5	;
			$6  = density *6	;
			$8  = density *8	;
			$10 = density *10 	;
			$15 = density *15 	;
			$20 = density *20 	;
			$25 = density *25 	;
			$30 = density *30 	;
			$45 = density *45 	;
			$50 = density *50 	;
			$100= density *100 ;
		}
	}
}
