// Stand-in for the B4X PreferencesDialog: a form in a B4XDialog with one text field per item of its
// JSON ({"Items": [{"key", "title", "type": "Text" or "Password"}]}), filled from the options map; Yes
// asks <event>_IsValid of the listener, stays open on False, else writes the values into the map.
package ixdemex.voucher;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

public class preferencesdialog {
    public b4xdialog _dialog;
    private BA ba;
    private String title;
    private int width, height;
    private Object listener;
    private String event;
    private JSONArray items;
    private ScrollView sv;
    private final LinkedHashMap<String, EditText> fields = new LinkedHashMap<>();

    public String _initialize(BA ba, B4XViewWrapper parent, String title, int width, int height) {
        this.ba = ba;
        this.title = title;
        this.width = width;
        this.height = height;
        _dialog = new b4xdialog();
        return _dialog._initialize(ba, parent);
    }

    public String _seteventslistener(Object callback, String eventName) {
        listener = callback;
        event = eventName.toLowerCase(BA.cul);
        return "";
    }

    public String _loadfromjson(String json) throws Exception {
        items = new JSONObject(json).getJSONArray("Items");
        return "";
    }

    public String _settitle(String title) {
        this.title = title;
        return "";
    }

    public Object _showdialog(Map options, String yes, String cancel) throws Exception {
        LinearLayout list = new LinearLayout(ba.context);
        list.setOrientation(LinearLayout.VERTICAL);
        fields.clear();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            LinearLayout row = new LinearLayout(ba.context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView label = new TextView(ba.context);
            label.setText(item.getString("title"));
            EditText field = new EditText(ba.context);
            // Every item type gets a plain text field, with only Password changing its input, and
            // values go back as strings; the B4X PreferencesDialog builds other editors for types
            // such as Boolean, Options, Number and Date.
            if (item.optString("type").equals("Password"))
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Object value = options.Get(item.getString("key"));
            field.setText(value == null ? "" : String.valueOf(value));
            row.addView(label);
            row.addView(field);
            list.addView(row);
            fields.put(item.getString("key"), field);
        }
        sv = new ScrollView(ba.context);
        sv.addView(list);
        sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        _dialog._title = title;
        return _dialog.show(sv, width, yes, "", cancel,
                result -> result != B4XViewWrapper.XUI.DialogResponse_Positive || isValid(options));
    }

    private boolean isValid(Map options) {
        Map values = new Map();
        values.Initialize();
        values.getObject().putAll(options.getObject());
        for (java.util.Map.Entry<String, EditText> e : fields.entrySet())
            values.Put(e.getKey(), e.getValue().getText().toString());
        Object valid = listener == null ? null : BA.of(listener).raiseEvent(this, event + "_isvalid", values);
        if (Boolean.FALSE.equals(valid))
            return false;
        options.getObject().putAll(values.getObject());
        return true;
    }

    /** Closes an open form as Cancel and answers True; answers False when none is open. */
    public boolean _backkeypressed() {
        return _dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel);
    }

    /** Scrolls to the item's field and marks it. */
    public String _scrolltoitemwitherror(String key) {
        EditText field = fields.get(key);
        View row = (View) field.getParent();
        sv.scrollTo(0, row.getTop());
        row.setBackgroundColor(0xFFFFCDD2);
        field.requestFocus();
        return "";
    }
}
