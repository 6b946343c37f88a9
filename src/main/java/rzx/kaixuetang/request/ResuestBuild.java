/*
 * Empty class with no members.
 */
package rzx.kaixuetang.request;

public class ResuestBuild {
}
