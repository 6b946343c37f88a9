/*
 * RecyclerView adapter that shows each paper item as a numbered question in a WebView. Below it
 * comes either up to four tappable choice rows or, when the options list is null, a free-text
 * answer field. Taps and typing write straight into the beans of the list it was given.
 * getCurrentDataList returns that same list, so it holds the user's answers. Listeners capture the
 * holder and the bind position. Each row and the answer field keep their current listener in their
 * view tag, so a recycled holder can drop the old one. When the bean's isShowRightOrWrong flag is
 * set, input is locked and the chosen options, encoded like "1|3", or the typed text are compared
 * with getRightAnswer to show a right or wrong mark.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rzx.kaixuetang.R;

public class CourseWorkDetailListAdapter extends RecyclerView.Adapter<CourseWorkDetailListAdapter.ViewHolder> {
    /**
     * Shared by reference with the caller. Bind code and click handlers mutate its beans, so
     * selections survive when holders are recycled.
     */
    private List<DiyWorkOrExamBean.PaperContentBean> mList;
    private Activity mContext;

    /**
     * The list is stored as given, not copied.
     */
    public CourseWorkDetailListAdapter(Activity context, List<DiyWorkOrExamBean.PaperContentBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Returns the live list, including the flags and short answers set by taps and typing.
     */
    public List<DiyWorkOrExamBean.PaperContentBean> getCurrentDataList() {
        return mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_work, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getContent must not be null, since contains() is called on it next.
        String title = mList.get(position).getContent();

        holder.webView.requestFocus();
        // Content with a table gets a wide viewport, overview mode and zoom so it can be viewed
        // whole. Other content gets JavaScript, with those settings put back to their defaults.
        if (title.contains("<tbody>")) {
            holder.webView.setWebViewClient(new WebViewClient());
            holder.webView.getSettings().setUseWideViewPort(true);
            holder.webView.getSettings().setLoadWithOverviewMode(true);
            holder.webView.getSettings().setJavaScriptEnabled(true);
            holder.webView.getSettings().setSupportZoom(true);
            holder.webView.getSettings().setBuiltInZoomControls(true);
        } else {
            holder.webView.setWebViewClient(new WebViewClient());
            holder.webView.getSettings().setUseWideViewPort(false);
            holder.webView.getSettings().setLoadWithOverviewMode(false);
            holder.webView.getSettings().setSupportZoom(true);
            holder.webView.getSettings().setBuiltInZoomControls(false);
            //允许使用js脚本
            holder.webView.getSettings().setJavaScriptEnabled(true);
        }

        String s = (position + 1) + "." + title.replace("@httpPath@", "http://static.coursehost.example/jsonfiles/papers") + " [" + mList.get(position).getScore() + "分]";
        // The content is inserted as raw HTML inside a bold paragraph, so any markup in it is
        // rendered, not escaped.
        holder.webView.loadDataWithBaseURL(null, "<html><head></head><body><p><b>" + s + "</b></p></body></html>", "text/html", "utf-8", null);


        // A non-null options list marks a choice question, and the short-answer field is hidden. A
        // null list takes the short-answer branch.
        if (mList.get(position).getOptions() != null) {
            holder.answer.setVisibility(View.GONE);
            // Rows A to D are shown in order, one per option, with text taken from options 0 to 3.
            // A size above 4 matches no case, so the rows keep whatever visibility and text this
            // recycled holder had before.
            switch (mList.get(position).getOptions().size()) {
                case 0:
                    holder.ll_a.setVisibility(View.GONE);
                    holder.ll_b.setVisibility(View.GONE);
                    holder.ll_c.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.ll_a.setVisibility(View.VISIBLE);
                    holder.ll_b.setVisibility(View.GONE);
                    holder.ll_c.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.GONE);
                    holder.tv_a.setText(mList.get(position).getOptions().get(0).getContent());
                    break;
                case 2:
                    holder.ll_a.setVisibility(View.VISIBLE);
                    holder.ll_b.setVisibility(View.VISIBLE);
                    holder.ll_c.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.GONE);
                    holder.tv_a.setText(mList.get(position).getOptions().get(0).getContent());
                    holder.tv_b.setText(mList.get(position).getOptions().get(1).getContent());
                    break;
                case 3:
                    holder.ll_a.setVisibility(View.VISIBLE);
                    holder.ll_b.setVisibility(View.VISIBLE);
                    holder.ll_c.setVisibility(View.VISIBLE);
                    holder.ll_d.setVisibility(View.GONE);
                    holder.tv_a.setText(mList.get(position).getOptions().get(0).getContent());
                    holder.tv_b.setText(mList.get(position).getOptions().get(1).getContent());
                    holder.tv_c.setText(mList.get(position).getOptions().get(2).getContent());
                    break;
                case 4:
                    holder.ll_a.setVisibility(View.VISIBLE);
                    holder.ll_b.setVisibility(View.VISIBLE);
                    holder.ll_c.setVisibility(View.VISIBLE);
                    holder.ll_d.setVisibility(View.VISIBLE);
                    holder.tv_a.setText(mList.get(position).getOptions().get(0).getContent());
                    holder.tv_b.setText(mList.get(position).getOptions().get(1).getContent());
                    holder.tv_c.setText(mList.get(position).getOptions().get(2).getContent());
                    holder.tv_d.setText(mList.get(position).getOptions().get(3).getContent());
                    break;

            }
            // The tag holds the listener from an earlier bind of this holder. On a fresh holder
            // the tag is null and nothing is cleared.
            if (holder.ll_a.getTag() instanceof View.OnClickListener) {
                holder.ll_a.setOnClickListener(null);
            }
            if (holder.ll_b.getTag() instanceof View.OnClickListener) {
                holder.ll_b.setOnClickListener(null);
            }

            if (holder.ll_c.getTag() instanceof View.OnClickListener) {
                holder.ll_c.setOnClickListener(null);
            }
            if (holder.ll_d.getTag() instanceof View.OnClickListener) {
                holder.ll_d.setOnClickListener(null);
            }
            // The A to D flags decide the look on every bind: level 1 with the primary color when
            // selected, level 0 with black otherwise. This must run each time because the holder
            // may still show another item's state.
            if (mList.get(position).isA()) {
                holder.iv_a.setImageLevel(1);
                holder.tv_a.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.iv_a.setImageLevel(0);
                holder.tv_a.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
            }
            if (mList.get(position).isB()) {
                holder.iv_b.setImageLevel(1);
                holder.tv_b.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.iv_b.setImageLevel(0);
                holder.tv_b.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
            }
            if (mList.get(position).isC()) {
                holder.iv_c.setImageLevel(1);
                holder.tv_c.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.iv_c.setImageLevel(0);
                holder.tv_c.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
            }
            if (mList.get(position).isD()) {
                holder.iv_d.setImageLevel(1);
                holder.tv_d.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.iv_d.setImageLevel(0);
                holder.tv_d.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
            }

            // Toggles flag A for the item at the captured bind position and repaints the row. With
            // exactly two options, A and B act as a single choice. If B is selected and A is
            // tapped, A becomes true and B becomes false. Tapping an already selected A also
            // clears B. With three or four options, any mix may be selected.
            View.OnClickListener listenerA = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).isA()) {
                        mList.get(position).setA(false);
                        holder.iv_a.setImageLevel(0);
                        holder.tv_a.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    } else {
                        mList.get(position).setA(true);
                        holder.iv_a.setImageLevel(1);
                        holder.tv_a.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                    //根据选项数量设置状态
                    if (mList.get(position).getOptions().size() == 2) {
                        mList.get(position).setB(false);
                        holder.iv_b.setImageLevel(0);
                        holder.tv_b.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    }
                }
            };
            holder.ll_a.setOnClickListener(listenerA);
            //存起来,防止重复设置
            holder.ll_a.setTag(listenerA);
            // Mirrors the A listener. With exactly two options, tapping B always clears A.
            View.OnClickListener listenerB = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).isB()) {
                        mList.get(position).setB(false);
                        holder.iv_b.setImageLevel(0);
                        holder.tv_b.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    } else {
                        mList.get(position).setB(true);
                        holder.iv_b.setImageLevel(1);
                        holder.tv_b.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                    //根据选项数量设置状态
                    if (mList.get(position).getOptions().size() == 2) {
                        mList.get(position).setA(false);
                        holder.iv_a.setImageLevel(0);
                        holder.tv_a.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    }
                }
            };
            holder.ll_b.setOnClickListener(listenerB);
            //存起来,防止重复设置
            holder.ll_b.setTag(listenerB);
            // C has no exclusion rule, since its row is only visible when there are three or more
            // options.
            View.OnClickListener listenerC = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).isC()) {
                        mList.get(position).setC(false);
                        holder.iv_c.setImageLevel(0);
                        holder.tv_c.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    } else {
                        mList.get(position).setC(true);
                        holder.iv_c.setImageLevel(1);
                        holder.tv_c.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                }
            };
            holder.ll_c.setOnClickListener(listenerC);
            //存起来,防止重复设置
            holder.ll_c.setTag( listenerC);
            // D toggles freely, like C.
            View.OnClickListener listenerD = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).isD()) {
                        mList.get(position).setD(false);
                        holder.iv_d.setImageLevel(0);
                        holder.tv_d.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    } else {
                        mList.get(position).setD(true);
                        holder.iv_d.setImageLevel(1);
                        holder.tv_d.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                }
            };
            holder.ll_d.setOnClickListener(listenerD);
            //存起来,防止重复设置
            holder.ll_d.setTag( listenerD);
        } else {
            // Short-answer branch. The text field is shown and the choice rows are hidden below.
            holder.answer.setVisibility(View.VISIBLE);

            // The old watcher must be removed before setText. Otherwise setText would fire it and
            // write this item's text into the bean at the position the holder was last bound to.
            if (holder.answer.getTag() instanceof TextWatcher) {
                holder.answer.removeTextChangedListener((TextWatcher) holder.answer.getTag());
            }

            // An empty answer clears the field explicitly, because a recycled EditText may still
            // hold another item's text.
            if (TextUtils.isEmpty(mList.get(position).getShortAnswer())) {
                holder.answer.setText("");
                holder.answer.setHint("在这里输入答案");
            } else {
                holder.answer.setText(mList.get(position).getShortAnswer());
            }

            // The watcher is attached only after the saved text is restored, so restoring does not
            // trigger a write-back.
            TextWatcher watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the whole current text on every edit, keyed by the position captured
                    // at bind time.
                    mList.get(position).setShortAnswer(holder.answer.getText().toString());

                }

            };
            holder.answer.addTextChangedListener(watcher);

            // Kept in the tag so the next bind of this holder can remove it.
            holder.answer.setTag(watcher);

            holder.ll_a.setVisibility(View.GONE);
            holder.ll_b.setVisibility(View.GONE);
            holder.ll_c.setVisibility(View.GONE);
            holder.ll_d.setVisibility(View.GONE);
        }

        //答案为1|2的样式
        String answer = "";
        if (mList.get(position).isA()) {
            if (TextUtils.isEmpty(answer)) {
                answer += "1";
            } else {
                answer += "|1";
            }
        }
        if (mList.get(position).isB()) {
            if (TextUtils.isEmpty(answer)) {
                answer += "2";
            } else {
                answer += "|2";
            }
        }
        if (mList.get(position).isC()) {
            if (TextUtils.isEmpty(answer)) {
                answer += "3";
            } else {
                answer += "|3";
            }
        }
        if (mList.get(position).isD()) {
            if (TextUtils.isEmpty(answer)) {
                answer += "4";
            } else {
                answer += "|4";
            }
        }

        // Review mode. setClickable(false) must come after setOnClickListener() above, which makes
        // the rows clickable again. Outside review mode the answer field's focusability is
        // restored.
        if (mList.get(position).isShowRightOrWrong()) {
            holder.ll_a.setClickable(false);
            holder.ll_b.setClickable(false);
            holder.ll_c.setClickable(false);
            holder.ll_d.setClickable(false);
            holder.answer.setFocusable(false);
            holder.answer.setFocusableInTouchMode(false);
            // The result area is shown only in review mode.
            holder.answerLayout.setVisibility(View.VISIBLE);
            // The reference answer is shown only when isShowRightAnswer is set. A null or empty
            // right answer shows "暂无".
            if (!mList.get(position).isShowRightAnswer()) {
                holder.rightAnswer.setVisibility(View.GONE);
            } else {
                holder.rightAnswer.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                sb.append("<html>");
                sb.append("<head>");
                sb.append("</head>");
                sb.append("<body>");
                sb.append("<p style=\"color:#808080;font-size:14px;\">");
                if (mList.get(position).getRightAnswer() == null || mList.get(position).getRightAnswer().isEmpty()) {
                    sb.append("参考答案：" + "暂无");

                } else {
                    // The same @httpPath@ replacement as the question text is applied, so relative
                    // image paths resolve.
                    sb.append("参考答案：" + mList.get(position).getRightAnswer().replace("@httpPath@", "http://static.coursehost.example/jsonfiles/papers"));

                }
                sb.append("</p>");
                sb.append("</body>");
                sb.append("</html>");
                holder.rightAnswer.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
            }
            // A typed answer takes priority over selected options. It must equal getRightAnswer
            // exactly, so case, spaces and punctuation all count. Image level 0 means right and 1
            // means wrong.
            if (!TextUtils.isEmpty(mList.get(position).getShortAnswer()))

            {
                Log.e("showmeright","showmeright: 简答");

                if (mList.get(position).getShortAnswer().equals(mList.get(position).getRightAnswer())) {
                    holder.wrongOrRight.setImageLevel(0);
                    holder.wrongOrRightMessage.setText("回答正确");
                } else {
                    holder.wrongOrRight.setImageLevel(1);
                    holder.wrongOrRightMessage.setText("回答错误");
                }
            } else if (!TextUtils.isEmpty(answer))

            {
                Log.e("showmeright","showmeright: 选择");
                Log.e("showmeright","answer="+answer+"rightAnswer="+mList.get(position).getRightAnswer());
                if (answer.equals(mList.get(position).getRightAnswer())) {
                    holder.wrongOrRight.setImageLevel(0);
                    holder.wrongOrRightMessage.setText("回答正确");
                } else {
                    holder.wrongOrRight.setImageLevel(1);
                    holder.wrongOrRightMessage.setText("回答错误");
                }

            } else

            {
                Log.e("showmeright","showmeright: 未作答");
                holder.wrongOrRight.setImageLevel(1);
                holder.wrongOrRightMessage.setText("回答错误");
            }
        }

        else

        {
            // Hides the result area so a holder reused from a reviewed item shows none of its
            // mark.
            holder.answerLayout.setVisibility(View.GONE);
            holder.answer.setFocusable(true);
            holder.answer.setFocusableInTouchMode(true);
        }

    }

    @Override
    public int getItemCount() {
        // Follows the live list's size, so a caller that changes the list must notify the adapter.
        return mList.size();
    }

    /**
     * Holds the views found once per inflated item. onBindViewHolder then reuses them and their
     * tags across items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        LinearLayout ll_a, ll_b, ll_c, ll_d;
        ImageView iv_a, iv_b, iv_c, iv_d;
        TextView tv_a, tv_b, tv_c, tv_d;
        EditText answer;
        LinearLayout answerLayout;
        ImageView wrongOrRight;//1为错误
        TextView wrongOrRightMessage;
        WebView rightAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.webview);
            ll_a = (LinearLayout) itemView.findViewById(R.id.ll_a);
            ll_b = (LinearLayout) itemView.findViewById(R.id.ll_b);
            ll_c = (LinearLayout) itemView.findViewById(R.id.ll_c);
            ll_d = (LinearLayout) itemView.findViewById(R.id.ll_d);
            iv_a = (ImageView) itemView.findViewById(R.id.iv_a);
            iv_b = (ImageView) itemView.findViewById(R.id.iv_b);
            iv_c = (ImageView) itemView.findViewById(R.id.iv_c);
            iv_d = (ImageView) itemView.findViewById(R.id.iv_d);
            tv_a = (TextView) itemView.findViewById(R.id.tv_a);
            tv_b = (TextView) itemView.findViewById(R.id.tv_b);
            tv_c = (TextView) itemView.findViewById(R.id.tv_c);
            tv_d = (TextView) itemView.findViewById(R.id.tv_d);
            answer = (EditText) itemView.findViewById(R.id.et_answer);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
            wrongOrRight = (ImageView) itemView.findViewById(R.id.iv_wrong_or_right);
            wrongOrRightMessage = (TextView) itemView.findViewById(R.id.tv_wrong_or_right);
            rightAnswer = (WebView) itemView.findViewById(R.id.tv_right_answer);

        }

    }
}
