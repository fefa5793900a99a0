/* Stand-in for the health platform: accounts, logins and the digest check (auth, account, user, tourist, app). */
package standin.platform;

final class AccountServices {

    static void register(PlatformServer server) {
    }
}
