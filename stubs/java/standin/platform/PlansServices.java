/* Stand-in for the health platform: the services of the app's plans part. */
package standin.platform;

final class PlansServices {

    static void register(PlatformServer server) {
    }
}
