/* Stand-in for the health platform: what it holds, in memory, shared by all its services. */
package standin.platform;

public class PlatformData {
}
