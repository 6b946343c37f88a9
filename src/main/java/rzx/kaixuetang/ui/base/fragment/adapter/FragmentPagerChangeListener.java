/*
 * Two callbacks, each given a tag, one for instantiate and one for destroy.
 */
package rzx.kaixuetang.ui.base.fragment.adapter;

public interface FragmentPagerChangeListener {

    void instantiate(String tag);

    void destroy(String tag);

}
