/* Stand-in for the health platform: its accounts and logins, in memory, shared by all its services. */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.AuthMode;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.channel.common.rpc.thrift.message.DigestAuthenticationReq;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformData {

    /** The constant that the app's digest (Memory.getCcs2) and this server share. */
    static final String CCS2 = "YOUR_CCS2_SECRET";

    public static class Account {
        // a member's code begins with "M" (the chat screen picks its voice flow by the first letter)
        public final String userId = "M" + UUID.randomUUID().toString().replace("-", "");
        public String userName;
        public String mobile;
        public String email;
        public String password;
        public boolean tourist;
    }

    /** A login: the digest client, its token and the highest count it used. */
    static class Client {
        String userId;
        String token;
        long count;
    }

    /** Accounts by user name and by mobile number. */
    final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    final Map<String, Account> accountsById = new ConcurrentHashMap<String, Account>();
    final Map<String, Client> clients = new ConcurrentHashMap<String, Client>();
    /** The verify code last sent to each mobile number. */
    final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();

    public Account account(String nameOrMobile) {
        return accounts.get(nameOrMobile);
    }

    public Account accountById(String userId) {
        return accountsById.get(userId);
    }

    /** The code that the stand-in "sent by SMS" to a mobile number, or null. */
    public String verifyCodeOf(String mobile) {
        return verifyCodes.get(mobile);
    }

    /** An account that a test or a try starts from (as if registered before). */
    public synchronized Account ensureAccount(String mobile, String password) {
        Account account = accounts.get(mobile);
        return account != null ? account : addAccount(mobile, mobile, null, password);
    }

    Account addAccount(String userName, String mobile, String email, String password) {
        Account account = new Account();
        account.userName = userName;
        account.mobile = mobile;
        account.email = email;
        account.password = password;
        if (userName != null) accounts.put(userName, account);
        if (mobile != null) accounts.put(mobile, account);
        accountsById.put(account.userId, account);
        return account;
    }

    Client newClient(String userId) {
        Client client = new Client();
        client.userId = userId;
        client.token = UUID.randomUUID().toString();
        clients.put(UUID.randomUUID().toString(), client);
        return client;
    }

    String clientIdOf(Client client) {
        for (Map.Entry<String, Client> e : clients.entrySet()) {
            if (e.getValue() == client) return e.getKey();
        }
        return null;
    }

    /**
     * The user of a call that needs a login: checks its digest as the app computes it
     * (XKBaseThriftSupport.calAccessToken) against the client's token and a count that must grow.
     */
    public String userIdOf(CommArgs args) throws AuthException {
        DigestAuthenticationReq req = args.getDigestAuthenticationReq();
        if (args.getAuthMode() != AuthMode.DIGEST || req == null) {
            throw new AuthException(401, "not logged in");
        }
        Client client = clients.get(String.valueOf(req.getClientId()));
        if (client == null || !client.userId.equals(args.getUserId())) {
            throw new AuthException(401, "unknown client");
        }
        synchronized (client) {
            // The app's threads share one count, so calls may come out of order or with the same
            // count (one invoke makes several calls; two threads may increase it at once): a count
            // is refused only when it falls out of the window behind the highest one seen.
            if (req.getClientCount() <= client.count - 1000) {
                throw new AuthException(401, "count replayed");
            }
            String first = sha256(args.getTerminalInfo().getDeviceType().getValue() + "|" + args.getTerminalInfo().getDeviceId()
                    + "|" + args.getAppInfo().getAppId() + "|" + args.getAppInfo().getAppVersion() + "|" + args.getUserId()
                    + "|" + req.getNonce() + "|" + req.getClientId());
            String second = sha256(client.token + "||" + req.getClientCount() + "||" + CCS2);
            if (!sha256(first + "DIGEST001" + second).equals(req.getAccessToken())) {
                throw new AuthException(401, "digest mismatch");
            }
            client.count = Math.max(client.count, req.getClientCount());
        }
        return client.userId;
    }

    static String sha256(String text) {
        return new String(Hex.encodeHex(DigestUtils.sha256(text)));
    }
}
