package completion;

import concurrent.Completer;

/** A result that is completed later. */
public class PendingResult extends Completer {}
