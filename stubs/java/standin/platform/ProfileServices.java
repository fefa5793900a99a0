/* Stand-in for the health platform: the services of the app's profile part. */
package standin.platform;

final class ProfileServices {

    static void register(PlatformServer server) {
    }
}
