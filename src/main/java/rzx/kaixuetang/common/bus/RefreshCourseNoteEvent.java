package rzx.kaixuetang.common.bus;

/**
 * 刷新课程笔记的事件
 */
public class RefreshCourseNoteEvent {
}
