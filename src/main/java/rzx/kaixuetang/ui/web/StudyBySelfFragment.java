/*
 * Overrides both WebFragment hooks, so any param_url or param_title arguments are ignored and
 * Constant.URL_BASE is loaded.
 */
package rzx.kaixuetang.ui.web;

import rzx.kaixuetang.common.Constant;

/**
 * 首页 "测评" 入口：不带参数打开，以 "测评" 为标题显示学习门户网页（Constant.URL_BASE）。
 */
public class StudyBySelfFragment extends WebFragment {

    @Override
    protected String getUrl() {
        return Constant.URL_BASE;
    }

    @Override
    protected String getTitle() {
        return "测评";
    }
}
