/*
 * Shows organisations as rows with a logo image and a name, reading from a list the caller owns
 * and changes. Each row is inflated from item_org_list, and its root layout forwards clicks to the
 * ItemClickListener given through setItemClickListener() along with the row's position.
 */
package rzx.kaixuetang.ui.login.register;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.utils.AppUtils;

public class OrgListRecyclerAdapter extends RecyclerView.Adapter<OrgListRecyclerAdapter.ViewHolder> {
    private Context pContext;
    /**
     * Held by reference; the caller changes it and must call notifyDataSetChanged().
     */
    private List<OrgIdNameBean> pList;
    private ItemClickListener pListener;

    public OrgListRecyclerAdapter(Context context, List<OrgIdNameBean> list) {
        this.pContext = context;
        this.pList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(pContext)
                .inflate(R.layout.item_org_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The stored logo value is passed through AppUtils.getUrl() before loading into the
        // SimpleDraweeView.
        holder.icon.setImageURI(AppUtils.getUrl(pList.get(position).getLogoUrl()));
        holder.orgName.setText(pList.get(position).getName());
        // A new listener is created on every bind and captures the position that was bound at that
        // time.
        holder.rootView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                pListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give a count of 0.
        return (pList != null && !pList.isEmpty()) ? pList.size() : 0;
    }

    public void setItemClickListener(ItemClickListener listener) {
        pListener = listener;
    }

    /**
     * Caches the row's root, logo and name views so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        SimpleDraweeView icon;
        TextView orgName;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView
                    .findViewById(R.id.root);
            icon = (SimpleDraweeView) itemView
                    .findViewById(R.id.icon);
            orgName = (TextView) itemView
                    .findViewById(R.id.tv_org_name);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    interface ItemClickListener {
        void onItemClickListener(int position);
    }
}
