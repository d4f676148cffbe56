// Stand-in for the B4A TabStripViewPager view: a strip of tab titles above the pages; its object keeps
// the strip in the field tabStrip, and the strip keeps the tab title views in tabsContainer.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends AbsObjectWrapper<TabStripViewPager.Pager> {
    private BA ba;

    public static class Pager extends LinearLayout {
        final Strip tabStrip;

        Pager(Context c) {
            super(c);
            setOrientation(VERTICAL);
            addView(tabStrip = new Strip(c));
        }
    }

    static class Strip extends HorizontalScrollView {
        final LinearLayout tabsContainer;

        Strip(Context c) {
            super(c);
            addView(tabsContainer = new LinearLayout(c));
        }
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        setObject(new Pager(ba.context));
    }

    /** Adds a tab with this title and a page that holds the layout. */
    public void LoadLayout(String layout, CharSequence title) throws Exception {
        TextView tab = new TextView(ba.context);
        tab.setText(title);
        getObject().tabStrip.tabsContainer.addView(tab);
        BALayout page = new BALayout(ba.context);
        getObject().addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LayoutBuilder.loadLayout(layout, page, ba);
    }
}
