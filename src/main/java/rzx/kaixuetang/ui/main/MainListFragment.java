/*
 * Shows the home screen as a recycler list with one banner header and a single row of recommended
 * courses. requestData starts HomeDataTask, which fetches the home data in the background through
 * the SDK. parseResult then packs up to four recommendations into one array for the row and stores
 * the banner pictures in mHeaderData. The header creator hands MainHeaderView whatever mHeaderData
 * holds at the moment the header view is built.
 */
package rzx.kaixuetang.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.ui.widget.AsToolbar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.AFooterItemView;
import rzx.kaixuetang.ui.base.fragment.itemview.AHeaderItemViewCreator;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;

public class MainListFragment extends ARecycleViewFragment<HomeDataBean.NewsEntity[], CommonBean<HomeDataBean>, ArrayList<HomeDataBean.PicturesEntity>> {

    @BindView(R.id.toolbar)
    AsToolbar mToolbar;

    /**
     * Written by HomeDataTask.parseResult on each load and read when the header item view is
     * created. It is null until the first parse.
     */
    private ArrayList<HomeDataBean.PicturesEntity> mHeaderData;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the toolbar title. mToolbar is already bound here because onCreateView, which
        // runs first, calls ButterKnife.bind.
        mToolbar.setTitle("");
    }

    @Override
    public IItemViewCreator<HomeDataBean.NewsEntity[]> configItemViewCreator() {
        return new IItemViewCreator<HomeDataBean.NewsEntity[]>() {
            @Override
            public View newContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
                return layoutInflater.inflate(R.layout.item_main_list, viewGroup, false);
            }

            @Override
            public IITemView<HomeDataBean.NewsEntity[]> newItemView(View convertView, int viewType) {
                return new MainItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    protected AHeaderItemViewCreator<ArrayList<HomeDataBean.PicturesEntity>> configHeaderViewCreator() {
        return new AHeaderItemViewCreator<ArrayList<HomeDataBean.PicturesEntity>>() {
            @Override
            public int[][] getHeaders() {
                // A single header entry: the layout to inflate, paired with the view type used for
                // it.
                return new int[][] {
                        {R.layout.item_main_header, MainHeaderView.TYPE_HEADER }};
            }

            @Override
            public IITemView<ArrayList<HomeDataBean.PicturesEntity>> newItemView(View convertView, int viewType) {
                return new MainHeaderView(getActivity(), convertView, mHeaderData);
            }
        };
    }

    @Override
    protected void addHeaderViewToRefreshView(AHeaderItemViewCreator<?> headerItemViewCreator) {
        super.addHeaderViewToRefreshView(headerItemViewCreator);
    }

    /**
     * Left empty and does not call super, so no footer is attached to the list.
     */
    @Override
    protected void addFooterViewToRefreshView(AFooterItemView<?> footerItemView) {

    }

    @Override
    public void requestData(APagingFragment.RefreshMode refreshMode) {
        // the home page is a single page, so every request reloads it
        new HomeDataTask(APagingFragment.RefreshMode.reset).execute();
    }

    public class HomeDataTask extends APagingTask<Void, Void, CommonBean<HomeDataBean>> {

        public HomeDataTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected CommonBean<HomeDataBean> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... p)
                throws TaskException {
            return UStudySdk.getInstance().getHomeData();
        }

        @Override
        protected boolean handleResult(RefreshMode mode, List<HomeDataBean.NewsEntity[]> datas) {
            return super.handleResult(mode, datas);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // The message is shown only when earlier content is on screen. When the list is empty,
            // only the base onFailure reacts to the error.
            if (!isContentEmpty()) {
                showMessage(exception.getMessage());
            }
        }

        @Override
        protected List<HomeDataBean.NewsEntity[]> parseResult(CommonBean<HomeDataBean> homeDataBeanCommonBean) {
            List<HomeDataBean.NewsEntity[]> newsEntities = new ArrayList<>();
            // The whole result becomes one list entry, so each load produces exactly one content
            // row.
            newsEntities.add(parseData(homeDataBeanCommonBean.getResult().getRecommends()));
            mHeaderData = homeDataBeanCommonBean.getResult().getPictures();
            return newsEntities;
        }

        private HomeDataBean.NewsEntity[] parseData(List<HomeDataBean.NewsEntity> entity) {
            // There are always four slots. A list of six recommendations keeps the first four. A
            // list of two fills slots 0 and 1 and leaves 2 and 3 null, and MainItemView skips
            // those.
            HomeDataBean.NewsEntity[] entities = new HomeDataBean.NewsEntity[4];
            for (int i = 0; i < entity.size() && i < 4; i++) {
                entities[i] = entity.get(i);
            }
            return entities;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's own fields, the toolbar included, against the root view returned
        // by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
