package app.platform;

/** A cancelled future's failure. */
public final class CancelledException extends Exception {}
