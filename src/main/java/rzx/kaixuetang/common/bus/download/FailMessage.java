/*
 * Empty class with no fields or methods, usable only as a type marker.
 */
package rzx.kaixuetang.common.bus.download;

public class FailMessage {
}
