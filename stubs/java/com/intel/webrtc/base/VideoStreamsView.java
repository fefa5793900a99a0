/* Stand-in for the WooGeen (Intel WebRTC) SDK's VideoStreamsView (a renderer: plain, it fills itself with one colour while a stream is attached). */
package com.intel.webrtc.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;

public class VideoStreamsView extends View {
    private final Point size;
    private boolean mirror;
    private Stream stream;

    public VideoStreamsView(Context context, Point size) {
        super(context);
        this.size = size;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public Stream getStream() {
        return stream;
    }

    void setStream(Stream stream) {
        this.stream = stream;
        postInvalidate();
    }

    public void cleanFrame() {
        setStream(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size.x, widthMeasureSpec), resolveSize(size.y, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(stream != null ? Color.DKGRAY : Color.BLACK);
    }
}
