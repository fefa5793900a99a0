/* Stand-in for the health platform: the services of the app's doctors part. */
package standin.platform;

final class DoctorsServices {

    static void register(PlatformServer server) {
    }
}
