/*
 * Shows a health screen that runs a frame animation. Taps on the "checkDetail" view are forwarded
 * to an optional OnAllItemClickListener.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cyvofen.cdpm.patient.R;

/**
 * Takes its listener through the constructor; after the system recreates the fragment through the
 * no-arg constructor, the listener is null.
 */
@SuppressLint("ValidFragment")
public class HealthFragment extends Fragment {

	private OnAllItemClickListener onAllItemClickListener;

	public HealthFragment() {
	}

	public HealthFragment(OnAllItemClickListener onAllItemClickListener) {
		this.onAllItemClickListener = onAllItemClickListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so it is not attached to the container and
		// its root layout params are not resolved against it.
		View viewRoot = inflater.inflate(R.layout.health_fragment, null);
		viewRoot.findViewById(R.id.checkDetail).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The null check keeps taps harmless when no listener is set.
						if (onAllItemClickListener != null) {
							onAllItemClickListener.onAllItemClick();
						}
					}
				});
		ImageView img = (ImageView) viewRoot.findViewById(R.id.img);
		img.setBackgroundResource(R.drawable.health_anim);
		// The cast relies on health_anim being an animation-list drawable. start is called as soon
		// as the view is created.
		AnimationDrawable imgAnim = (AnimationDrawable) img.getBackground();
		imgAnim.start();
		return viewRoot;
	}

	@SuppressLint("ValidFragment")
	public interface OnAllItemClickListener {
		public void onAllItemClick();
	}
}
