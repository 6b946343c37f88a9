/*
 * Binds a list of exam questions to rows that show the numbered question HTML in a WebView, plus
 * either up to four option rows or a free-text answer box. Taps and typing write straight back
 * into the shared question beans, which getCurrentDataList exposes to callers. When a question is
 * flagged to show results, the row is locked. The chosen options are encoded as a pipe-joined
 * index string and compared with the stored right answer, and the reference answer may be shown.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import rzx.kaixuetang.ui.course.detail.work.DiyWorkOrExamBean;

public class CourseExamDetailListAdapter extends RecyclerView.Adapter<CourseExamDetailListAdapter.ViewHolder> {
    /**
     * Used for inflating rows and for resolving the selected and unselected text colors.
     */
    private Activity mContext;
    /**
     * Question beans bound by position; the adapter mutates them in place to record selections and
     * typed answers.
     */
    private List<DiyWorkOrExamBean.PaperContentBean> mList;

    public CourseExamDetailListAdapter(Activity context, List<DiyWorkOrExamBean.PaperContentBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Returns the same list the adapter edits, so a caller reads the current selections and short
     * answers from it.
     */
    public List<DiyWorkOrExamBean.PaperContentBean> getCurrentDataList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_course_work; which parts of it are visible is decided per question
        // in onBindViewHolder.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_work, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    /**
     * Rebuilds every part of a possibly recycled row from the bean at position: WebView settings,
     * visibility, listeners and colors are set explicitly in each branch so nothing from a
     * previously bound question carries over.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.webView.requestFocus();  //请求获取焦点
        String title = mList.get(position).getContent();
        holder.webView.requestFocus();
        // Content holding a table body gets a wide viewport, overview mode and zoom controls so a
        // wide table can be scaled to fit; other content lays out at normal width.
        if (title.contains("<tbody>")) {
            holder.webView.setWebViewClient(new WebViewClient());
            //webView 自适应
            holder.webView.getSettings().setUseWideViewPort(true);//关键点
            holder.webView.getSettings().setLoadWithOverviewMode(true);
            holder.webView.getSettings().setJavaScriptEnabled(true);  //设置支持JavaScript
            holder.webView.getSettings().setSupportZoom(true);  //设置支持缩放
            holder.webView.getSettings().setBuiltInZoomControls(true);  //设置内置缩放控制
        } else {
            // Each setting is reset here as well because the WebView may come from a row that last
            // showed a table.
            holder.webView.setWebViewClient(new WebViewClient());
            holder.webView.getSettings().setUseWideViewPort(false);
            holder.webView.getSettings().setLoadWithOverviewMode(false);
            holder.webView.getSettings().setSupportZoom(true);
            holder.webView.getSettings().setBuiltInZoomControls(false);
            holder.webView.getSettings().setJavaScriptEnabled(true);  //设置支持JavaScript
        }

        // Builds the displayed text from the 1-based number, the question with its @httpPath@
        // placeholder replaced by a fixed base address, and the score; for position 0 with score 5
        // this gives "1.<question> [5分]".
        String content = (position + 1) + "." + title.replace("@httpPath@", "http://static.exam-host.example/jsonfiles/papers") + " [" + mList.get(position).getScore() + "分]";
        // Wraps the text in a bold paragraph and loads it with no base URL, so links in it resolve
        // only if absolute, which the placeholder replacement above supplies.
        holder.webView.loadDataWithBaseURL(null, "<html><body><p><b>" + content + "</b></p></body></html>", "text/html", "utf-8", null);
        // A non-null option list marks a choice question; null marks a short-answer question that
        // uses the text box instead.
        if (mList.get(position).getOptions() != null) {
            holder.answer.setVisibility(View.GONE);
            // For zero to four options, shows that many rows in order A to D and fills each with
            // its option text, hiding the rest.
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
                default:
                    break;
            }

            //判断holder中是否有监听，有则清空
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

            //回答状态更改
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

            // Toggles option A in the bean and on screen; with exactly two options A and B act as
            // a pair, e.g. tapping A while B is set leaves A set and B clear.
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
                    // Runs after the toggle whether A was just set or cleared, so B ends up clear
                    // in both cases.
                    if (mList.get(position).getOptions().size() == 2) {
                        mList.get(position).setB(false);
                        holder.iv_b.setImageLevel(0);
                        holder.tv_b.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    }
                }
            };
            holder.ll_a.setOnClickListener(listenerA);
            // Kept in the tag so the next bind of this holder can find and detach it.
            holder.ll_a.setTag(listenerA);

            // Mirror of listener A: toggles B and, for two-option questions, always clears A.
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
                    if (mList.get(position).getOptions().size() == 2) {
                        mList.get(position).setA(false);
                        holder.iv_a.setImageLevel(0);
                        holder.tv_a.setTextColor(mContext.getResources().getColor(R.color.colorBlack1));
                    }
                }
            };
            holder.ll_b.setOnClickListener(listenerB);
            holder.ll_b.setTag(listenerB);

            // Options C and D toggle independently, so either can be chosen together with any
            // other option.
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
            holder.ll_c.setTag(listenerC);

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
            holder.ll_d.setTag(listenerD);
        } else {
            // Short-answer path: only the text box is shown, and its content comes from the bean's
            // short answer.
            holder.answer.setVisibility(View.VISIBLE);
            //判断holder中是否有监听，有则清空
            if (holder.answer.getTag() instanceof TextWatcher) {
                holder.answer.removeTextChangedListener((TextWatcher) holder.answer.getTag());
            }
            //判断本题的答案是否为空
            if (TextUtils.isEmpty(mList.get(position).getShortAnswer())) {
                holder.answer.setText("");
                holder.answer.setHint("在这里输入答案");
            } else {
                holder.answer.setText(mList.get(position).getShortAnswer());
            }

            // Added only after the text is set, so it saves what the user types; each change
            // copies the whole box content into the bean at this position.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mList.get(position).setShortAnswer(holder.answer.getText().toString());
                }
            };
            holder.answer.addTextChangedListener(watcher);
            holder.answer.setTag(watcher);

            holder.ll_a.setVisibility(View.GONE);
            holder.ll_b.setVisibility(View.GONE);
            holder.ll_c.setVisibility(View.GONE);
            holder.ll_d.setVisibility(View.GONE);
        }

        // Encodes the selected options as 1-based indices joined by "|" in order A to D, e.g. A
        // and C selected gives "1|3" and none gives ""; this string is compared with the stored
        // right answer below.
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

        //判断是否能对题目答案进行编辑
        if (mList.get(position).isShowRightOrWrong()) {
            // Locking comes after the listeners above were attached, which matters because setting
            // a click listener makes a view clickable again; in result mode the rows and text box
            // stop accepting input.
            holder.ll_a.setClickable(false);
            holder.ll_b.setClickable(false);
            holder.ll_c.setClickable(false);
            holder.ll_d.setClickable(false);

            holder.answer.setFocusable(false);
            holder.answer.setFocusableInTouchMode(false);

            // The result area holds the verdict icon, its message and the optional reference
            // answer.
            holder.answerLayout.setVisibility(View.VISIBLE);
            //判断是否显示参考答案
            if (!mList.get(position).isShowRightAnswer()) {
                holder.rightAnswer.setVisibility(View.GONE);
            } else {
                holder.rightAnswer.setVisibility(View.VISIBLE);
                // The reference answer is rendered as gray 14px HTML with the same placeholder
                // replacement as the question, or as "暂无" when the right answer is null or empty.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<html>");
                stringBuilder.append("<head>");
                stringBuilder.append("</head>");
                stringBuilder.append("<body>");
                stringBuilder.append("<p style=\"color:#808080;font-size:14px;\">");
                if (mList.get(position).getRightAnswer() != null && !mList.get(position).getRightAnswer().isEmpty()) {
                    stringBuilder.append("参考答案：" + mList.get(position).getRightAnswer().replace("@httpPath@", "http://static.exam-host.example/jsonfiles/papers"));
                } else {
                    stringBuilder.append("参考答案：暂无");
                }
                stringBuilder.append("</p>");
                stringBuilder.append("</body>");
                stringBuilder.append("</html>");
                holder.rightAnswer.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
            }
            //进行答案判断
            if (!TextUtils.isEmpty(mList.get(position).getShortAnswer())) {
                // A non-empty typed answer takes precedence and must equal the right answer
                // exactly, with no trimming or case folding; verdict icon level 0 means correct
                // and level 1 means wrong.
                if (mList.get(position).getShortAnswer().equals(mList.get(position).getRightAnswer())) {
                    holder.wrongOrRight.setImageLevel(0);
                    holder.wrongOrRightMessage.setText("回答正确");
                } else {
                    holder.wrongOrRight.setImageLevel(1);
                    holder.wrongOrRightMessage.setText("回答错误");
                }
            } else {
                // Otherwise the option string is compared, e.g. A and B selected gives "1|2",
                // which is correct only if the right answer is exactly "1|2"; no answer at all
                // counts as wrong.
                if (!TextUtils.isEmpty(answer)) {
                    if (answer.equals(mList.get(position).getRightAnswer())) {
                        holder.wrongOrRight.setImageLevel(0);
                        holder.wrongOrRightMessage.setText("回答正确");
                    } else {
                        holder.wrongOrRight.setImageLevel(1);
                        holder.wrongOrRightMessage.setText("回答错误");
                    }
                } else {
                    holder.wrongOrRight.setImageLevel(1);
                    holder.wrongOrRightMessage.setText("回答错误");
                }

            }
        } else {
            // Outside result mode the text box is made editable again, since a recycled row may
            // have been locked; option rows regain clickability when their listeners are set
            // above.
            holder.answer.setFocusable(true);
            holder.answer.setFocusableInTouchMode(true);
            holder.answerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once at creation so binding does no lookups; the four letter-suffixed
     * groups belong to option rows A to D.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        LinearLayout ll_a, ll_b, ll_c, ll_d;
        ImageView iv_a, iv_b, iv_c, iv_d;
        TextView tv_a, tv_b, tv_c, tv_d;
        EditText answer;
        LinearLayout answerLayout;
        ImageView wrongOrRight;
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
