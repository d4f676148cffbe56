/*
 * Applies this layout's general script: a fixed auto-scale rate, then scaling of all views.
 */
package ixdemex.voucher.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_korisnikdetails  {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Runs after setScaleRate, so every view in the map scales at 0.3.
LayoutBuilder.scaleAll(views);

}
}
