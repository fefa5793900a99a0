package cyvofen.cpsc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
