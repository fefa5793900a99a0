/* Stand-in for the health platform: the services of the app's records part. */
package standin.platform;

final class RecordsServices {

    static void register(PlatformServer server) {
    }
}
