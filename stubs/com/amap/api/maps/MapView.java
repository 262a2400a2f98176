// Plain stand-in for AMap's 3D map view (com.amap.api:3dmap): the served map draws through a native
// OpenGL engine that cannot run under the host. This view paints a plain map: a solid ground, the
// camera's lines and markers at their projected places, and nothing fetched or rendered from tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.parseColor("#E8EEF2"));
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls do nothing in this stub, whereas AMap's MapView needs onCreate,
     * onResume, onPause and onSaveInstanceState passed on from the host to set up, run, pause and
     * save its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only the overlays are dropped here; AMap's onDestroy also frees the map's native resources.
     */
    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Object overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    Point from = projection.toScreenLocation(line.points.get(i - 1));
                    Point to = projection.toScreenLocation(line.points.get(i));
                    canvas.drawLine(from.x, from.y, to.x, to.y, paint);
                }
            }
        }
        for (Object overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                Marker marker = (Marker) overlay;
                LatLng position = marker.getPosition();
                Point at = projection.toScreenLocation(position);
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
                if (icon != null) {
                    canvas.drawBitmap(icon, at.x - icon.getWidth() * marker.anchorU, at.y - icon.getHeight() * marker.anchorV, null);
                } else {
                    paint.setColor(Color.parseColor("#E53935"));
                    canvas.drawCircle(at.x, at.y, 8 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }
    }
}
