// Stand-in for the B4X B4XSearchTemplate: a search field above a list, for a B4XDialog.
package ixdemex.voucher;

import anywheresoftware.b4a.BA;

public class b4xsearchtemplate {
    public b4xfloattextfield _searchfield;
    public b4a.example3.customlistview _customlistview1;

    public String _initialize(BA ba) {
        _searchfield = new b4xfloattextfield();
        _searchfield._initialize(ba);
        _customlistview1 = new b4a.example3.customlistview();
        return _customlistview1._initialize(ba);
    }
}
