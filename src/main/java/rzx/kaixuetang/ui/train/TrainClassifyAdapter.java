/*
 * Shows a list of classification names in a RecyclerView, coloring the selected row with the
 * primary color and every other row black. Taps go to the listener with the row position and that
 * item's id. The adapter never moves the selection itself, so the caller must call
 * setCurrentPosition and then notify the adapter for the highlight to follow.
 */
package rzx.kaixuetang.ui.train;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rzx.kaixuetang.R;

/**
 * 培训推荐的Recycleview adapter
 */

class TrainClassifyAdapter extends RecyclerView.Adapter<TrainClassifyAdapter.ViewHolder> {
    private Context mContext;
    private List<TrainClassifyBean.ListBean> mList;
    /**
     * Index into mList of the highlighted row, starting at the first row; onBindViewHolder
     * compares it with each bound position.
     */
    private int mCurrentPosition = 0; //目前被选中的位置，注意和onBindViewHolder中的position的区别
    private TrainClassifyClickLIstener mListener;

    public void setOnClassifyClickListener(TrainClassifyClickLIstener listener) {
        mListener = listener;
    }

    public TrainClassifyAdapter(Context context, List<TrainClassifyBean.ListBean> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout_ attributes from the item XML are not
        // resolved against the RecyclerView.
        View itemView = View.inflate(mContext, R.layout.item_train_classify, null);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Both branches set a color because holders are reused, so a row that was highlighted is
        // turned back to black when it is bound at another position.
        if (mCurrentPosition == position) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }


        holder.title.setText(mList.get(position).getName());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time and that item's id; a listener must be
                // set before any row is tapped.
                mListener.onClassifyClick(v, position, mList.get(position).getId());

            }
        });


    }

    /**
     * Only stores the index; rows are not redrawn until the adapter is notified.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);

        }
    }

    interface TrainClassifyClickLIstener {
        void onClassifyClick(View view, int position, String typeId);

    }

}
