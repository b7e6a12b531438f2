package channel;

/** The answer to a method call. */
public interface Result {}
