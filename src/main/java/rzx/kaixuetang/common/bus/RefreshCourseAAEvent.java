package rzx.kaixuetang.common.bus;

/**
 * 刷新提问列表的事件
 */
public class RefreshCourseAAEvent {
}
