/*
 * Scales all views of this layout using a fixed designer auto-scale rate.
 */
package ixdemex.voucher.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main  {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Depends on the rate set just above, so keep this order.
LayoutBuilder.scaleAll(views);

}
}
