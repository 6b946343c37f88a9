package rzx.kaixuetang.common.support.paging;

import java.io.Serializable;

import rzx.kaixuetang.ui.base.fragment.APagingFragment;

public interface IPaging<T extends Serializable, Ts extends Serializable> extends Serializable {

   /**
    * 返回上一页的数据
    */
   public String getPreviousPage();

   /**
    * 返回下一页的数据
    */
   public String getNextPage();

   /**
    * 处理数据
    *
    * @param resultDatas 上一次返回的结果
    * @param mode     刷新模式
    */
   public void processData(Ts resultDatas, APagingFragment.RefreshMode mode);

   /**
    * 设置当前页号
    * @param page
    */
   public void setNextPage(int page);

   /**
    * 返回每页大小
    */
   public int getPageOffset();

}
