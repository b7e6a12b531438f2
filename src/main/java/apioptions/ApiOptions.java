package apioptions;

/** Marks the options of a Play services call. */
public interface ApiOptions {}
