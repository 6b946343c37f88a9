package rzx.kaixuetang.common.bus;

/**
 * 退出考试
 */
public class CourseExamExitMessage {
}
