/* Stand-in for the health platform: the services of the app's commerce part. */
package standin.platform;

final class CommerceServices {

    static void register(PlatformServer server) {
    }
}
