package audio;

/** An audio source. */
public class AudioSource {}
