package rzx.kaixuetang.common.bus;

/**
 * 刷新课程目录的事件
 */
public class RefreshCatalogDataEvent {
}
