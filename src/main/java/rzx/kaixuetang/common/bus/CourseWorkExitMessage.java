package rzx.kaixuetang.common.bus;

/**
 * 提交作业后,退出作业答题界面.刷新作业列表界面.
 */
public class CourseWorkExitMessage {
}
