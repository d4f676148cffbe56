// Stand-in for the B4X B4XFloatTextField: a text field whose hint shows in NonFocusedHintColor.
package ixdemex.voucher;

import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xfloattextfield {
    public int _nonfocusedhintcolor = 0xFF808080;
    private B4XViewWrapper textField;

    public String _initialize(BA ba) {
        textField = B4XViewWrapper.of(new EditText(ba.context));
        return "";
    }

    public B4XViewWrapper _gettextfield() {
        return textField;
    }
}
