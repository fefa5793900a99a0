/* Stand-in for the health platform: the services of the app's vitals part. */
package standin.platform;

final class VitalsServices {

    static void register(PlatformServer server) {
    }
}
