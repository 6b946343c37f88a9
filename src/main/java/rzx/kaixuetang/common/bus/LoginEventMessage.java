package rzx.kaixuetang.common.bus;

/**
 * 登录成功之后的事件
 */
public class LoginEventMessage {
}
