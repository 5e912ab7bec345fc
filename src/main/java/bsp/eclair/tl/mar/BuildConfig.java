package bsp.eclair.tl.mar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
