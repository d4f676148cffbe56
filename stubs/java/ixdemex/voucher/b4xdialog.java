// Stand-in for the B4X B4XDialog: a panel over its parent with a title bar, a template's content and
// up to three buttons; ShowTemplate completes with XUI's DialogResponse of the button that closed it.
package ixdemex.voucher;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.function.IntPredicate;

public class b4xdialog {
    public int _titlebarcolor = 0xFF464646, _backgroundcolor = 0xFF555555, _buttonscolor = 0xFF555555,
            _buttonstextcolor = 0xFFFFFFFF, _bordercolor = 0xFF000000, _bordercornersradius = 5, _borderwidth = 2;
    public String _title = "";
    private BALayout base;
    private FrameLayout overlay;
    private BA.ResumableSub pending;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        base = (BALayout) parent.getObject();
        return "";
    }

    public Common.ResumableSubWrapper _showtemplate(b4xinputtemplate template, String yes, String no, String cancel) {
        template.field.setText(template._text);
        return show(template.panel, base.getWidth() * 9 / 10, yes, no, cancel, result -> {
            if (result == B4XViewWrapper.XUI.DialogResponse_Positive)
                template._text = template.field.getText().toString();
            return true;
        });
    }

    /** Shows the content; a button closes the dialog with its response when onButton allows it. */
    Common.ResumableSubWrapper show(View content, int width, String yes, String no, String cancel, IntPredicate onButton) {
        _close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        Context c = base.getContext();
        overlay = new FrameLayout(c);
        overlay.setBackgroundColor(0x80000000);
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        bg.setStroke(_borderwidth, _bordercolor);
        bg.setCornerRadius(_bordercornersradius);
        box.setBackground(bg);
        TextView title = new TextView(c);
        title.setText(_title);
        title.setTextColor(0xFFFFFFFF);
        title.setBackgroundColor(_titlebarcolor);
        box.addView(title);
        box.addView(content);
        LinearLayout buttons = new LinearLayout(c);
        String[] texts = {yes, no, cancel};
        int[] results = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative,
                B4XViewWrapper.XUI.DialogResponse_Cancel};
        for (int i = 0; i < 3; i++) {
            if (texts[i].length() == 0)
                continue;
            Button b = new Button(c);
            b.setText(texts[i]);
            b.setBackgroundColor(_buttonscolor);
            b.setTextColor(_buttonstextcolor);
            int result = results[i];
            b.setOnClickListener(v -> {
                if (onButton.test(result))
                    _close(result);
            });
            buttons.addView(b);
        }
        box.addView(buttons);
        overlay.addView(box, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        base.addView(overlay, new BALayout.LayoutParams(0, 0, base.getWidth(), base.getHeight()));
        pending = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        Common.ResumableSubWrapper w = new Common.ResumableSubWrapper();
        w.setObject(pending);
        return w;
    }

    /** Closes the open dialog with this result and answers True; answers False when none is open. */
    public boolean _close(int result) {
        if (overlay == null)
            return false;
        base.removeView(overlay);
        ((LinearLayout) overlay.getChildAt(0)).removeAllViews(); // the content can be shown again
        overlay = null;
        Common.ReturnFromResumableSub(pending, result);
        return true;
    }
}
