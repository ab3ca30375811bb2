// Stand-in for Sharp (com.pixplicity.sharp, not served by the registry): loads an SVG file into a picture.
// The SVG is parsed and drawn by the served AndroidSVG (com.caverock.androidsvg). For the element listener,
// this class walks the document's shapes (path, rect, circle, ellipse, line, polyline, polygon) in order,
// hands each one's Path, bounds and fill/stroke Paint to the listener, and writes the paints the listener
// leaves into the shape's inline style before AndroidSVG draws the document.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Log;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import com.caverock.androidsvg.SVG;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Sharp {
    private static final String TAG = "Sharp";

    private final File file;
    private OnSvgElementListener elementListener;

    private Sharp(File file) {
        this.file = file;
    }

    public static Sharp loadFile(File file) {
        return new Sharp(file);
    }

    public Sharp setOnElementListener(OnSvgElementListener listener) {
        this.elementListener = listener;
        return this;
    }

    public interface PictureCallback {
        void onPictureReady(SharpPicture picture);
    }

    public interface DrawableCallback {
        void onDrawableReady(SharpDrawable drawable);
    }

    /** Renders the file and hands the picture over; a file that cannot be read or parsed is logged and not handed over. */
    public void getSharpPicture(PictureCallback callback) {
        try {
            callback.onPictureReady(new SharpPicture(render()));
        } catch (Exception e) {
            Log.e(TAG, "Could not render SVG " + file, e);
        }
    }

    /** One drawn shape: its id, geometry and the paints the listener saw. */
    private static final class Shape {
        String id;
        Path path;
        Paint fill;
        Paint stroke;
    }

    private Picture render() throws Exception {
        byte[] source = readFile();
        // First pass: the document's size and the shapes, with AndroidSVG's view of the size.
        SVG plain = SVG.getFromInputStream(new ByteArrayInputStream(source));
        RectF viewBox = plain.getDocumentViewBox();
        float width = plain.getDocumentWidth() > 0 ? plain.getDocumentWidth() : (viewBox != null ? viewBox.width() : 512f);
        float height = plain.getDocumentHeight() > 0 ? plain.getDocumentHeight() : (viewBox != null ? viewBox.height() : 512f);
        RectF bounds = viewBox != null ? new RectF(viewBox) : new RectF(0, 0, width, height);

        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(Math.round(width), Math.round(height));
        byte[] document = source;
        List<Shape> shapes = new ArrayList<>();
        if (elementListener != null) {
            elementListener.onSvgStart(canvas, bounds);
            // Anything the listener draws here or in onSvgElement lands on the canvas before
            // AndroidSVG draws any shape, so it sits under the whole drawing, whereas real Sharp
            // calls onSvgElement just before drawing that one shape.
            document = rewrite(source, canvas, bounds, shapes);
        }
        SVG svg = document == source ? plain : SVG.getFromInputStream(new ByteArrayInputStream(document));
        svg.renderToCanvas(canvas);
        if (elementListener != null) {
            // onSvgElementDrawn comes only after the whole document is drawn, in document order
            // and fill before stroke, rather than right after each shape as in real Sharp.
            for (Shape s : shapes) {
                if (s.fill != null) {
                    elementListener.onSvgElementDrawn(s.id, s.path, canvas, s.fill);
                }
                if (s.stroke != null) {
                    elementListener.onSvgElementDrawn(s.id, s.path, canvas, s.stroke);
                }
            }
            elementListener.onSvgEnd(canvas, bounds);
        }
        picture.endRecording();
        return picture;
    }

    private byte[] readFile() throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Copies the document, letting the listener set each shape's paints and writing them into its style. */
    private byte[] rewrite(byte[] source, Canvas canvas, RectF bounds, List<Shape> shapes) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(source), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "UTF-8");
        serializer.startDocument("UTF-8", null);
        for (int event = parser.nextToken(); event != XmlPullParser.END_DOCUMENT; event = parser.nextToken()) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    serializer.startTag(null, parser.getName());
                    Map<String, String> attrs = new LinkedHashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    Path path = shapePath(parser.getName(), attrs);
                    if (path != null) {
                        shapes.add(applyListener(attrs, path, canvas, bounds));
                    }
                    for (Map.Entry<String, String> a : attrs.entrySet()) {
                        serializer.attribute(null, a.getKey(), a.getValue());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    serializer.endTag(null, parser.getName());
                    break;
                case XmlPullParser.TEXT:
                case XmlPullParser.IGNORABLE_WHITESPACE:
                    serializer.text(parser.getText());
                    break;
                case XmlPullParser.CDSECT:
                    serializer.cdsect(parser.getText());
                    break;
                case XmlPullParser.DOCDECL:
                    serializer.docdecl(parser.getText());
                    break;
                case XmlPullParser.ENTITY_REF:
                    serializer.entityRef(parser.getName());
                    break;
                default:
                    break;
            }
        }
        serializer.endDocument();
        return out.toByteArray();
    }

    private Shape applyListener(Map<String, String> attrs, Path path, Canvas canvas, RectF bounds) {
        Map<String, String> style = parseStyle(attrs.get("style"));
        Shape shape = new Shape();
        shape.id = attrs.containsKey("id") ? attrs.get("id") : "";
        shape.path = path;
        RectF elementBounds = new RectF();
        path.computeBounds(elementBounds, true);

        String fill = property("fill", attrs, style);
        if (!"none".equals(fill)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            int given = withOpacity(parseColor(fill, Color.BLACK), property("fill-opacity", attrs, style));
            paint.setColor(given);
            // The returned element is ignored in this stub, so returning null or another Path
            // neither skips nor replaces the shape as it does in real Sharp; only the paint's
            // colour and alpha are kept.
            elementListener.onSvgElement(shape.id, path, elementBounds, canvas, bounds, paint);
            shape.fill = paint;
            // An inherited (unset) fill stays inherited unless the listener changed it.
            if (fill != null || paint.getColor() != given) {
                style.put("fill", hex(paint.getColor()));
                style.put("fill-opacity", opacity(paint.getColor()));
            }
        }
        String stroke = property("stroke", attrs, style);
        if (stroke != null && !"none".equals(stroke)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(withOpacity(parseColor(stroke, Color.BLACK), property("stroke-opacity", attrs, style)));
            paint.setStrokeWidth(parseFloat(property("stroke-width", attrs, style), 1f));
            elementListener.onSvgElement(shape.id, path, elementBounds, canvas, bounds, paint);
            shape.stroke = paint;
            style.put("stroke", hex(paint.getColor()));
            style.put("stroke-opacity", opacity(paint.getColor()));
            // Only colour, alpha and width reach the drawn stroke; other Paint changes such as a
            // shader, cap or join are lost, while real Sharp draws with the Paint itself.
            style.put("stroke-width", Float.toString(paint.getStrokeWidth()));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : style.entrySet()) {
            sb.append(e.getKey()).append(':').append(e.getValue()).append(';');
        }
        attrs.put("style", sb.toString());
        return shape;
    }

    /** The shape's geometry in user units, or null for an element that is not a shape. */
    private static Path shapePath(String tag, Map<String, String> a) {
        Path path = new Path();
        switch (tag) {
            case "path":
                String d = a.get("d");
                if (d == null) {
                    return path;
                }
                try {
                    Path parsed = PathParser.createPathFromPathData(d);
                    return parsed == null ? path : parsed;
                } catch (RuntimeException e) {
                    Log.w(TAG, "Bad path data: " + d);
                    return path;
                }
            case "rect":
                float x = parseFloat(a.get("x"), 0f);
                float y = parseFloat(a.get("y"), 0f);
                path.addRect(x, y, x + parseFloat(a.get("width"), 0f), y + parseFloat(a.get("height"), 0f), Path.Direction.CW);
                return path;
            case "circle":
                path.addCircle(parseFloat(a.get("cx"), 0f), parseFloat(a.get("cy"), 0f), parseFloat(a.get("r"), 0f), Path.Direction.CW);
                return path;
            case "ellipse":
                float cx = parseFloat(a.get("cx"), 0f);
                float cy = parseFloat(a.get("cy"), 0f);
                float rx = parseFloat(a.get("rx"), 0f);
                float ry = parseFloat(a.get("ry"), 0f);
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                return path;
            case "line":
                path.moveTo(parseFloat(a.get("x1"), 0f), parseFloat(a.get("y1"), 0f));
                path.lineTo(parseFloat(a.get("x2"), 0f), parseFloat(a.get("y2"), 0f));
                return path;
            case "polyline":
            case "polygon":
                String points = a.get("points");
                String[] n = points == null ? new String[0] : points.trim().split("[\\s,]+");
                for (int i = 0; i + 1 < n.length; i += 2) {
                    float px = parseFloat(n[i], 0f);
                    float py = parseFloat(n[i + 1], 0f);
                    if (i == 0) {
                        path.moveTo(px, py);
                    } else {
                        path.lineTo(px, py);
                    }
                }
                if (tag.equals("polygon")) {
                    path.close();
                }
                return path;
            default:
                return null;
        }
    }

    private static Map<String, String> parseStyle(String style) {
        Map<String, String> map = new LinkedHashMap<>();
        if (style != null) {
            for (String decl : style.split(";")) {
                int colon = decl.indexOf(':');
                if (colon > 0) {
                    map.put(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
                }
            }
        }
        return map;
    }

    /** A presentation property: the inline style wins over the attribute. */
    private static String property(String name, Map<String, String> attrs, Map<String, String> style) {
        String v = style.get(name);
        return v != null ? v : attrs.get(name);
    }

    private static int parseColor(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        String v = value.trim().toLowerCase(Locale.US);
        if (v.matches("#[0-9a-f]{3}")) {
            v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
        }
        if (v.startsWith("rgb(") && v.endsWith(")")) {
            String[] c = v.substring(4, v.length() - 1).split(",");
            if (c.length == 3) {
                return Color.rgb(channel(c[0]), channel(c[1]), channel(c[2]));
            }
        }
        try {
            return Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static int channel(String c) {
        String t = c.trim();
        if (t.endsWith("%")) {
            return Math.round(parseFloat(t.substring(0, t.length() - 1), 0f) * 2.55f);
        }
        return Math.max(0, Math.min(255, Math.round(parseFloat(t, 0f))));
    }

    private static int withOpacity(int color, String opacity) {
        if (opacity == null) {
            return color;
        }
        float o = Math.max(0f, Math.min(1f, parseFloat(opacity, 1f)));
        return (color & 0x00ffffff) | (Math.round(Color.alpha(color) * o) << 24);
    }

    private static String hex(int color) {
        return String.format(Locale.US, "#%06x", color & 0xffffff);
    }

    private static String opacity(int color) {
        return Float.toString(Color.alpha(color) / 255f);
    }

    private static float parseFloat(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        String v = value.trim().replaceAll("[a-z%]+$", "");
        try {
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
