/*
 * Stand-in for the app's push server (XMPP; a small server of its own, as a packaged server can't
 * carry the app's own IQs). It speaks what the app's Smack 3.2.1 client needs: the
 * stream with STARTTLS (the client requires TLS; the certificate is made with the JDK's keytool at
 * start), legacy jabber:iq:auth login (the first login of an account registers it, a later login with
 * another password gets 401), an empty roster, and the app's IQs: userbind/userunbind (ties the
 * logged-in user's casToken to the connection), notification (sent to the bound connections) and
 * receipt (the client's acknowledgement, kept per notification id).
 */
package standin.push;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An acceptor daemon thread hands every accepted socket to a Session that runs on its own thread
 * and sits in a shared copy-on-write list, which stop, isBound and notify scan and from which a
 * session removes itself when its loop ends. A session reads the stream one top-level element at a
 * time, counting tag depth outside quoted attribute values. It answers a stream header with
 * STARTTLS features until TLS is up and with iq-auth features after it. On starttls it swaps its
 * socket for a server-mode TLS socket and reopens its reader and writer, then dispatches each IQ
 * by its first child element's namespace, refusing everything but auth with 401 until a login sets
 * user. Callers poll awaitBound and awaitReceipt every 50 ms against the casToken fields and the
 * receipts list that session threads write, while the TLS key comes from a keytool-made PKCS12
 * file that is loaded and then deleted before the context is built.
 */
public class PushServer {

    public static final String DOMAIN = "push.standin";
    private static final String TLS_NS = "urn:ietf:params:xml:ns:xmpp-tls";

    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
    private final List<String> receipts = new CopyOnWriteArrayList<String>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile boolean running;

    public PushServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        sslContext = makeSslContext();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public PushServer start() {
        running = true;
        Thread acceptor = new Thread("push-accept") {
            @Override
            public void run() {
                while (running) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Session session = new Session(socket);
                        sessions.add(session);
                        new Thread(session, "push-session").start();
                    } catch (IOException e) {
                        if (running) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session session : sessions) {
            session.send("</stream:stream>");
            session.close();
        }
    }

    /** Whether a logged-in connection is bound to this casToken. */
    public boolean isBound(String casToken) {
        for (Session session : sessions) {
            if (session.user != null && casToken.equals(session.casToken)) {
                return true;
            }
        }
        return false;
    }

    public boolean awaitBound(String casToken, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!isBound(casToken)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    /**
     * Sends a notification IQ to every connection bound to casToken. Returns its id, or null when no
     * connection is bound to it.
     */
    public String notify(String casToken, String appId, String phrCode, String summary, String body) {
        String id = "n" + ids.incrementAndGet();
        boolean sent = false;
        for (Session session : sessions) {
            if (session.user != null && casToken.equals(session.casToken)) {
                session.send("<iq type='set' id='push-" + id + "' to='" + session.user + "@" + DOMAIN + "/" + esc(session.resource) + "'>"
                        + "<notification xmlns='xkcpns:iq:notification'>"
                        + "<id>" + id + "</id><no>" + id + "</no><phrCode>" + esc(phrCode) + "</phrCode><appId>" + esc(appId)
                        + "</appId><summary>" + esc(summary) + "</summary><body>" + esc(body) + "</body><timestamp>"
                        + System.currentTimeMillis() + "</timestamp></notification></iq>");
                sent = true;
            }
        }
        return sent ? id : null;
    }

    /** The notification ids the clients have acknowledged, in order. */
    public List<String> receipts() {
        return new ArrayList<String>(receipts);
    }

    public boolean awaitReceipt(String id, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!receipts.contains(id)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    private class Session implements Runnable {
        private Socket socket;
        private Reader in;
        private OutputStream out;
        private boolean secure;
        volatile String user;
        volatile String resource = "";
        volatile String casToken;
        volatile String appId;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                open();
                for (String element; (element = readElement()) != null; ) {
                    if (element.startsWith("<stream:stream")) {
                        send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='"
                                + Integer.toHexString(System.identityHashCode(this)) + "' from='" + DOMAIN + "' version='1.0'>");
                        send(secure ? "<stream:features><auth xmlns='http://jabber.org/features/iq-auth'/></stream:features>"
                                : "<stream:features><starttls xmlns='" + TLS_NS + "'><required/></starttls></stream:features>");
                    } else if (element.startsWith("</stream:stream")) {
                        break;
                    } else {
                        Element stanza = parse(element);
                        if ("starttls".equals(stanza.getLocalName())) {
                            send("<proceed xmlns='" + TLS_NS + "'/>");
                            SSLSocket ssl = (SSLSocket) sslContext.getSocketFactory().createSocket(socket,
                                    socket.getInetAddress().getHostAddress(), socket.getPort(), true);
                            ssl.setUseClientMode(false);
                            ssl.startHandshake();
                            socket = ssl;
                            secure = true;
                            open();
                        } else if ("iq".equals(stanza.getLocalName())) {
                            onIq(stanza);
                        }
                    }
                }
            } catch (Exception e) {
                if (running && !socket.isClosed()) {
                    System.err.println("push session ended: " + e);
                }
            } finally {
                close();
                sessions.remove(this);
            }
        }

        private void open() throws IOException {
            in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
            out = socket.getOutputStream();
        }

        private void onIq(Element iq) {
            String id = iq.getAttribute("id");
            String type = iq.getAttribute("type");
            Element child = firstChild(iq);
            String ns = child == null ? "" : child.getNamespaceURI();
            if ("result".equals(type) || "error".equals(type)) {
                return;
            }
            if ("jabber:iq:auth".equals(ns)) {
                if ("get".equals(type)) {
                    send("<iq type='result' id='" + esc(id) + "'><query xmlns='jabber:iq:auth'><username>"
                            + esc(text(child, "username")) + "</username><password/><resource/></query></iq>");
                    return;
                }
                String name = text(child, "username");
                String password = text(child, "password");
                if (name == null || name.isEmpty() || password == null) {
                    error(id, "406", "modify", "not-acceptable");
                    return;
                }
                String known = accounts.putIfAbsent(name, password);
                if (known != null && !known.equals(password)) {
                    error(id, "401", "auth", "not-authorized");
                    return;
                }
                user = name;
                resource = text(child, "resource") == null ? "" : text(child, "resource");
                send("<iq type='result' id='" + esc(id) + "' to='" + esc(name) + "@" + DOMAIN + "/" + esc(resource) + "'/>");
            } else if (user == null) {
                error(id, "401", "auth", "not-authorized");
            } else if ("jabber:iq:roster".equals(ns)) {
                send("<iq type='result' id='" + esc(id) + "'><query xmlns='jabber:iq:roster'/></iq>");
            } else if ("xkcpns:iq:userbind".equals(ns)) {
                String token = text(child, "casToken");
                if (token == null || token.isEmpty()) {
                    error(id, "406", "modify", "not-acceptable");
                    return;
                }
                casToken = token;
                appId = text(child, "appId");
                send("<iq type='result' id='" + esc(id) + "'/>");
            } else if ("xkcpns:iq:userunbind".equals(ns)) {
                casToken = null;
                send("<iq type='result' id='" + esc(id) + "'/>");
            } else if ("xkcpns:iq:receipt".equals(ns)) {
                receipts.add(text(child, "id"));
                send("<iq type='result' id='" + esc(id) + "'/>");
            } else {
                error(id, "501", "cancel", "feature-not-implemented");
            }
        }

        private void error(String id, String code, String type, String condition) {
            send("<iq type='error' id='" + esc(id) + "'><error code='" + code + "' type='" + type + "'><" + condition
                    + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
        }

        synchronized void send(String xml) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** One top-level element of the stream (or the stream's own start or end tag); null at its end. */
        private String readElement() throws IOException {
            StringBuilder sb = new StringBuilder();
            int depth = 0;
            int c;
            while ((c = in.read()) != -1 && c != '<') {
                // whitespace between stanzas (keep-alives)
            }
            if (c == -1) {
                return null;
            }
            while (true) {
                // c is '<' here
                StringBuilder tag = new StringBuilder("<");
                char quote = 0;
                while ((c = in.read()) != -1) {
                    tag.append((char) c);
                    if (quote != 0) {
                        if (c == quote) {
                            quote = 0;
                        }
                    } else if (c == '"' || c == '\'') {
                        quote = (char) c;
                    } else if (c == '>') {
                        break;
                    }
                }
                if (c == -1) {
                    return null;
                }
                String t = tag.toString();
                if (t.startsWith("<?") || t.startsWith("<!")) {
                    if (depth == 0) {
                        while ((c = in.read()) != -1 && c != '<') {
                        }
                        if (c == -1) {
                            return null;
                        }
                        continue;
                    }
                } else if (t.startsWith("<stream:stream") || t.startsWith("</stream:stream")) {
                    return t;
                } else if (t.startsWith("</")) {
                    depth--;
                } else if (!t.endsWith("/>")) {
                    depth++;
                }
                sb.append(t);
                if (depth == 0) {
                    return sb.toString();
                }
                while ((c = in.read()) != -1 && c != '<') {
                    sb.append((char) c);
                }
                if (c == -1) {
                    return null;
                }
            }
        }
    }

    private static Element parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return document.getDocumentElement();
    }

    private static Element firstChild(Element element) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element element, String name) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    /** A self-signed key for the TLS that the client requires, made by the JDK's keytool. */
    private static SSLContext makeSslContext() throws IOException {
        try {
            File dir = File.createTempFile("push-standin", "");
            dir.delete();
            dir.mkdirs();
            File store = new File(dir, "push.p12");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "push", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=" + DOMAIN, "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", "standin", "-keypass", "standin").redirectErrorStream(true).start();
            InputStream output = p.getInputStream();
            while (output.read() != -1) {
            }
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            FileInputStream fin = new FileInputStream(store);
            try {
                keyStore.load(fin, "standin".toCharArray());
            } finally {
                fin.close();
            }
            store.delete();
            dir.delete();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Starts the push stand-in: PushServer [port], 5222 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5222;
        PushServer server = new PushServer(port).start();
        System.out.println("push stand-in (XMPP) at 127.0.0.1:" + server.port());
    }
}
