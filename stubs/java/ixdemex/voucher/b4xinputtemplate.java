// Stand-in for the B4X B4XInputTemplate: a title label and a text field for a B4XDialog; Text holds
// what was entered when the dialog closed with Positive.
package ixdemex.voucher;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate {
    public B4XViewWrapper _lbltitle;
    public String _text = "";
    LinearLayout panel;
    EditText field;

    public String _initialize(BA ba) {
        panel = new LinearLayout(ba.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(ba.context);
        title.setTextColor(0xFFFFFFFF);
        field = new EditText(ba.context);
        field.setTextColor(0xFFFFFFFF);
        panel.addView(title);
        panel.addView(field);
        _lbltitle = B4XViewWrapper.of(title);
        return "";
    }
}
