// Stand-in for the B4A runtime's LayoutBuilder: loads a layout from the assets (a JSON form of this
// stand-in's own: views with name, type, left, top, width, height in dip, and text), binds its views to
// the module's fields and click subs, runs its designer script and scales it.
package anywheresoftware.b4a.keywords;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LayoutBuilder {
    private static double scaleRate;
    private static double screenRatio = 1;

    public static class ViewWrapperAndAnchor {
        public final View view;

        ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view's place and size by 1 + rate * (screen size / design size - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (screenRatio - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) v.view.getLayoutParams();
            lp.left = (int) Math.round(lp.left * f);
            lp.top = (int) Math.round(lp.top * f);
            lp.width = (int) Math.round(lp.width * f);
            lp.height = (int) Math.round(lp.height * f);
            v.view.setLayoutParams(lp);
        }
    }

    public static void loadLayout(String name, BALayout parent, BA ba) throws Exception {
        JSONObject layout = new JSONObject(File.ReadString(File.getDirAssets(), name.toLowerCase(BA.cul) + ".json"));
        float scale = BALayout.getDeviceScale();
        int width = parent.getWidth(), height = parent.getHeight();
        screenRatio = Math.min(width / scale / layout.getInt("width"), height / scale / layout.getInt("height"));
        Class<?> module = Class.forName(ba.className);
        Object instance = module.getDeclaredField("mostCurrent").get(null);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        JSONArray items = layout.getJSONArray("views");
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            String type = o.getString("type"), lower = o.getString("name").toLowerCase(BA.cul);
            // Any other type, such as a panel or an image view, becomes a plain TextView here,
            // whereas B4A creates the view type stored in the layout.
            TextView v = type.equals("Button") ? new Button(ba.context) : type.equals("CheckBox")
                    ? new CheckBox(ba.context) : type.equals("EditText") ? new EditText(ba.context) : new TextView(ba.context);
            v.setText(o.optString("text"));
            if (o.optBoolean("password"))
                v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            parent.addView(v, new BALayout.LayoutParams((int) (o.getInt("left") * scale), (int) (o.getInt("top") * scale),
                    (int) (o.getInt("width") * scale), (int) (o.getInt("height") * scale)));
            views.put(lower, new ViewWrapperAndAnchor(v));
            try {
                Field f = module.getField("_" + lower);
                ObjectWrapper w = (ObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                f.set(instance, w);
            } catch (NoSuchFieldException e) {
                // a view that the module does not keep
            }
            // Only the click sub is wired here; other event subs of a view that B4A raises, such
            // as an EditText's _textchanged or a CheckBox's _checkedchange, are never called.
            if (ba.subExists(lower + "_click"))
                v.setOnClickListener(view -> ba.processBA.raiseEventFromUI(view, lower + "_click"));
        }
        Class.forName(module.getPackage().getName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, scale);
        parent.requestLayout();
    }
}
