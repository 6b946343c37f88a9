/*
 * Shows the outline text of the CourseInfoBean passed in the fragment arguments as plain text in
 * one TextView, or a placeholder when the outline is empty.
 */
package rzx.kaixuetang.ui.course.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

import rzx.kaixuetang.R;

/**
 * 课程详情：课程介绍
 *
 */
public class CourseInfoOutlineFragment extends ABaseFragment{

    @BindView(R.id.test)
    TextView mContent;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_info_outline;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs arguments to be set; the bean is read under the key "courseInfoBean".
        CourseInfoBean courseInfoBean = (CourseInfoBean) this.getArguments().getSerializable("courseInfoBean");

        // When the bean or its course part is null, the view keeps the text the layout gives it.
        if (courseInfoBean != null && courseInfoBean.getCourseNaBean() != null){
            String outLine = courseInfoBean.getCourseNaBean().getOutline();
            if (!TextUtils.isEmpty(outLine)){
                // Parsing and then calling toString drops the markup and its styles, so only the
                // text inside the tags is shown.
                Spanned spanned = Html.fromHtml(outLine);
                mContent.setText(spanned.toString());
            }else {
                mContent.setText("暂无课程目录");
            }
        }
    }
}
