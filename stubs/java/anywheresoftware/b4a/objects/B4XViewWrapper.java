// Stand-in for the B4A runtime's B4XViewWrapper (a view of any type) and its XUI.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.util.ArrayList;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    public static B4XViewWrapper of(View v) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(v);
        return w;
    }

    private View view() {
        return (View) getObject();
    }

    public void setColor(int color) {
        view().setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        if (getObject() instanceof TextView)
            ((TextView) getObject()).setTextColor(color);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public B4XViewWrapper getScrollViewInnerPanel() {
        return of(((ScrollView) getObject()).getChildAt(0));
    }

    public BA.IterableList GetAllViewsRecursive() {
        ArrayList<View> all = new ArrayList<>();
        addAll((ViewGroup) getObject(), all);
        return new BA.IterableList() {
            public int getSize() {
                return all.size();
            }

            public Object Get(int index) {
                return all.get(index);
            }
        };
    }

    private static void addAll(ViewGroup g, ArrayList<View> all) {
        for (int i = 0; i < g.getChildCount(); i++) {
            all.add(g.getChildAt(i));
            if (g.getChildAt(i) instanceof ViewGroup)
                addAll((ViewGroup) g.getChildAt(i), all);
        }
    }

    public static class XUI {
        public static final int DialogResponse_Positive = DialogResponse.POSITIVE,
                DialogResponse_Negative = DialogResponse.NEGATIVE, DialogResponse_Cancel = DialogResponse.CANCEL;
    }
}
