/*
 * A class with no fields, methods or supertype beyond Object.
 */
package rzx.kaixuetang.ui.base.fragment;

public class ATabsSlidingTabLayoutFragment {
}
