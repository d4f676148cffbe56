/*
 * Runs this layout's general designer script, scaling all views in the given map.
 */
package ixdemex.voucher.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_voucherscan  {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Follows setScaleRate, so each view scales at 0.3.
LayoutBuilder.scaleAll(views);

}
}
