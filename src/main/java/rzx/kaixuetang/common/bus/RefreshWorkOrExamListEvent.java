package rzx.kaixuetang.common.bus;

/**
 * 退出作业/考试刷新作业/考试列表
 */
public class RefreshWorkOrExamListEvent {
}
