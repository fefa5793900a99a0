/*
 * Serializable holder of one video address, which lets it be put into an Intent extra or a Bundle.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

/** The coach video of an exercise: the address it is downloaded from. */
public class SportVideoObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String videoUrl;

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
