package rzx.kaixuetang.common.bus;

/**
 * 刷新我的课程
 *
 */
public class RefreshMyStudyCourseEvent {
}
