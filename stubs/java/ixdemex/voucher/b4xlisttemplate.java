// Stand-in for the B4X B4XListTemplate: a list of items for a B4XDialog.
package ixdemex.voucher;

import anywheresoftware.b4a.BA;

public class b4xlisttemplate {
    public b4a.example3.customlistview _customlistview1;

    public String _initialize(BA ba) {
        _customlistview1 = new b4a.example3.customlistview();
        return _customlistview1._initialize(ba);
    }
}
