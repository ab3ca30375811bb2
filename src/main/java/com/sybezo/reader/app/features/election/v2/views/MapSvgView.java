/*
 * Loads an SVG map into an ImageView, wires pinch and tap handling through a PhotoViewAttacher,
 * and reports taps that land on named map regions. loadSvg reads a cached copy from the app cache
 * directory or starts a background download that writes it there. drawSvg then has Sharp render
 * the file. While Sharp parses, the element listener records each named path as a Region, sorts it
 * into the state or constituency map by whether its id contains an underscore, and recolours its
 * paints. The tap listener maps the fractional tap into canvas coordinates and hit-tests those
 * maps according to dataHubViewType. The mImageLoading flag, a ten-second timeout and the render
 * callbacks share state, so only one load runs at a time.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpDrawable;
import com.pixplicity.sharp.SharpPicture;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MapSvgView {

    private static final String TAG = "map_svg";
    private Context mContext;
    private String svgUrl;
    private int dataHubViewType;
    private ImageView mapImageView;
    private SvgInteractionListener svgInteractionListener;

    private PhotoViewAttacher mAttacher;
    private Sharp mSvg;

    /**
     * Filled only by onSvgElement, keeping the first Region for each id; tap handling searches
     * regionsState and regionsConstituency instead.
     */
    private Map<String, Region> allRegions = new HashMap<>(1024);
    /**
     * Paths whose id contains an underscore; taps search this map in every view type other than
     * national.
     */
    private Map<String, Region> regionsConstituency = new HashMap<>(1024);
    /**
     * Paths whose id has no underscore; their fill is made transparent and they are hit-tested
     * only in the national view.
     */
    private Map<String, Region> regionsState = new HashMap<>(64);
    /**
     * Cache file name used, with a ".svg" suffix, when no svgUrl is given; init otherwise derives
     * the name from the URL.
     */
    private String fileName = "987654321";

    private Handler mHandler;
    /**
     * True from the start of loadSvg until the picture is ready, a download fails, or the
     * ten-second timeout fires. It blocks a second concurrent load and lets drawSvg tell that a
     * load has timed out.
     */
    private boolean mImageLoading;

    private static final int MODE_LOAD_AND_SAVE = 1;
    private static final int MODE_LOAD_FROM_WEB = 2;
    private static final int MODE_LOAD_FROM_RESOURCE = 3;
    /**
     * Half the side of the square built around a touch in isTouchInPath, giving a 1 x 1 test area.
     */
    private static final float PATH_OFFSET = 0.5F;
    /**
     * Bounds of the whole SVG canvas, taken from the first parsed element; toImageBound and the
     * load callbacks read it, so taps and size reports need a completed parse.
     */
    private RectF canvasBounds;


    public MapSvgView(Context context, String svgUrl, int dataHubViewType, ImageView mapImageView,
                      SvgInteractionListener svgInteractionListener) {
        this.mContext = context;
        this.svgUrl = svgUrl;
        this.dataHubViewType = dataHubViewType;
        this.mapImageView = mapImageView;
        this.svgInteractionListener = svgInteractionListener;
        init();
    }

    /**
     * Renders only while the current load is still active; if the timeout already cleared
     * mImageLoading, the listener gets a failure instead. The element listener is set before
     * getSharpPicture so regions are collected during that parse.
     */
    private void drawSvg() {
        if (!mImageLoading) {
            if (svgInteractionListener != null) {
                svgInteractionListener.onImageLoadFailed();
            }
            return;
        }
        mSvg.setOnElementListener(onSvgElementListener);
        mSvg.getSharpPicture(pictureCallback);
    }

    /**
     * Approximates the path by up to 1000 points spaced evenly by arc length; for example, a
     * 2000-unit outline gives one point every 2 units. It feeds the polygon test on versions
     * without Path.op.
     */
    private PointF[] getPoints(Path path) {
        PointF[] points = new PointF[1000];
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float interval = length / 1000;
        int index = 0;
        float distance = 0.0F;
        float[] position = new float[2];
        while ((distance < length) && (index < 1000)) {
            pathMeasure.getPosTan(distance, position, null);
            points[index] = new PointF(position[0], position[1]);
            distance += interval;
            index++;
        }
        return points;
    }

    /**
     * Returns the cache-dir file named by fileName whether or not it exists; imageUrl does not
     * affect the name, and null comes back only if building the file throws.
     */
    private File getSvgFileFromCache(String imageUrl) {
        File file = null;
        try {
            File filePath = mContext.getCacheDir();
            file = new File(filePath, fileName);
            Log.d(TAG, "getSvgFileFromCache, directory : " + filePath.getPath() +
                    ", file : " + file.getPath() + ", file exists: " + (file.exists()));
            if (file.exists()) {
                return file;
            }
        } catch (Exception e) {
            // Error while creating file
            Log.d(TAG, "getSvgFileFromCache : " + e);
        }
        return file;

    }

    /**
     * Changes which region map taps search and whether stroke paints turn black on the next parse;
     * it does not redraw.
     */
    public void updateData(int dataHubViewType) {
        this.dataHubViewType = dataHubViewType;
    }

    /**
     * Calls loadSvg with an empty URL, so the load uses svgUrl and the cached file name.
     */
    public void updateMapSvg(int dataHubViewType, String region, String url) {
        loadSvg("");
    }

    public float getCurrentScale() {
        return mAttacher.C();
    }

    /**
     * Must run before any load: it creates the handler used by the timeout, attaches PhotoView to
     * the ImageView and fixes fileName. For example, an svgUrl ending in "states.map" gives
     * "statesjmap.svg"; with no svgUrl, the name stays the default plus ".svg".
     */
    private void init() {
        mHandler = new Handler();
        mapImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mAttacher = new PhotoViewAttacher(mapImageView);
        mAttacher.I(5F);
        if (!TextUtils.isEmpty(svgUrl)) {
            fileName = Uri.parse(svgUrl).getLastPathSegment();
            fileName = fileName.replace(".", "j");
        }
        fileName = fileName + ".svg";
        Log.d(TAG, "init: fileName : " + fileName);

        // Runs on each tap with x and y as fractions of the displayed image. Regions are tried in
        // HashMap order and the first hit wins. Ids containing "AN" use their element bounds, ids
        // containing "LD" use bounds grown by 20 units, and all others use an exact path test.
        mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {

                boolean canHandleClick = false;
                String selectedKey = "";
                PointF touchPoint = toImageBound(x, y);

                // The national view searches only state regions.
                if (dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                    for (String key : regionsState.keySet()) {
                        Region r = regionsState.get(key);
                        if (key.contains("AN")) {
                            if (r.elementBounds.contains(touchPoint.x, touchPoint.y)) {
                                canHandleClick = true;
                                Log.d(TAG, "onPhotoTap, touch is in : " + key + ", dataHubViewType : " + dataHubViewType);
                            }
                        } else if (key.contains("LD")) {
                            // touch area widened by 20 on every side
                            RectF rfTemp = new RectF(r.elementBounds.left - 20F, r.elementBounds.top - 20F,
                                    r.elementBounds.right + 20F, r.elementBounds.bottom + 20F);
                            if (rfTemp.contains(touchPoint.x, touchPoint.y)) {
                                canHandleClick = true;
                                Log.d(TAG, "onPhotoTap, touch is in : " + key + ", dataHubViewType : " + dataHubViewType);
                            }
                        } else {
                            if (isTouchInPath(touchPoint.x, touchPoint.y, r.path)) {
                                canHandleClick = true;
                            }
                        }
                        if (canHandleClick) {
                            selectedKey = key;
                            break;
                        }
                    }
                } else {
                    // Every other view searches constituency regions.
                    for (String key : regionsConstituency.keySet()) {
                        Region r = regionsConstituency.get(key);
                        if (key.contains("AN")) {
                            // In the constituency view, an "AN" or "LD" id is selected as soon as
                            // it is reached, without checking the touch.
                            if (dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
                                canHandleClick = true;
                                Log.d(TAG, "onPhotoTap, touch is in : " + key + ", dataHubViewType : " + dataHubViewType);
                                selectedKey = key;
                                break;
                            }
                            if (r.elementBounds.contains(touchPoint.x, touchPoint.y)) {
                                canHandleClick = true;
                                Log.d(TAG, "onPhotoTap, touch is in : " + key + ", dataHubViewType : " + dataHubViewType);
                            }
                        } else if (key.contains("LD")) {
                            if (dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
                                canHandleClick = true;
                                Log.d(TAG, "onPhotoTap, touch is in : " + key + ", dataHubViewType : " + dataHubViewType);
                                selectedKey = key;
                                break;
                            }
                            // touch area widened by 20 on every side
                            RectF rfTemp = new RectF(r.elementBounds.left - 20F, r.elementBounds.top - 20F,
                                    r.elementBounds.right + 20F, r.elementBounds.bottom + 20F);
                            if (rfTemp.contains(touchPoint.x, touchPoint.y)) {
                                canHandleClick = true;
                                Log.d(TAG, "onPhotoTap, touch is in : " + key + ", dataHubViewType : " + dataHubViewType);
                            }
                        } else {
                            if (isTouchInPath(touchPoint.x, touchPoint.y, r.path)) {
                                canHandleClick = true;
                            }
                        }
                        if (canHandleClick) {
                            selectedKey = key;
                            break;
                        }
                    }
                }

                Log.d(TAG, "onPhotoTap: canHandleClick : " + canHandleClick + ", selectedId : " + selectedKey);
                // The listener hears only about hits; a tap on empty map area is dropped.
                if (canHandleClick && svgInteractionListener != null) {
                    svgInteractionListener.onRegionSelected(selectedKey);
                }
            }
        });
    }

    /**
     * Even-odd ray test. After a quick bounding-box reject, it counts polygon edges that straddle
     * the tap's y and cross a rightward ray from the tap; an odd count means inside. Example: for
     * the square (0,0),(10,0),(10,10),(0,10) and tap (5,5), only the two vertical edges straddle
     * y=5. Their crossings are at x=10 and x=0, and only 10 lies right of 5, so the count is 1 and
     * the tap is inside.
     */
    public boolean isPointInPolygon(PointF tap, PointF[] points) {
        int intersectCount = 0;
        // j trails i by one, so the first pass pairs the last point with the first and closes the
        // polygon.
        int j = points.length - 1;

        double minX = points[0].x;
        double maxX = points[0].x;
        double minY = points[0].y;
        double maxY = points[0].y;

        for (int i = 1; i < points.length; i++) {
            PointF point = points[i];
            minX = Math.min(point.x, minX);
            maxX = Math.max(point.x, maxX);
            minY = Math.min(point.y, minY);
            maxY = Math.max(point.y, maxY);
        }

        if (tap.x < minX || tap.x > maxX || tap.y < minY || tap.y > maxY) {
            return false;
        }
        for (int i = 0; i < points.length; i++) {

            if ((points[i].y > tap.y) != (points[j].y > tap.y)) {
                if (tap.x < (points[j].x - points[i].x)
                        * (tap.y - points[i].y)
                        / (points[j].y - points[i].y)
                        + points[i].x) {
                    intersectCount++;
                }
            }
            j = i;
        }
        return (intersectCount % 2) != 0;
    }

    /**
     * From KitKat on, subtracts the path from a 1 x 1 square centred on the touch; an empty
     * remainder means the square lies wholly inside the path. Older versions sample the outline
     * and use the polygon test.
     */
    private boolean isTouchInPath(float touchX, float touchY, Path targetPath) {

        boolean result = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Path p1 = new Path();
            p1.moveTo(touchX, touchY);
            RectF r = new RectF(touchX - PATH_OFFSET, touchY - PATH_OFFSET, touchX + PATH_OFFSET, touchY + PATH_OFFSET);
            p1.addRect(r, Path.Direction.CW);

            p1.op(targetPath, Path.Op.DIFFERENCE);

            if (p1.isEmpty()) {
                result = true;
            }

        } else {
            PointF tap = new PointF(touchX, touchY);
            PointF[] ds = getPoints(targetPath);
            result = isPointInPolygon(tap, ds);
        }

        return result;
    }

    /**
     * Scales PhotoView's fractional tap position by the canvas right and bottom edges; for
     * example, (0.5, 0.25) on bounds with right 800 and bottom 600 gives (400, 150). It needs
     * canvasBounds from a finished parse.
     */
    private PointF toImageBound(float x, float y) {
        return new PointF(x * canvasBounds.right, y * canvasBounds.bottom);
    }

    /**
     * Steps the scale up by 1.0 and returns true only when the full step stays within the value of
     * z(). If the scale already reaches that value, nothing changes. If the step would pass it,
     * the scale is set to that value and false is returned; for example, 4.5 against 5 ends at 5.
     */
    public boolean zoomIn() {
        Log.d(TAG, "zoomIn");
        float scale = mAttacher.C();
        if (scale >= mAttacher.z()) {
            return false;
        }
        float zoomLevel = scale + 1.0f;
        if (zoomLevel > mAttacher.z()) {
            mAttacher.setScale(mAttacher.z(), false);
            return false;
        }
        mAttacher.setScale(zoomLevel, false);
        return true;
    }

    /**
     * Mirrors zoomIn: it steps down by 1.0 against the value of B(), returning false when already
     * there or when it had to clamp to it.
     */
    public boolean zoomOut() {
        Log.d(TAG, "zoomOut");
        float scale = mAttacher.C();
        if (scale <= mAttacher.B()) {
            return false;
        }
        float zoomLevel = scale - 1.0f;
        if (zoomLevel < mAttacher.B()) {
            mAttacher.setScale(mAttacher.B(), false);
            return false;
        }
        mAttacher.setScale(zoomLevel, false);
        return true;
    }

    /**
     * Ignored while another load runs. Otherwise it arms a ten-second timeout that reports failure
     * if the load has not finished. It then uses the cached file when that file is non-empty, or
     * downloads key in the background; the cache file name comes from fileName, not from key.
     */
    public void loadSvg(String imageUrl) {
        if (mImageLoading) {
            return;
        }
        mImageLoading = true;
        mHandler.postDelayed(() -> {
            if (mImageLoading) {
                mImageLoading = false;
                if (svgInteractionListener != null) {
                    svgInteractionListener.onImageLoadFailed();
                }
            }
        }, 10000L);
        // An empty imageUrl falls back to the constructor's svgUrl.
        String key = TextUtils.isEmpty(imageUrl) ? svgUrl : imageUrl;
        File file = getSvgFileFromCache(key);
        Log.d(TAG, "loadSvg: file : " + file + ", file size : " + file.length());

        if (file != null && file.length() > 0) {
            mSvg = Sharp.loadFile(file);
            drawSvg();
        } else {
            new HttpImageDownloadAndSaveTask(this).execute(key);
        }
    }

    /**
     * Callbacks sent to the host. getRegionColor is asked for the fill of every filled path that
     * is not a state region. onImageLoadFailed can arrive twice for one load: once from the
     * timeout and again from drawSvg when a late download finishes.
     */
    public interface SvgInteractionListener {
        void updatePaint(Paint paint, String id);

        void onRegionSelected(String regionId);

        int getRegionColor(String regionId);

        void onImageLoaded(float mapWidth, float mapHeight);

        void onImageLoadFailed();
    }

    /**
     * Hit-test data for one SVG path: its outline, element bounds, and the fill and stroke paints
     * captured while parsing. Equality and hash use only id, so two Regions with the same id are
     * equal whatever their shapes.
     */
    public static class Region {
        public String id;
        public Path path;
        public RectF elementBounds;
        public RectF canvasBounds;
        public Paint paint;
        public Paint paintStroke;
        public Canvas canvas;

        public Region(String id, Path path, RectF elementBounds, RectF canvasBounds, Paint paint, Paint paintStroke,
                      Canvas canvas) {
            this.id = id;
            this.path = path;
            this.elementBounds = elementBounds;
            this.canvasBounds = canvasBounds;
            this.paint = paint;
            this.paintStroke = paintStroke;
            this.canvas = canvas;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Region.class != o.getClass()) return false;
            Region r = (Region) o;
            return Objects.equals(id, r.id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

    private OnSvgElementListener onSvgElementListener = new OnSvgElementListener() {
        @Override
        public void onSvgStart(Canvas canvas, RectF bounds) {

        }

        // Called by Sharp for each element before drawing. Only paths are handled, and the element
        // is returned unchanged so Sharp still draws it. Named paths become Regions, the first one
        // per id kept, holding copies of the bounds rectangles.
        @Override
        public <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF bounds, Paint paint) {
            // Only the first canvas bounds seen are kept for the whole map.
            if (canvasBounds == null) {
                canvasBounds = bounds;
            }
            Region region = null;
            if (element instanceof Path) {
                if (!TextUtils.isEmpty(id)) {

                    // An underscore in the id marks a constituency path; ids without one are
                    // states.
                    if (!id.contains("_")) {
                        region = regionsState.get(id);
                        if (region == null) {
                            region = new Region(id, (Path) element, new RectF(elementBounds), new RectF(canvasBounds), null, null, canvas);
                            regionsState.put(id, region);
                        }
                    } else {
                        region = regionsConstituency.get(id);
                        if (region == null) {
                            region = new Region(id, (Path) element, new RectF(elementBounds), new RectF(canvasBounds), null, null, canvas);
                            regionsConstituency.put(id, region);
                        }
                    }

                    if (allRegions.get(id) == null) {
                        allRegions.put(id, region);
                    }
                }

                // State fills are made transparent, so only the listener's colours show; filled
                // paths with an empty id also get the listener's colour.
                if (paint != null) {
                    if (paint.getStyle() == Paint.Style.FILL) {
                        if (!TextUtils.isEmpty(id) && !id.contains("_")) {
                            paint.setColor(Color.TRANSPARENT);
                        } else {
                            paint.setColor(svgInteractionListener.getRegionColor(id));
                        }
                    }
                }

                if (paint != null && paint.getStyle() == Paint.Style.STROKE) {
                    // Stroke outlines turn black in every view except national.
                    if (dataHubViewType != DataHubConstants.VIEW_TYPE_NATIONAL) {
                        paint.setColor(Color.BLACK);
                    }
                }

                // Paints are stored by reference, so a Region holds the last fill and stroke paint
                // Sharp passed for its id.
                if (region != null && paint != null) {
                    if (paint.getStyle() == Paint.Style.FILL) {
                        region.paint = paint;
                    }
                    if (paint.getStyle() == Paint.Style.STROKE) {
                        region.paintStroke = paint;
                    }
                }

            }
            return element;
        }

        @Override
        public <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint) {

        }

        @Override
        public void onSvgEnd(Canvas canvas, RectF bounds) {

        }
    };

    /**
     * Same reporting as pictureCallback, but for a SharpDrawable; it leaves mImageLoading
     * unchanged.
     */
    private Sharp.DrawableCallback drawableCallback = new Sharp.DrawableCallback() {
        @Override
        public void onDrawableReady(SharpDrawable drawable) {
            if (svgInteractionListener != null) {
                svgInteractionListener.onImageLoaded(canvasBounds.width(), canvasBounds.height());
            }
            mapImageView.setImageDrawable(drawable);
            mAttacher.b0();
        }
    };

    /**
     * Ends a successful load. Clearing mImageLoading first makes the pending timeout do nothing;
     * then the host gets the canvas size and the picture is placed in the ImageView.
     */
    private Sharp.PictureCallback pictureCallback = new Sharp.PictureCallback() {
        @Override
        public void onPictureReady(SharpPicture drawable) {
            mImageLoading = false;
            if (svgInteractionListener != null) {
                svgInteractionListener.onImageLoaded(canvasBounds.width(), canvasBounds.height());
            }
            mapImageView.setImageDrawable(drawable.a());
            mAttacher.b0();
        }
    };

    /**
     * Downloads the SVG off the main thread and parses it. The weak reference lets the view be
     * collected while the download runs, in which case the result is dropped.
     */
    static class HttpImageDownloadAndSaveTask extends AsyncTask<String, Void, Sharp> {
        private WeakReference<MapSvgView> mapSvgViewWeakReference;

        HttpImageDownloadAndSaveTask(MapSvgView mapSvgView) {
            mapSvgViewWeakReference = new WeakReference<>(mapSvgView);
        }

        @Override
        protected Sharp doInBackground(String... urls) {
            String s_url = urls[0];
            Log.d(TAG, "doInBackground, s_url : " + s_url);
            try {
                URL url = new URL(s_url);
                url.openConnection().connect();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Checked after the connection opens; if the view is gone, nothing is written.
                MapSvgView mapSvgView = mapSvgViewWeakReference.get();
                if (mapSvgView == null) {
                    return null;
                }
                String filename = mapSvgView.fileName;

                // The download goes to a temporary file that replaces the fixed-name cache file
                // only once it has been read completely.
                File file = new File(mapSvgView.mContext.getCacheDir(), filename);
                File partFile = new File(mapSvgView.mContext.getCacheDir(), filename + ".part");
                partFile.createNewFile();
                // this will be used to write the downloaded data into the file we created
                OutputStream output = new FileOutputStream(partFile);

                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // A failed rename is treated as a failed download.
                if (!partFile.renameTo(file)) {
                    return null;
                }
                return Sharp.loadFile(file);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Sharp svg) {
            super.onPostExecute(svg);
            MapSvgView mapSvgView = mapSvgViewWeakReference.get();
            if (mapSvgView == null) {
                return;
            }
            mapSvgView.mSvg = svg;
            if (mapSvgView.mSvg == null) {
                mapSvgView.mImageLoading = false;
                if (mapSvgView.svgInteractionListener != null) {
                    mapSvgView.svgInteractionListener.onImageLoadFailed();
                }
            } else {
                mapSvgView.drawSvg();
            }
        }
    }

}
