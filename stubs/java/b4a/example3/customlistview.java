// Stand-in for the B4X CustomListView: a ScrollView (sv) whose inner panel holds one panel per item.
package b4a.example3;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
    public B4XViewWrapper _sv;
    public int _defaulttextcolor = 0xFFFFFFFF;
    public int _defaulttextbackgroundcolor = 0xFF000000;
    private final ArrayList<Object> values = new ArrayList<>();
    private BA ba;

    public String _initialize(BA ba) {
        this.ba = ba;
        ScrollView sv = new ScrollView(ba.context);
        LinearLayout inner = new LinearLayout(ba.context);
        inner.setOrientation(LinearLayout.VERTICAL);
        sv.addView(inner);
        _sv = B4XViewWrapper.of(sv);
        return "";
    }

    private LinearLayout inner() {
        return (LinearLayout) _sv.getScrollViewInnerPanel().getObject();
    }

    /** Adds an item that shows the text in the default colours. */
    public String _addtextitem(Object text, Object value) {
        LinearLayout panel = new LinearLayout(ba.context);
        panel.setBackgroundColor(_defaulttextbackgroundcolor);
        TextView label = new TextView(ba.context);
        label.setText(String.valueOf(text));
        label.setTextColor(_defaulttextcolor);
        panel.addView(label);
        inner().addView(panel);
        values.add(value);
        return "";
    }

    public int _getsize() {
        return values.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return B4XViewWrapper.of(inner().getChildAt(index));
    }
}
