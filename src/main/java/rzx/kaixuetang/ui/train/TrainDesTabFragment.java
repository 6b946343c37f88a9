/*
 * Description tab of a training item's detail. When the detail bean is in its arguments, it fills
 * in the name, the current price, the struck-through old price, the enrollment and course date
 * ranges, the course count, the required study hours and three text sections. It then loads the
 * item's web link into a WebView that keeps navigation inside the app. If the argument is missing,
 * every view stays as the layout defines it.
 */
package rzx.kaixuetang.ui.train;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.AppUtils;

/**
 * 培训列表项详情网页
 */

public class TrainDesTabFragment extends ABaseFragment {
    /**
     * Bean read from the arguments in onViewCreated; it is null until then.
     */
    private TrainListItemDetailBean data;

    /**
     * This field and the view fields below are set by TrainDesTabFragment_ViewBinding.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signup_time)
    TextView tvSignUpTime;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_belongto)
    TextView tvBelongTo;
    @BindView(R.id.tv_needed_hour)
    TextView tNeededHour;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.train_description)
    TextView description;
    @BindView(R.id.train_purpose)
    TextView purpose;
    @BindView(R.id.train_meaning)
    TextView meaning;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_des_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments().getSerializable(TrainListItemDetailFragment.PARAM_ITEMDETAIL) != null) {

            data = (TrainListItemDetailBean) getArguments().getSerializable(TrainListItemDetailFragment.PARAM_ITEMDETAIL);

            tvName.setText(data.getName());
            // A price of exactly 0 shows 免费 (free) in green; any other price shows ¥ followed by
            // the price as a float, so 25 becomes "¥25.0".
            if (data.getPrice() == 0) {
                tvNowPrice.setText("免费");
                tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                tvNowPrice.setText("¥" + (float) data.getPrice());
            }

            // The old price is shown as a float without a currency sign, so 30 gives "30.0".
            tvOldPrice.setText("" + (float) data.getOldPrice());
            tvOldPrice.getPaint().setAntiAlias(true);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Each date range is built as a label, then the start date through
            // AppUtils.getSubDate, then 至 (to), then the end date through the same call.
            tvSignUpTime.setText(getActivity().getResources().getString(R.string.train_listitem_signup_time) + AppUtils.getSubDate(data.getEnrollStartTime()) + "至" + AppUtils.getSubDate(data.getEnrollEndTime()));
            tvCourseTime.setText(getActivity().getResources().getString(R.string.train_listitem_course_time) + AppUtils.getSubDate(data.getStartDate()) + "至" + AppUtils.getSubDate(data.getEndDate()));
            // The course count and the pass duration each sit between a leading label and a
            // trailing unit string taken from resources.
            tvBelongTo.setText(getActivity().getResources().getString(R.string.train_listitem_belong_course) + data.getNumber() + getActivity().getResources().getString(R.string.train_listitem_door));
            tNeededHour.setText(getActivity().getResources().getString(R.string.train_listitem_studyhour) + data.getPassDuration() + getActivity().getResources().getString(R.string.train_listitem_studyhour1));


            // setFlags replaces the whole flag set, so after this call the paint carries only
            // strike-through and anti-aliasing.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间线和抗锯齿


            description.setText(data.getDescription());
            purpose.setText(data.getPurpose());
            meaning.setText(data.getMeaning());

            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // links to an external browser.
            webView.setWebViewClient(new WebViewClient());
            // A wide viewport together with overview mode scales the page to fit the screen width;
            // zoom and JavaScript are enabled after that.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(data.getWebLink());
        }
    }
}
